package recyclebin;

import android.view.View;

import ora.lib.whatsappcleaner.ui.activity.RecycledFilePreviewActivity;

/**
 * A tap on the previewed photo hides or shows the title bar.
 */
public final class PhotoClickListener implements View.OnClickListener {
    public final RecycledFilePreviewActivity activity;

    public PhotoClickListener(RecycledFilePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.isTitleBarHidden = !activity.isTitleBarHidden;
        activity.titleBar.setVisibility(activity.isTitleBarHidden ? View.GONE : View.VISIBLE);
    }
}
