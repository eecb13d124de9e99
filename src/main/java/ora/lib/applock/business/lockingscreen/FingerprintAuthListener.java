/*
 * Routes fingerprint results to the FingerprintHelper reached through FingerprintActivity's static
 * listener; if no listener is set, every result is ignored. A failure calls the helper's failure
 * callback and a success calls its success callback. An error only logs, except error code 1,
 * which shows a fading text notice inside the helper's root view.
 */
package ora.lib.applock.business.lockingscreen;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import clean.master.battery.antivirus.ora.R;

import auth.FingerprintCallback;

public final class FingerprintAuthListener implements FingerprintCallback {
    @Override
    public final void onFailed() {
        FingerprintActivity.FingerprintListener listener = FingerprintActivity.listener;
        if (listener != null) {
            // The cast requires the listener to be a FingerprintCallbackHolder; any other
            // implementation would throw a ClassCastException here.
            FingerprintCallbackHolder holder = (FingerprintCallbackHolder) listener;
            FingerprintHelper.LOG.debug("==> onAuthFailed");
            FingerprintHelper owner = holder.owner;
            owner.failureCallback.onFailure();
        }
    }

    @Override
    public final void onError(int errorCode) {
        FingerprintActivity.FingerprintListener listener = FingerprintActivity.listener;
        if (listener != null) {
            FingerprintCallbackHolder holder = (FingerprintCallbackHolder) listener;
            FingerprintHelper.LOG.debug("==> onAuthSuccess, errorId: " + errorCode);
            // Only error code 1 gets visible feedback; other codes are logged and nothing more.
            if (errorCode == 1) {
                String content = holder.owner.context.getString(R.string.toast_try_too_many_with_fingerprint);
                // Without a root view no notice is shown.
                if (holder.owner.rootView != null) {
                    View toastLayout = holder.owner.rootView.findViewById(R.id.fingerprint_toast);
                    // An existing notice view is first looked up by id; only when none is found is
                    // a new one inflated and added to the root view.
                    if (toastLayout == null) {
                        toastLayout = LayoutInflater.from(holder.owner.context).inflate(R.layout.view_fingerprint_toast, null);
                        holder.owner.rootView.addView(toastLayout);
                    }
                    ((TextView) toastLayout.findViewById(R.id.text)).setText(content);
                    // Alpha is reset to 1 first so a repeat error shows again; the notice stays
                    // fully visible for 2000 ms, then fades to 0 over 1000 ms, and stays attached
                    // while invisible.
                    toastLayout.setAlpha(1f);
                    toastLayout.animate().alpha(0f).setDuration(1000).setStartDelay(2000);
                }
            }
        }
    }

    @Override
    public final void onSucceeded() {
        FingerprintActivity.FingerprintListener listener = FingerprintActivity.listener;
        if (listener != null) {
            FingerprintCallbackHolder holder = (FingerprintCallbackHolder) listener;
            FingerprintHelper.LOG.debug("==> onAuthSuccess");
            holder.owner.successCallback.onSuccess();
        }
    }
}
