package ora.lib.junkclean.ui.presenter;

import android.content.Context;

import core.MainThread;

import format.FileSizeFormatter;

import junkclean.JunkCleanConfig;

import junkcore.JunkScanner;

import junkdev.JunkCleanDevPresenter;

import junkmodel.JunkCategory;
import junkmodel.JunkScanResult;

import mvp.BasePresenter;

import ora.lib.junkclean.ui.activity.JunkCleanDeveloperActivity;

/**
 * Developer tools of junk clean: a scan whose per-category sizes are shown on the screen, and
 * clearing junk clean's stored data (last clean time, usage-access dialog count).
 */
public class JunkCleanDeveloperPresenter extends BasePresenter<JunkCleanDeveloperActivity> implements JunkCleanDevPresenter {
    @Override
    public void runDebugScan() {
        final JunkCleanDeveloperActivity activity = view;
        if (activity == null) {
            return;
        }
        final Context context = activity.getApplicationContext();
        new Thread(() -> {
            JunkScanResult result = new JunkScanner(context).scan(percent -> {
            });
            StringBuilder summary = new StringBuilder();
            for (JunkCategory category : result.categories) {
                summary.append(category.type).append(": ").append(category.items.size()).append(" / ")
                        .append(FileSizeFormatter.format(1, category.getSize())).append('\n');
            }
            summary.append("Total: ").append(FileSizeFormatter.format(1, result.getTotalSize()));
            MainThread.handler.post(() -> {
                if (view != null) {
                    view.showScanSummary(summary.toString());
                }
            });
        }).start();
    }

    @Override
    public void clearDebugData() {
        if (view == null) {
            return;
        }
        view.getSharedPreferences(JunkCleanConfig.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
        view.refresh();
    }
}
