package com.welvelix.common.permissionguide.activity;

import android.view.View;
import android.widget.ImageView;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

import notificationclean.NotificationCleanChecker;

import appinfo.AppInfo;

public final class OnePlusAntiKilledDialogViewBinder implements BaseDialogFragment.Builder.TitleViewBinder {

    public final AppInfo appInfo;

    public OnePlusAntiKilledDialogViewBinder(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * The title layout must contain both image ids. appInfo must be a GuideAppInfo, because any
     * other AppInfo fails the cast with ClassCastException.
     */
    @Override
    public final void bind(View view) {
        ImageView ivBG = view.findViewById(R.id.iv_background_panel);
        ivBG.setColorFilter(((NotificationCleanChecker.GuideAppInfo) appInfo).getColor());

        ImageView ivApp = view.findViewById(R.id.iv_app);
        ivApp.setImageDrawable(((NotificationCleanChecker.GuideAppInfo) appInfo).getIcon());
    }
}
