package app.core.task;

/**
 * Work for TaskExecutor.execute: doInBackground runs off the main thread, onPostExecute gets its
 * value on the main thread.
 */
public interface TaskCallback<P, R> {
    R doInBackground(P param);

    void onPostExecute(R result);
}
