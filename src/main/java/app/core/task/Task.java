package app.core.task;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A result that arrives later: it ends once, as a result, an error or a cancel. Callbacks run on
 * the main thread: at once when the task ends there, else posted to it.
 */
public class Task<T> {

    public interface ResultCallback<T> {
        void onComplete(Task<T> result);
    }

    public interface TaskMapper<R, T> {
        R apply(T value);
    }

    private boolean done;
    private boolean cancelled;
    private T result;
    private Exception error;
    private final List<ResultCallback<T>> callbacks = new ArrayList<>();

    /**
     * Ends the task; false when it had already ended.
     */
    private boolean finish(T result, Exception error, boolean cancelled) {
        List<ResultCallback<T>> toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            this.result = result;
            this.error = error;
            this.cancelled = cancelled;
            toRun = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (ResultCallback<T> callback : toRun) {
            deliver(callback);
        }
        return true;
    }

    private void deliver(final ResultCallback<T> callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onComplete(this);
        } else {
            TaskExecutor.getInstance().post(() -> callback.onComplete(this));
        }
    }

    public boolean complete(T result) {
        return finish(result, null, false);
    }

    public void setResult(T result) {
        complete(result);
    }

    public void setError(Exception error) {
        finish(null, error, false);
    }

    public void setCancelled() {
        finish(null, null, true);
    }

    public boolean cancel() {
        return finish(null, null, true);
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return cancel();
    }

    public synchronized boolean isDone() {
        return done;
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }

    public synchronized boolean isFaulted() {
        return error != null;
    }

    public synchronized boolean isSucceeded() {
        return done && !cancelled && error == null;
    }

    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getError() {
        return error;
    }

    public Task<T> addCallback(ResultCallback<T> callback) {
        synchronized (this) {
            if (!done) {
                callbacks.add(callback);
                return this;
            }
        }
        deliver(callback);
        return this;
    }

    /**
     * Like addCallback, for an error only.
     */
    public Task<T> addErrorCallback(final ResultCallback<T> callback) {
        return addCallback(new ResultCallback<T>() {
            @Override
            public void onComplete(Task<T> result) {
                if (result.isFaulted()) {
                    callback.onComplete(result);
                }
            }
        });
    }

    /**
     * Ends target as this task failed or was cancelled.
     */
    public void failInto(Task<?> target) {
        if (isCancelled()) {
            target.setCancelled();
        } else {
            target.setError(getError());
        }
    }

    /**
     * On success, target gets mapper's value of the result; otherwise this task's error or
     * cancel. Returns target.
     */
    public <R> Task<R> continueWith(final Task<R> target, final TaskMapper<R, T> mapper) {
        addCallback(new ResultCallback<T>() {
            @Override
            public void onComplete(Task<T> task) {
                if (task.isSucceeded()) {
                    target.setResult(mapper.apply(task.getResult()));
                } else {
                    task.failInto(target);
                }
            }
        });
        return target;
    }

    /**
     * On success, the returned task ends as the task mapper makes from the result; an error or
     * cancel of this task goes to target.
     */
    public <R> Task<R> continueWithTask(final Task<R> target, final TaskMapper<Task<R>, T> mapper) {
        final Task<R> next = new Task<>();
        addCallback(new ResultCallback<T>() {
            @Override
            public void onComplete(Task<T> task) {
                if (!task.isSucceeded()) {
                    task.failInto(target);
                    return;
                }
                mapper.apply(task.getResult()).addCallback(new ResultCallback<R>() {
                    @Override
                    public void onComplete(Task<R> mapped) {
                        if (mapped.isSucceeded()) {
                            next.setResult(mapped.getResult());
                        } else {
                            mapped.failInto(next);
                        }
                    }
                });
            }
        });
        return next;
    }
}
