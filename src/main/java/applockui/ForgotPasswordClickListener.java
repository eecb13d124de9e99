package applockui;

import android.content.Intent;

import com.welvelix.common.ui.view.TitleBar;

import ora.lib.applock.ui.activity.AppLockResetPasswordActivity;

/** "Forgot": opens the reset screen, which asks the security question. */
public final class ForgotPasswordClickListener implements TitleBar.OnTitleButtonClickListener {
    public final BaseConfirmLockActivity activity;

    public ForgotPasswordClickListener(BaseConfirmLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleButtonClick() {
        Intent intent = new Intent(activity, AppLockResetPasswordActivity.class);
        intent.putExtras(activity.getIntent());
        activity.startActivity(intent);
        activity.finish();
    }
}
