package report;

import common.CacheManager;
import common.Logger;

import ora.lib.application.ApplicationDelegateManager;

import state.AppState;

/**
 * State of the "DR" report that the main presenter starts: the app's install time and, in its
 * own preferences, the time of the last report.
 */
public final class ReportManager {
    public static final Logger logger = Logger.create(ReportManager.class);
    public static volatile ReportManager instance;

    public final CacheManager cacheManager = new CacheManager("dr_report");
    public final long installTime;

    public ReportManager() {
        ApplicationDelegateManager manager = ApplicationDelegateManager.instance;
        installTime = manager == null ? 0 : AppState.getFirstInstallTime(manager.appContext);
    }
}
