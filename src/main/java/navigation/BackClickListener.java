package navigation;

import android.view.View;

import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

/**
 * Title-bar back dispatcher: the case number picks the screen target is cast to; an unknown case
 * throws.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public BackClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 4:
                // Wi-Fi check: back asks before leaving (BaseTaskActivity.onBackPressed).
                ((WifiSecurityMainActivity) target).onBackPressed();
                return;
            default:
                throw new IllegalStateException("Unknown case " + type);
        }
    }
}
