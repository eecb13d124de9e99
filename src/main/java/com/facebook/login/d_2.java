package com.facebook.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.me.MeFragment;

import clean.master.battery.antivirus.ora.R;

import gamecore.GameAssistantController;

import ora.lib.gameassistant.ui.activity.GameAssistantMainActivity;
import ora.lib.main.ui.activity.AboutActivity;
import ora.lib.main.ui.activity.AppRalviLinActivity;
import ora.lib.main.ui.activity.SettingsActivity;
import ora.lib.main.ui.activity.developer.DeveloperActivity;

/**
 * The app's click dispatcher: d picks the case and c is the object it works on. Each case belongs
 * to the screen that creates it; an unknown case throws.
 */
public final class d_2 implements View.OnClickListener {
    public final Object c;
    public final int d;

    public d_2(Object owner, int caseNumber) {
        this.c = owner;
        this.d = caseNumber;
    }

    @Override
    public final void onClick(View view) {
        switch (d) {
            case 2:
                // Upgrade screens: the title bar's back closes the screen.
                ((app.ralvilin.RalviLinActivity) c).finish();
                return;
            case 16:
                // Upgrade screen: the close button.
                ((AppRalviLinActivity) c).finish();
                return;
            case 3: {
                // Me rows, told apart by the position in their tag (MeFragment.addMenuItem).
                MeFragment fragment = (MeFragment) c;
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }
                int position = ((MeFragment.MenuItemTag) view.getTag()).position;
                MeFragment.LOG.debug("==> onMenuItemClick: " + position);
                switch (position) {
                    case 0:
                        AppRalviLinActivity.launch(context, "MeTab");
                        break;
                    case 2:
                        fragment.startActivity(new Intent(context, SettingsActivity.class));
                        break;
                    case 4:
                        openUri(fragment, "market://details?id=" + context.getPackageName());
                        break;
                    case 5: {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
                        startSafely(fragment, intent);
                        break;
                    }
                    case 6:
                        fragment.startActivity(new Intent(context, DeveloperActivity.class));
                        break;
                }
                return;
            }
            case 15:
                // About's back button.
                ((AboutActivity) c).finish();
                return;
            case 17: {
                // The main screen's add-widget prompt: its close button.
                app.main.MainActivity2.SuggestAddWidgetDialogFragment dialog = (app.main.MainActivity2.SuggestAddWidgetDialogFragment) c;
                if (dialog.getActivity() != null) {
                    dialog.dismissSafely(dialog.getActivity());
                }
                return;
            }
            case 13: {
                // The game assistant's shortcut prompt: Create pins the shortcut, the prompt is
                // not offered again, and a prompt shown on back closes the screen as well.
                GameAssistantMainActivity.SuggestCreateShortcutDialog dialog = (GameAssistantMainActivity.SuggestCreateShortcutDialog) c;
                Activity activity = dialog.getActivity();
                if (activity == null) {
                    return;
                }
                GameAssistantController.createShortcut(activity);
                dialog.dismissSafely(dialog.getActivity());
                if (dialog.cancelFinish) {
                    activity.finish();
                }
                return;
            }
            case 24: {
                // Screenshot recycle bin: ask before deleting the selected items for good.
                ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity activity = (ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity) c;
                new ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity.DeleteConfirmDialog().showSafely(activity, "DeleteConfirmDialog");
                return;
            }
            case 25: {
                // Recycled screenshot preview: a tap on the photo shows or hides the title bar.
                dialog.preview.ScreenshotPreviewDialog preview = (dialog.preview.ScreenshotPreviewDialog) c;
                preview.titleView.setVisibility(preview.titleView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return;
            }
            case 4: {
                // Realtime alert: put the app on the antivirus ignore list and close
                ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity activity = (ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity) c;
                new store.ScanDatabase(activity).addIgnoredApp(activity.scanResult.packageName);
                activity.finish();
                return;
            }
            case 5:
                // Pattern is up to date: OK closes the screen
                ((ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity) c).finish();
                return;
            case 6:
                // App lock reset password: the title bar's back.
                ((ora.lib.applock.ui.activity.AppLockResetPasswordActivity) c).finish();
                return;
            case 8: {
                // App lock security question: Skip (offered during the first-run setup only) goes
                // on to the app lock home.
                ora.lib.applock.ui.activity.SecurityQuestionActivity activity = (ora.lib.applock.ui.activity.SecurityQuestionActivity) c;
                activity.startActivity(new Intent(activity, ora.lib.applock.ui.activity.AppLockMainActivity.class));
                activity.finish();
                return;
            }
            case 28:
                // Wi-Fi check, risky result: "Still use" keeps the network and leaves the screen.
                ((ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity) c).finish();
                return;
            case 7:
                // Break-in alert detail: the title bar's back.
                ((ora.lib.applock.ui.activity.BreakInAlertDetailActivity) c).finish();
                return;
            case 27:
                // File recycle bin: delete asks first.
                new ora.lib.whatsappcleaner.ui.activity.FileRecycleBinActivity.DeleteConfirmDialogFragment()
                        .showSafely((ora.lib.whatsappcleaner.ui.activity.FileRecycleBinActivity) c, "DeleteConfirmDialogFragment");
                return;
            case 23:
                // Screen check: title back.
                ((ora.lib.screencheck.ui.activity.ScreenCheckActivity) c).finish();
                return;
            case 21: {
                // Recent apps "grant": the usage-access settings page; request 273 refreshes on return.
                android.app.Activity activity = (android.app.Activity) c;
                activity.startActivityForResult(new android.content.Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS), 273);
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + d);
        }
    }

    private static void openUri(MeFragment fragment, String uri) {
        startSafely(fragment, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    private static void startSafely(MeFragment fragment, Intent intent) {
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MeFragment.LOG.error("No app handles " + intent, e);
        }
    }
}
