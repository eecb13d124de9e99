/*
 * Keeps a home-screen widget showing how much device storage is used. The platform calls onUpdate,
 * which rebuilds each widget through updateWidget; the enable and disable callbacks only log and
 * send analytics events. updateWidget lays out a progress bar off-screen, turns it into a bitmap,
 * formats the used and total sizes in decimal units and sets a tap action that opens the
 * junk-clean feature. No state is kept between calls, so every update reads storage figures
 * afresh.
 */
package ora.lib.widget.provider;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import clean.master.battery.antivirus.ora.R;

import analytics.Analytics;

import common.Logger;

import java.util.Random;

import storage.StorageUtils;

import ora.lib.main.ui.activity.LandingActivity;
import ora.lib.widget.view.WidgetHorizontalProgressBar;

import locale.LocaleHelper;

public class StorageUsageWidgetProvider extends AppWidgetProvider {
    public static final Logger logger = new Logger("StorageUsageWidgetProvider");

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
        logger.log("==> onEnabled");
        Analytics.getInstance().logEvent("enable_storage_usage_widget", null);
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        logger.log("==> onAppWidgetOptionsChanged");
    }

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);
        logger.log("==> onDisabled");
        Analytics.getInstance().logEvent("disable_storage_usage_widget", null);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        logger.log("==> onUpdate");
        // super.onUpdate is not called; each id in the array gets a complete, independent rebuild
        // of its RemoteViews.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        logger.log("==> onReceive");
    }

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.keep_widget_storage_usage);
        Intent intent = new Intent(context, LandingActivity.class);
        intent.setAction("jump_feature");
        intent.putExtra("from_ui", "WidgetStorageUsage");
        intent.putExtra("to_feature", "junk_clean");
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, and a widget provider is normally handed such a context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // PendingIntent matching ignores extras, so the random request code keeps this one from
        // being matched to an existing PendingIntent with an equal intent; FLAG_IMMUTABLE stops
        // the host from changing the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(), intent, PendingIntent.FLAG_IMMUTABLE);
        // RemoteViews cannot show this custom progress bar directly, so it is inflated here with
        // no parent and only its rendered bitmap is sent to the widget.
        View progressView = LayoutInflater.from(context).inflate(R.layout.keep_widget_progress, null, false);
        WidgetHorizontalProgressBar progressBar = progressView.findViewById(R.id.progressBar);
        int storageUsedPercent = StorageUtils.getUsedPercent();
        Drawable greenDrawable = ContextCompat.getDrawable(context, R.drawable.keep_widget_progress_bar);
        Drawable orangeDrawable = ContextCompat.getDrawable(context, R.drawable.widget_progress_bar_orange);
        Drawable redDrawable = ContextCompat.getDrawable(context, R.drawable.widget_progress_bar_red);
        // The drawable is picked from the free percent in three bands: 50 and above, below 20, and
        // everything in between.
        if (100 - storageUsedPercent >= 50) {
            progressBar.setProgressDrawable(greenDrawable);
        } else if (100 - storageUsedPercent < 20) {
            progressBar.setProgressDrawable(redDrawable);
        } else {
            progressBar.setProgressDrawable(orangeDrawable);
        }
        // Progress is the used percent, while the colour comes from the free percent: used 85
        // leaves 15 free, which is red; used 60 leaves 40, orange; used 30 leaves 70, green.
        progressBar.setProgress(storageUsedPercent);
        // With no parent the view has no size; measuring with UNSPECIFIED gives it its natural
        // size, and layout must follow, or the drawing cache read at the end would be empty.
        progressView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        progressView.layout(0, 0, progressView.getMeasuredWidth(), progressView.getMeasuredHeight());
        progressView.buildDrawingCache();
        // Used space is derived as total minus available, as reported by StorageUtils.
        long usedStorageSize = StorageUtils.getTotalSize() - StorageUtils.getAvailableSize();
        Pair<String, String> usedStoragePair;
        // A zero size is shown as "0 K", not "0 B".
        if (usedStorageSize == 0) {
            usedStoragePair = Pair.create("0", "K");
        } else if (usedStorageSize < 1000) {
            usedStoragePair = Pair.create(String.valueOf(usedStorageSize), "B");
        } else {
            double value = (double) usedStorageSize;
            // d is the whole part of log base 1000, so units are decimal; 64,000,000,000 bytes
            // gives about 3.6, so d = 3, unit "G" and 64.0. Values of 1000 and up always give d of
            // at least 1, which keeps charAt(d - 1) in range.
            int d = (int) (Math.log(value) / Math.log(1000));
            String units = (("" + "KMGTPE".charAt(d - 1)));
            double size = value / Math.pow(1000, d);
            // The number is formatted with the app's locale, so the decimal separator follows it;
            // value and unit stay apart for the string resource.
            usedStoragePair = Pair.create(String.format(LocaleHelper.getLocale(), "%.1f", size), units);
        }

        String totalStorageSize;
        // Total size uses the same scaling as used size, but joins number and unit into one string
        // with a space.
        long size = StorageUtils.getTotalSize();
        if (size == 0) {
            totalStorageSize = "0 K";
        } else if (size < 1000) {
            totalStorageSize = size + " B";
        } else {
            double value = (double) size;
            int d = (int) (Math.log(value) / Math.log(1000));
            String units = (("" + "KMGTPE".charAt(d - 1)));
            double sizeShow = value / Math.pow(1000, d);
            totalStorageSize = String.format(LocaleHelper.getLocale(), "%.1f %s", sizeShow, units);
        }

        // The three values fill the placeholders of an HTML string resource, and Html.fromHtml
        // turns its markup into styled text for the TextView.
        remoteViews.setTextViewText(R.id.tv_storage_usage, Html.fromHtml(context.getString(R.string.text_used_total_usage_html, usedStoragePair.first, usedStoragePair.second, totalStorageSize)));
        remoteViews.setTextViewText(R.id.btn_clean, context.getString(R.string.clean));
        remoteViews.setTextViewText(R.id.tv_title, context.getString(R.string.storage));
        // The drawing cache built after layout becomes the bitmap shown in place of a live
        // progress bar.
        remoteViews.setImageViewBitmap(R.id.progress_bar, progressView.getDrawingCache());
        remoteViews.setOnClickPendingIntent(R.id.btn_clean, pendingIntent);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }
}
