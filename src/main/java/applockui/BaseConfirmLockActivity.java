package applockui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import applockcore.AppLockController;

import base.BaseActivity;

import mvp.Presenter;

import ora.lib.applock.business.lockingscreen.FingerprintHelper;
import ora.lib.applock.business.lockingscreen.LockingScreenController;
import ora.lib.applock.ui.activity.AppLockBaseActivity;
import ora.lib.applock.ui.activity.AppLockMainActivity;

/**
 * Base of the screens that confirm the app lock's password before the app's own lock screens open.
 * While one shows, AppLockBaseActivity.sLockShowing is set. Back leaves the app, so what is below
 * stays covered.
 */
public abstract class BaseConfirmLockActivity extends BaseActivity<Presenter> {

    public abstract ViewGroup getFingerprintContainer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLockBaseActivity.sLockShowing = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        FingerprintHelper fingerprintHelper = LockingScreenController.getInstance(this).fingerprintHelper;
        ViewGroup container = getFingerprintContainer();
        if (container != null && fingerprintHelper.isUsable()) {
            container.setVisibility(View.VISIBLE);
            fingerprintHelper.startIdentify(container, new FingerprintHelper.SuccessCallback() {
                @Override
                public void onSuccess() {
                    onConfirmSucceeded();
                    finish();
                }
            }, new FingerprintHelper.FailureCallback() {
                @Override
                public void onFailure() {
                }
            });
        }
    }

    @Override
    public void onStop() {
        LockingScreenController.getInstance(this).fingerprintHelper.stopIdentify();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        AppLockBaseActivity.sLockShowing = false;
        super.onDestroy();
    }

    /** Called once the right password is given: opens the app lock home when asked to. */
    public void onConfirmSucceeded() {
        if (getIntent().getBooleanExtra(AppLockController.EXTRA_OPEN_MAIN, false)) {
            startActivity(new Intent(this, AppLockMainActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra(AppLockController.EXTRA_OPEN_MAIN, false)) {
            finish();
        } else {
            moveTaskToBack(true);
        }
    }
}
