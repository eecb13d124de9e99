package interaction;

import android.app.Activity;
import android.view.View;

/**
 * The back button of a title bar or a full-screen page: behaves as the system back key.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
