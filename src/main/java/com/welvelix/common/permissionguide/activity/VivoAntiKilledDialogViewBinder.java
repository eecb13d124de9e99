/*
 * Fills in the Vivo anti-killed dialog's title view from the guide config. It tints the background
 * panel with the theme color, sets the guide drawable, and loads the large launcher icon through
 * the config's context. The dialog builder uses it as its title view decorator.
 */
package com.welvelix.common.permissionguide.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import cleaner.NotificationCleanChecker;

import guide.PermissionGuideConfig;

public final class VivoAntiKilledDialogViewBinder implements ThinkDialogFragment.Builder.TitleViewDecorator {

    public final PermissionGuideConfig appInfo;

    public VivoAntiKilledDialogViewBinder(PermissionGuideConfig appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * The title layout must contain all three image ids. appInfo must be a GuideConfig, because
     * any other AppInfo fails the cast with ClassCastException.
     */
    @Override
    public final void decorateView(View view) {
        ImageView ivBG = view.findViewById(R.id.iv_background_panel);
        // Cast once and reused for the three views below.
        NotificationCleanChecker.GuideConfig guideAppInfo = (NotificationCleanChecker.GuideConfig) appInfo;
        ivBG.setColorFilter(guideAppInfo.getThemeColor());

        ImageView ivApp = view.findViewById(R.id.iv_app);
        ivApp.setImageDrawable(guideAppInfo.getGuideDrawable());

        ImageView ivAppIcon = view.findViewById(R.id.iv_app_icon);
        // The icon comes from this app's launcher resource, not from the config.
        // ContextCompat.getDrawable picks the right lookup for the running API level.
        ivAppIcon.setImageDrawable(ContextCompat.getDrawable(guideAppInfo.context, R.drawable.ic_launcher_big));
    }
}
