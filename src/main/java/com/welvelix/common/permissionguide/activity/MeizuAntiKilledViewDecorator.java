/*
 * Fills a dialog's custom title view: it tints the background panel with the config's theme color
 * and shows the config's guide drawable as the app image. The config must be a
 * NotificationCleanChecker.GuideConfig, or the casts throw ClassCastException.
 */
package com.welvelix.common.permissionguide.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import clean.master.battery.antivirus.ora.R;

import cleaner.NotificationCleanChecker;

import guide.PermissionGuideConfig;

public final class MeizuAntiKilledViewDecorator implements com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder.TitleViewDecorator {
    public final PermissionGuideConfig appInfo;

    public MeizuAntiKilledViewDecorator(PermissionGuideConfig appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    public final void decorateView(View titleView) {
        // Both ids must exist in the title layout. If one is missing, findViewById returns null
        // and the next call on it fails.
        ImageView ivBg = titleView.findViewById(R.id.iv_background_panel);
        ivBg.setColorFilter(((NotificationCleanChecker.GuideConfig) appInfo).getThemeColor());

        ImageView ivApp = titleView.findViewById(R.id.iv_app);
        Drawable appIcon = ((NotificationCleanChecker.GuideConfig) appInfo).getGuideDrawable();
        ivApp.setImageDrawable(appIcon);
    }
}
