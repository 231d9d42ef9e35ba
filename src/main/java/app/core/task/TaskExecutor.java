/*
 * Runs work on a shared pool of background threads and sends results and runnables to the main
 * thread through one Handler. The two-argument execute calls doInBackground on a pool thread, then
 * posts onPostExecute with its value to the main looper, so the callback may touch views.
 */
package app.core.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads for work, the main thread for results and posted runnables.
 */
public class TaskExecutor {
    private static final TaskExecutor instance = new TaskExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool makes threads as needed and reuses idle ones; they are daemon threads, so they
     * do not keep the process alive.
     */
    private final ExecutorService background = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "task-executor");
        thread.setDaemon(true);
        return thread;
    });

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        background.execute(runnable);
    }

    public <P, R> void execute(final P param, final TaskCallback<P, R> callback) {
        background.execute(() -> {
            final R result = callback.doInBackground(param);
            mainHandler.post(() -> callback.onPostExecute(result));
        });
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Removes only pending runs of this same runnable that were posted through this handler.
     */
    public void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }
}
