/*
 * Turns the device torch on and off from a full-screen activity and mirrors the torch state in a
 * TorchView. onCreate wires up the view and a TorchController, then flips the torch once on a
 * fresh start. onNewIntent flips it again, and onDestroy turns it off if it is still lit.
 * toggleFlashlight is the single path that changes the torch: it updates the button image and the
 * light fade, then posts the new state on the default EventBus. finish and the static
 * finishAfterAd both end in the base activity's finish, but finish first branches on d_2 checks
 * for "I_Torch" and on a remote config flag.
 */
package ora.lib.torch.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Window;

import androidx.appcompat.widget.j_2;
import androidx.core.content.ContextCompat;

import base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import clean.master.battery.antivirus.ora.R;

import com.adtiny.core.d_2;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import remoteconfig.RemoteConfig;

import adapters.max.ActionDispatcher;

import event.TorchStateChangedEvent;

import app.torch.camera.TorchController;

import common.Logger;

import mvp.Presenter;

import ora.lib.torch.ui.view.TorchView;

public class TorchActivity extends BaseActivity<Presenter> {
    public static final Logger LOG = new Logger("TorchActivity");

    /**
     * Bound to the main looper, so the delayed task posted from finish runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public TorchView torchView;
    public Vibrator vibrator;

    public TorchController flashlightController;

    /**
     * Returns early if the activity is already finishing, so it never runs twice on one instance.
     * Otherwise it calls d_2 with "I_Torch" and ends through superFinish, which skips the
     * branching in the overridden finish.
     */
    public static void finishAfterAd(TorchActivity activity) {
        if (!activity.isFinishing()) {
             d_2.b().h(activity, "I_Torch", null);
             activity.superFinish();
        }
    }

    /**
     * When the controller reports no flash, this only logs a warning, so the UI does not change
     * and no event is posted.
     */
    public final void toggleFlashlight() {
        if (flashlightController.hasFlash()) {
            flashlightController.toggleTorch();

            // Read after toggleTorch, so it holds the new state: true means the torch was just
            // turned on.
            boolean torchOn = flashlightController.torchOn;
            if (torchOn) {
                // A 200 ms vibration marks only the switch to on.
                vibrator.vibrate(200);
                torchView.buttonImageView.setImageResource(R.drawable.img_vector_torch_button_on);
                torchView.lightImageView.animate().alpha(1.0f).start();
            } else {
                torchView.buttonImageView.setImageResource(R.drawable.img_vector_torch_button_off);
                torchView.lightImageView.animate().alpha(0.0f).start();
            }

            // Subscribers receive the state after the UI has already been updated.
            EventBus.getDefault().post(new TorchStateChangedEvent(torchOn));

        } else {
            LOG.warn("No flashlight");
        }
    }

    @Override
    public final void finish() {
        // Both d_2 checks must pass for any of the extra steps; otherwise this is a plain finish.
        if (d_2.b().c() && d_2.b().g("I_Torch")) {
            // Remote flag, false by default. When it is on, a non-cancelable progress dialog is
            // shown and a task is posted to run 1000 ms later, instead of finishing now.
            if (RemoteConfig.getInstance().getBoolean("app", "shouldShowPreparingAdForTaskResult", false)) {
                Context applicationContext = getApplicationContext();
                ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
                {
                    parameter.message = applicationContext.getString(R.string.msg_preparing_ad);
                    parameter.cancelable = false;
                    parameter.tag = "preparingAd";
                }
                ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
                {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("parameter", parameter);
                    progressDialogFragment.setArguments(bundle);
                    progressDialogFragment.listener = null;
                }
                progressDialogFragment.showSafely(this, "ProgressDialogFragment");
                handler.postDelayed(new j_2(this, 28), 1000);
            } else {
                // Flag off: the d_2 call with "I_Torch" runs and the activity finishes at once.
                d_2.b().h(this, "I_Torch", null);
                super.finish();
            }
        } else {
            super.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_torch);

        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.bg_torch));

        torchView = findViewById(R.id.torch_view);
        // The listener is constructed with this activity and 22, and TorchView keeps it in its
        // listener field.
        torchView.setListener(new ActionDispatcher(this, 22));

        flashlightController = new TorchController(this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // Toggle flashlight automatically when created at the first time
        if (savedInstanceState == null) {
            toggleFlashlight();
        }
    }

    @Override
    public final void onDestroy() {
        // Toggles only when the torch is lit, so destroying the screen turns the light off and
        // never turns it on.
        if (flashlightController.hasFlash() && flashlightController.torchOn) {
            toggleFlashlight();
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each intent delivered to the existing instance flips the torch, for example from on to
        // off.
        toggleFlashlight();
    }

    // Finishes without the ad check done in finish()
    private void superFinish() {
        super.finish();
    }
}
