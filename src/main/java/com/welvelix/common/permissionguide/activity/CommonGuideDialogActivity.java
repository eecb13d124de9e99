/*
 * Shows a "how to do it" dialog that tells the user how to grant a permission or setting, from
 * either a numbered guide case or a ready-made message string. The static start methods put extras
 * on the intent, showGuideDialog reads them back and passes them on as fragment arguments, and the
 * fragment turns them into HTML text for a dialog whose dismissal finishes the host activity.
 * onStart removes any floating tip dot. onStop, unless the arguments turn it off, adds a dot over
 * other apps through the window manager and keeps it in static fields of ActivityTracker, together
 * with a three-minute countdown and two broadcast receivers.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import clean.master.battery.antivirus.ora.R;

import common.Logger;

import cleaner.NotificationCleanChecker;

import java.util.Timer;
import java.util.TimerTask;

import guide.ActivityTracker;
import guide.PermissionGuideConfig;
import guide.PermissionGuideController;
import guide.TipIndicatorClickListener;
import guide.TipIndicatorTimerTask;

import ui.DialogHostActivity;

/**
 * Hosts the guide dialog; the "SayWhat" and "Message" extras decide which kind of text the
 * fragment gets.
 */
public class CommonGuideDialogActivity extends DialogHostActivity {

