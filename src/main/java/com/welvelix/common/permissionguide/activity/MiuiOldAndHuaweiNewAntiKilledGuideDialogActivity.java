/*
 * Shows a non-cancellable anti-kill guide with an animated custom title. The title decorator looks
 * up the title views, fills the icons and tint, keeps references to two of the views, and attaches
 * listeners to two slide animations. onStart posts a runnable that starts the slide-down animation
 * on the screen view two seconds later, and onStop cancels that runnable and clears any running
 * animation. The text is two string resources joined with an HTML line break, and dismissing the
 * dialog finishes the host activity.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import clean.master.battery.antivirus.ora.R;

import cleaner.NotificationCleanChecker;

import guide.PermissionGuideConfig;
import guide.PermissionGuideController;

import ui.DialogHostActivity;

public class MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity extends DialogHostActivity {
    @Override
    public final void showGuideDialog() {
        MiuiOldAndHuaweiNewAntiKilledGuideDialogFragment dialogFragment = new MiuiOldAndHuaweiNewAntiKilledGuideDialogFragment();
        // Not cancellable, so back presses and taps outside the dialog don't close it; only the
        // dialog's own button does.
        dialogFragment.setCancelable(false);
        dialogFragment.showSafely(this, "HowToDoDialogFragment");
    }

    public static class MiuiOldAndHuaweiNewAntiKilledGuideDialogFragment extends com.welvelix.common.ui.dialog.ThinkDialogFragment {
        /**
         * These views and animations are kept in fields because onCreateDialog and the decorator
         * create them, but onStart, onStop and slideRunnable use them later.
         */
        public ImageView lockIconView;
        public View contentView;
        public Animation slideDownAnimation;
        public Animation slideUpAnimation;

        /**
         * Posted from onStart with a 2000 ms delay. By the time it runs, contentView and
         * slideDownAnimation must both be set.
         */
        public final Runnable slideRunnable = new Runnable() {
            @Override
            public final void run() {
                contentView.startAnimation(slideDownAnimation);
            }
        };

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            PermissionGuideController app = PermissionGuideController.getInstance();
            PermissionGuideConfig appInfo = app.getConfig();

            String appName = appInfo.getAppName();
            // Only the second part takes the app name as a format argument.
            String part2 = getString(R.string.dialog_msg_miui_how_to_anti_killed_2, appName);
            String part1 = getString(R.string.dialog_msg_miui_how_to_anti_killed_1);
            String message = part1 + "<br>" + part2;

            Context context = getContext();
            // Both animations are loaded before the builder is made, so they already exist when
            // the decorator attaches listeners to them.
            slideDownAnimation = AnimationUtils.loadAnimation(context, R.anim.miui_anti_killed_slide_down);
            slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.miui_anti_killed_slide_up);

            com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder builder = new com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder(context);
            // Runs on the inflated title layout. Besides filling the images, it stores
            // lockIconView and contentView in the fragment's fields.
            com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder.TitleViewDecorator decorator = new com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder.TitleViewDecorator() {
                @Override
                public final void decorateView(View titleView) {
                    ImageView ivBg = titleView.findViewById(R.id.iv_background_panel);
                    ivBg.setColorFilter(((NotificationCleanChecker.GuideConfig) appInfo).getThemeColor());

                    lockIconView = titleView.findViewById(R.id.iv_lock_icon);

                    ImageView ivAppIcon = titleView.findViewById(R.id.iv_app_icon);
                    // The launcher icon is loaded through the config's context, which requires the
                    // config to be a NotificationCleanChecker.GuideConfig.
                    Context context = ((NotificationCleanChecker.GuideConfig) appInfo).context;
                    Drawable launcherIcon = ContextCompat.getDrawable(context, R.drawable.ic_launcher_big);
                    ivAppIcon.setImageDrawable(launcherIcon);

                    ImageView appView = titleView.findViewById(R.id.iv_app);
                    Drawable icon = ((NotificationCleanChecker.GuideConfig) appInfo).getGuideDrawable();
                    appView.setImageDrawable(icon);

                    contentView = titleView.findViewById(R.id.v_app_screen);
                    // Listeners are attached here, before onStart starts the first animation, and
                    // each one is built with a reference to this fragment.
                    slideDownAnimation.setAnimationListener(new SlideDownAnimationListener(MiuiOldAndHuaweiNewAntiKilledGuideDialogFragment.this));
                    slideUpAnimation.setAnimationListener(new SlideUpAnimationListener(MiuiOldAndHuaweiNewAntiKilledGuideDialogFragment.this));
                }
            };
            builder.titleViewLayoutId = R.layout.dialog_title_anti_killed_miui;
            builder.titleViewDecorator = decorator;
            int messageAlignCenter = 2;
            builder.messageAlignment = messageAlignCenter;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            // The "<br>" between the parts becomes a line break only because the text is parsed as
            // HTML.
            CharSequence fromHtml = Html.fromHtml(message);
            builder.message = fromHtml;
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            // Finishes the host activity, which exists only for this dialog. The null check covers
            // a fragment that is already detached.
            super.onDismiss(dialog);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public final void onStart() {
            super.onStart();
            // Waits 2000 ms before the first slide-down. contentView must already have been set by
            // the decorator, or this line throws NullPointerException.
            contentView.postDelayed(slideRunnable, 2000L);
        }

        @Override
        public final void onStop() {
            // Clearing the animation and removing the pending runnable stops any running slide,
            // and any slide not yet started, while the dialog is not visible. onStart posts the
            // runnable again when the dialog returns.
            contentView.clearAnimation();
            contentView.removeCallbacks(slideRunnable);
            super.onStop();
        }
    }
}
