package com.facebook.internal;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.main.MainActivity2;

import ora.lib.main.ui.activity.AppRalviLinActivity;

import permission.PermissionHelper;

/**
 * The app's click dispatcher (not Facebook's); the case number picks the branch and c is the
 * object it works on. Each branch belongs to the screen that creates it (case 17: the main
 * screen's battery-optimisation prompt).
 */
public final class h0_2 implements View.OnClickListener {
    public final Object c;
    public final int d;

    public h0_2(Object owner, int caseNumber) {
        this.c = owner;
        this.d = caseNumber;
    }

    @Override
    public final void onClick(View view) {
        switch (d) {
            case 2:
                // Upgrade screen: the "upgraded" button closes it.
                ((app.ralvilin.RalviLinActivity) c).finish();
                return;
            case 16: {
                // Upgrade screen: the purchase button buys the selected product.
                AppRalviLinActivity activity = (AppRalviLinActivity) c;
                String scene = activity.getPurchaseScene();
                activity.getPresenter().startPurchase(activity.currentProduct, scene == null ? "Common" : scene);
                return;
            }
            case 18:
                // One-off sale: closing asks first whether to give the offer up.
                new ora.lib.main.ui.activity.SuggestOneSaleActivity.ExitOfferDialogFragment()
                        .showSafely((ora.lib.main.ui.activity.SuggestOneSaleActivity) c, "ExitOfferDialogFragment");
                return;
            case 17: {
                // Asks the system to exempt the app; the main screen logs the outcome on return
                // (request 257).
                MainActivity2.SuggestIgnoreBatteryOptimizationDialogFragment dialog =
                        (MainActivity2.SuggestIgnoreBatteryOptimizationDialogFragment) c;
                FragmentActivity activity = dialog.getActivity();
                if (activity != null) {
                    PermissionHelper.requestIgnoreBatteryOptimizations(activity, 257);
                    dialog.dismissSafely(activity);
                }
                return;
            }
            case 20: {
                // Home tab's premium side message: opens the upgrade screen.
                AppRalviLinActivity.launch(((View) c).getContext(), "HomeSideMessage");
                return;
            }
            case 9:
                // Big files title bar back.
                ((ora.lib.bigfiles.ui.activity.ScanElviFenActivity) c).finish();
                return;
            case 12:
                // Empty folders title bar back.
                ((ora.lib.emptyfolder.ui.activity.EmptyFolderMainActivity) c).finish();
                return;
            case 22:
                // Screenshot recycle bin: restore the selected items.
                ((contract.ScreenshotRecycleBinPresenterContract) ((ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity) c).getPresenter()).restoreSelected();
                return;
            case 25:
                // Similar photos title bar back (after an empty scan).
                ((ora.lib.similarphoto.ui.activity.SimilarPhotoMainActivity) c).finish();
                return;
            case 3: {
                // Realtime alert: uninstall the infected app
                ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity activity = (ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity) c;
                activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_DELETE,
                        android.net.Uri.parse("package:" + activity.scanResult.packageName)));
                activity.finish();
                return;
            }
            case 5: {
                // App lock reset password: Confirm. The right answer to the security question
                // opens the screen that sets a new password of the current lock type.
                ora.lib.applock.ui.activity.AppLockResetPasswordActivity activity = (ora.lib.applock.ui.activity.AppLockResetPasswordActivity) c;
                android.content.SharedPreferences preferences = activity.getSharedPreferences("app_lock", android.content.Context.MODE_PRIVATE);
                String stored = preferences.getString("encrypted_security_answer", null);
                String answer = stored == null ? null : crypto.CryptoUtils.decrypt(core.AppLockConfig.answerKey, stored);
                if (answer == null || !answer.equalsIgnoreCase(activity.answerInput.getText().toString().trim())) {
                    android.widget.Toast.makeText(activity, clean.master.battery.antivirus.ora.R.string.toast_wrong_answer, android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                if (activity.getIntent().getBooleanExtra(applockcore.AppLockController.EXTRA_OPEN_MAIN, false)) {
                    activity.startActivity(new android.content.Intent(activity, ora.lib.applock.ui.activity.AppLockMainActivity.class));
                }
                android.content.Intent intent = new android.content.Intent(activity, preferences.getInt("lock_type", 1) == 2
                        ? ora.lib.applock.ui.activity.ChooseLockPinActivity.class
                        : ora.lib.applock.ui.activity.ChooseLockPatternActivity.class);
                intent.putExtra("to_reset", true);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 1:
                // The auto-close permission screen's background: a tap leaves it.
                ((com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity) c).finish();
                return;
            case 27:
                // Wi-Fi check, risky result: "Change Wi-Fi" opens the Wi-Fi settings; the screen
                // hears when another network is joined.
                ((android.app.Activity) c).startActivity(new android.content.Intent("android.settings.WIFI_SETTINGS"));
                return;
            case 6:
                // Break-in alert list: the edit bar's close leaves edit mode.
                ((ora.lib.applock.ui.activity.BreakInAlertListActivity) c).setEditMode(false);
                return;
            case 26: {
                // File recycle bin: restore the checked files.
                ora.lib.whatsappcleaner.ui.activity.FileRecycleBinActivity activity = (ora.lib.whatsappcleaner.ui.activity.FileRecycleBinActivity) c;
                if (activity.adapter != null) {
                    activity.showRestoreProgress(activity.adapter.checkedItems.size(), "restore_files");
                    activity.getPresenter().restoreFiles(activity.adapter.checkedItems);
                }
                return;
            }
            case 4:
                // App diary title back.
                ((ora.lib.appdiary.ui.activity.AppDiaryActivity) c).finish();
                return;
            case 21:
                // Permission manager title back.
                ((ora.lib.permissionmanager.ui.activity.PermissionManagerMainActivity) c).finish();
                return;
            default:
                throw new IllegalStateException("Unknown case " + d);
        }
    }
}
