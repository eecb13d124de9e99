package com.welvelix.common.permissionguide.activity;

import android.view.View;
import android.widget.ImageView;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import cleaner.NotificationCleanChecker;

import guide.PermissionGuideConfig;

public final class OnePlusAntiKilledDialogViewBinder implements ThinkDialogFragment.Builder.TitleViewDecorator {

    public final PermissionGuideConfig appInfo;

    public OnePlusAntiKilledDialogViewBinder(PermissionGuideConfig appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * The title layout must contain both image ids. appInfo must be a GuideConfig, because any
     * other AppInfo fails the cast with ClassCastException.
     */
    @Override
    public final void decorateView(View view) {
        ImageView ivBG = view.findViewById(R.id.iv_background_panel);
        ivBG.setColorFilter(((NotificationCleanChecker.GuideConfig) appInfo).getThemeColor());

        ImageView ivApp = view.findViewById(R.id.iv_app);
        ivApp.setImageDrawable(((NotificationCleanChecker.GuideConfig) appInfo).getGuideDrawable());
    }
}
