package tasks;

import android.content.Context;

import scanresult.ResultData;

import task.BaseAsyncTask;

import whatsapp.WhatsAppJunkScanner;

/**
 * Scans WhatsApp's folders by kind.
 */
public final class ScanTask extends BaseAsyncTask<Void, Void, ResultData> {
    public interface Callback {
        void onScanFinished(ResultData data);
    }

    public final Context context;
    public Callback callback;

    public ScanTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public ResultData runInBackground(Void... params) {
        return WhatsAppJunkScanner.scan();
    }

    @Override
    public void onTaskCompleted(ResultData data) {
        if (callback != null) {
            callback.onScanFinished(data);
        }
    }
}