    /**
     * Starts the guide for a numbered case. NEW_TASK is always added, so the caller may pass an
     * application or service context. The index must be 0 or more, because showGuideDialog treats
     * a negative value as absent and falls back to the message extra.
     */
    public static void startGuideByIndex(int sayWhatIndex, Context context) {
        Intent intent = new Intent(context, CommonGuideDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("SayWhat", sayWhatIndex);
        context.startActivity(intent);
    }

    /**
     * Starts the guide with ready-made text and asks for the tip dot after dismissal. NEW_TASK is
     * added only when context is not an Activity, because starting an activity from any other
     * context requires it.
     */
    public static void startGuideWithMessage(Context context, String message) {
        Intent intent = new Intent(context, CommonGuideDialogActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("Message", message);
        intent.putExtra("ShowTipIndicator", true);
        context.startActivity(intent);

        // Passing 0 for both animations turns off the transition, so the dialog appears over the
        // calling screen with no slide or fade.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    @Override
    public final void showGuideDialog() {
        // -1 marks "not given": intents built by startGuideWithMessage have no SayWhat extra, so
        // they take the else branch.
        int sayWhatIndex = getIntent().getIntExtra("SayWhat", -1);
        if (sayWhatIndex >= 0) {
            // The index goes on as a fragment argument. No show_tip_indicator_when_dismiss key is
            // set, so onStop later reads its default of true.
            CommonGuideDialogFragment dialogFragment = new CommonGuideDialogFragment();
            Bundle args = new Bundle();
            args.putInt("say_what_index", sayWhatIndex);
            dialogFragment.setArguments(args);
            dialogFragment.showSafely(this, "CommonGuideDialogFragment");
        } else {
            String message = getIntent().getStringExtra("Message");
            // Defaults to true when the extra is missing, which matches startGuideWithMessage,
            // since it always sets the extra to true.
            boolean showTipIndicator = getIntent().getBooleanExtra("ShowTipIndicator", true);
            // A null or empty message would give a blank dialog, so the activity closes without
            // showing anything.
            if (TextUtils.isEmpty(message)) {
                finish();
                return;
            }

            CommonGuideDialogFragment dialogFragment = new CommonGuideDialogFragment();
            Bundle args = new Bundle();
            args.putString("message", message);
            args.putBoolean("show_tip_indicator_when_dismiss", showTipIndicator);
            dialogFragment.setArguments(args);
            dialogFragment.showSafely(this, "CommonGuideDialogFragment");
        }
    }

    /**
     * Builds the guide dialog from its arguments and drives the tip dot: onStart hides it and
     * onStop may show it.
     */
    public static class CommonGuideDialogFragment extends com.welvelix.common.ui.dialog.ThinkDialogFragment {
        /**
         * Kept in a field because onStop needs it after onCreateDialog has returned. It is -1 when
         * the dialog was opened with a message.
         */
        public int sayWhatIndex = 0;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle bundle = getArguments();
            // Example: startGuideByIndex(17, ctx) gives 17 here and selects the find-and-disable
            // text with the app name. A message-only start gives -1 and skips the switch.
            int sayWhatIndex = bundle.getInt("say_what_index", -1);
            this.sayWhatIndex = sayWhatIndex;
            String howToDo;
            if (sayWhatIndex >= 0) {
                // The app name from the shared guide config is the format argument for most texts.
                // Cases that need a feature name load it from another string resource first.
                PermissionGuideConfig appInfo = PermissionGuideController.getInstance().getConfig();
                String appName = appInfo.getAppName();
                // Several indexes share one text; for example, 1, 3, 16, 18 and 129 all use
                // find-and-enable with the app name. An index with no case falls to default.
                switch (sayWhatIndex) {
                    case 20: {
                        howToDo = getString(R.string.dialog_msg_huawei_how_to_allow_background_running_and_auto_start, appName);
                        break;
                    }
                    case 21: {
                        howToDo = getString(R.string.dialog_msg_huawei_how_to_allow_background_running_and_auto_start, appName);
                        break;
                    }
                    case 16:
                    case 18: {
                        howToDo = getString(R.string.dialog_msg_find_and_enable, appName);
                        break;
                    }
                    case 17: {
                        howToDo = getString(R.string.dialog_msg_find_and_disable, appName);
                        break;
                    }
                    case 32: {
                        howToDo = getString(R.string.dialog_msg_miui_how_to_allow_float_window);
                        break;
                    }
                    case 33: {
                        howToDo = getString(R.string.dialog_msg_miui_how_to_allow_float_window_on_lock_screen);
                        break;
                    }
                    case 38: {
                        String featureName = getString(R.string.permission_item_notification_in_lock);
                        howToDo = getString(R.string.dialog_msg_miui_how_to_allow_enable_permission, featureName);
                        break;
                    }
                    case 34: {
                        String featureName = getString(R.string.permission_item_background_start);
                        howToDo = getString(R.string.dialog_msg_miui_how_to_allow_enable_permission, featureName);
                        break;
                    }
                    case 35: {
                        String featureName = getString(R.string.create_shortcut);
                        howToDo = getString(R.string.dialog_msg_miui_how_to_allow_enable_permission, featureName);
                        break;
                    }
                    case 96: {
                        howToDo = getString(R.string.dialog_msg_meizu_how_to_allow_float_window, appName);
                        break;
                    }
                    case 97: {
                        howToDo = getString(R.string.dialog_msg_meizu_how_to_enable_auto_start, appName);
                        break;
                    }
                    case 4: {
                        howToDo = getString(R.string.dialog_msg_single_option_enable);
                        break;
                    }
                    case 48: {
                        howToDo = getString(R.string.dialog_msg_oppo_how_to_allow_float_window, appName);
                        break;
                    }
                    case 49: {
                        howToDo = getString(R.string.dialog_msg_oppo_how_to_enable_auto_start, appName);
                        break;
                    }
                    case 50: {
                        howToDo = getString(R.string.dialog_msg_oppo_how_to_enable_call, appName);
                        break;
                    }
                    case 1: {
                        howToDo = getString(R.string.dialog_msg_find_and_enable, appName);
                        break;
                    }
                    case 3: {
                        howToDo = getString(R.string.dialog_msg_find_and_enable, appName);
                        break;
                    }
                    case 80: {
                        howToDo = getString(R.string.dialog_msg_samsung_s8_how_to_enable_background_running, appName);
                        break;
                    }
                    case 81: {
                        howToDo = getString(R.string.dialog_msg_samsung_other_how_to_enable_background_running, appName);
                        break;
                    }
                    case 112: {
                        howToDo = getString(R.string.dialog_msg_smartisan_how_to_allow_float_window, appName);
                        break;
                    }
                    case 19: {
                        howToDo = getString(R.string.dialog_msg_huawei_how_to_enable_camera);
                        break;
                    }
                    case 128: {
                        howToDo = getString(R.string.dialog_msg_oneplus_how_to_allow_background_running, appName);
                        break;
                    }
                    case 37:{
                        String featureName = getString(R.string.power_strategy);
                        String yesLabel = getString(R.string.no_limit);
                        // Takes two format arguments: first the feature to tap, then the option to
                        // pick.
                        howToDo = getString(R.string.dialog_msg_tap_and_tap, featureName, yesLabel);
                        break;
                    }
                    case 36:{
                        String notificationName = getString(R.string.floating_notification);
                        // Here the format argument is a feature name rather than the app name.
                        howToDo = getString(R.string.dialog_msg_find_and_enable, notificationName);
                        break;
                    }
                    case 0:{
                        String msg = getString(R.string.th_dialog_msg_bind_notification, appName);
                        howToDo = msg;
                        break;
                    }
                    case 2: {
                        String featureName = getString(R.string.autostart);
                        howToDo = getString(R.string.dialog_msg_how_to_enable_auto_start, featureName);
                        break;
                    }
                    case 129: {
                        howToDo = getString(R.string.dialog_msg_find_and_enable, appName);
                        break;
                    }
                    case 64: {
                        howToDo = getString(R.string.dialog_msg_vivo_how_to_allow_float_window, appName);
                        break;
                    }
                    case 65: {
                        howToDo = getString(R.string.dialog_msg_vivo_how_to_enable_auto_start, appName);
                        break;
                    }
                    case 66: {
                        howToDo = getString(R.string.dialog_msg_vivo_how_to_allow_float_window_on_lock_screen, appName);
                        break;
                    }
                    // An unknown index gives an empty dialog body rather than an error, because
                    // showGuideDialog checks for emptiness only on the message path.
                    default:
                        howToDo = "";
                        break;
                }
            } else {
                // On the message path, showGuideDialog has already finished the activity for an
                // empty message, so the text here is non-empty.
                howToDo = bundle.getString("message");
            }

            PermissionGuideController app = PermissionGuideController.getInstance();
            PermissionGuideConfig appInfo = app.getConfig();
            com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder builder = new com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder(getActivity());
            // The cast requires the config to be a NotificationCleanChecker.GuideConfig, whose
            // context supplies the launcher icon. Any other config type throws ClassCastException.
            Drawable drawable = ContextCompat.getDrawable(((NotificationCleanChecker.GuideConfig) appInfo).context, R.drawable.ic_launcher_big);
            builder.titleIcon = drawable;
            builder.setTitle(R.string.dialog_title_how_to_do);
            // The text is parsed as HTML, so resource strings and messages may carry markup such
            // as bold text or line breaks.
            CharSequence fromHtml = Html.fromHtml(howToDo);
            builder.message = fromHtml;
            // No click listener is given; what follows dismissal is handled in onDismiss, not
            // here.
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            // The host activity exists only to show this dialog, so it is finished when the dialog
            // goes. getActivity can be null if the fragment is already detached.
            super.onDismiss(dialog);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public final void onStart() {
            super.onStart();
            Context context = getContext();
            // Any tip dot left from an earlier guide is removed while this dialog is on screen, so
            // the dot and the dialog never show together.
            ActivityTracker.dismissTipIndicator(context);
        }

        @Override
        public final void onStop() {
            Context context = getContext();
            // Only the message path can turn the dot off through this argument. The index path
            // never sets it and so gets true.
            if (context != null && getArguments().getBoolean("show_tip_indicator_when_dismiss", true)) {
                int sayWhatIndex = this.sayWhatIndex;
                // The trigger is built from the index and handed to the dot's click listener. For
                // a message start, the index is -1.
                ActivityTracker.GuideTrigger triggerGuide = new ActivityTracker.GuideTrigger(sayWhatIndex);
                ActivityTracker.TipIndicatorListener listener = new GuideTipIndicatorListener();
                Logger logger = ActivityTracker.logger;
                Context appContext = context.getApplicationContext();
                // "window" is the system service name for the WindowManager. The application
                // context is used because the dot stays up after this fragment and its activity
                // are gone.
                ViewManager windowManager = (WindowManager) appContext.getSystemService("window");
                // Only one dot can exist at a time. If tipView is already set, no view is added,
                // and no timer or receivers are set up.
                if (windowManager != null && ActivityTracker.tipView == null) {
                    // Show a floating tip dot that brings the guide back when tapped
                    ActivityTracker.tipView = View.inflate(appContext, R.layout.view_tip_indicator, null);
                    ActivityTracker.tipView.setOnClickListener(new TipIndicatorClickListener(appContext, listener, triggerGuide));
                    // -2 is WRAP_CONTENT, so the dot takes the size of its layout.
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(-2, -2);
                    // not focusable, not touch modal, laid out in screen, fullscreen
                    params.flags = 1320;
                    // translucent
                    params.format = -3;
                    params.width = -2;
                    params.height = -2;
                    // end | center vertical
                    params.gravity = 8388629;
                    // The window type comes from ActivityTracker rather than being chosen here.
                    params.type = ActivityTracker.windowType;
                    try {
                        windowManager.addView(ActivityTracker.tipView, params);
                    } catch (Exception e) {
                        ActivityTracker.tipView = null;
                        logger.error("TipIndicator show tip dot failed", e);
                        super.onStop();
                        return;
                    }
                    // One Timer is created lazily and then reused for later dots.
                    if (ActivityTracker.timer == null) {
                        ActivityTracker.timer = new Timer();
                    }
                    try {
                        TimerTask countDownTask = ActivityTracker.countDownTask;
                        // Any earlier countdown is cancelled first, so only one pending task can
                        // end the dot.
                        if (countDownTask != null) {
                            countDownTask.cancel();
                        }
                        TipIndicatorTimerTask timerTask = new TipIndicatorTimerTask(appContext);
                        ActivityTracker.countDownTask = timerTask;
                        // The task runs 180000 ms, which is three minutes, after the dot appears.
                        ActivityTracker.timer.schedule(timerTask, 180000L);
                    } catch (Exception e) {
                        // Timer.schedule throws IllegalStateException if the timer was cancelled.
                        // In that case dismissTipIndicator is called, rather than leaving the dot
                        // up with no countdown.
                        ActivityTracker.dismissTipIndicator(appContext);
                        logger.error("TipIndicator startCountDown failed", e);
                    }
                    // The close-system-dialogs and screen-off receivers are registered on the
                    // application context and kept in static fields, replacing any references held
                    // before. They are registered even when the countdown failed above.
                    ActivityTracker.closeSystemDialogsReceiver = new ActivityTracker.CloseSystemDialogsReceiver();
                    IntentFilter closeDialogsFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
                    appContext.registerReceiver(ActivityTracker.closeSystemDialogsReceiver, closeDialogsFilter);
                    ActivityTracker.screenOffReceiver = new ActivityTracker.ScreenOffReceiver();
                    IntentFilter screenOffFilter = new IntentFilter("android.intent.action.SCREEN_OFF");
                    appContext.registerReceiver(ActivityTracker.screenOffReceiver, screenOffFilter);
                }
            }
            // Runs on every path that doesn't return early, including when a dot is already shown
            // or the dot is turned off.
            super.onStop();
        }
    }

    /**
     * Declares no members of its own; it is handed to the dot's click listener as its
     * TipIndicatorListener.
     */
    public static final class GuideTipIndicatorListener implements ActivityTracker.TipIndicatorListener {
    }
}
