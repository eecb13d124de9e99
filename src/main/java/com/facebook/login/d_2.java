package com.facebook.login;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.me.MeFragment;

import clean.master.battery.antivirus.ora.R;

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
