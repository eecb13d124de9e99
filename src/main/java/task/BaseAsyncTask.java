package task;

import android.os.AsyncTask;

/**
 * AsyncTask base whose subclasses implement named hooks: onPreRun before the work,
 * runInBackground for the work, then onTaskCompleted or onTaskCancelled.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    public final String taskName = getClass().getSimpleName();

    @Override
    protected void onPreExecute() {
        onPreRun();
    }

    @Override
    protected Result doInBackground(Params... params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Result result) {
        onTaskCompleted(result);
    }

    @Override
    protected void onCancelled() {
        onTaskCancelled();
    }

    public void onPreRun() {
    }

    public Result runInBackground(Params... params) {
        return null;
    }

    public void onTaskCompleted(Result result) {
    }

    public void onTaskCancelled() {
    }
}
