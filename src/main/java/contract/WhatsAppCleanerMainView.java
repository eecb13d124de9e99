package contract;

import android.content.Context;

import mvpview.BaseView;

import scanresult.ResultData;

/**
 * The WhatsApp cleaner's main screen: the scan by kind, then the junk size.
 */
public interface WhatsAppCleanerMainView extends BaseView {
    Context getContext();

    void onScanFinished(ResultData data);

    void onJunkCalculated(long junkSize);
}
