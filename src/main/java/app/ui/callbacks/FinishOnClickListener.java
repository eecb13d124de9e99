/*
 * Closes the realtime virus detected screen when the attached view is clicked.
 */
package app.ui.callbacks;

import android.view.View;

import ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;

public final class FinishOnClickListener implements View.OnClickListener {

    public final RealtimeVirusDetectedActivity activity;

    public FinishOnClickListener(RealtimeVirusDetectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
