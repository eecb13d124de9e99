package appdelegate;

import android.app.Application;
import android.content.Intent;

import appopen.AppOpenAdManager;
import checker.NotificationCleanChecker;
import com.welvelix.common.appupdate.UpdateController;
import licensing.LicenseInitChecker;
import ora.lib.application.ApplicationDelegateManager;
import ora.lib.main.service.MainService;
import service.ServiceStarter;
import update.UpdateHost;

/**
 * The app's delegate for the main process: it hands the manager to the licence check, sets up the
 * update check, starts watching for the app's return to the front (back-to-front ad landing), starts
 * the keep-alive MainService, and wakes the notification listener when its access is already
 * granted.
 */
public final class MainAppDelegate implements ApplicationDelegate {
    public final ApplicationDelegateManager manager;

    public MainAppDelegate(ApplicationDelegateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onApplicationCreate() {
        LicenseInitChecker.provider = new ApplicationDelegateManager.ApplicationDelegateHolder(manager);
        UpdateController.getInstance().init(new UpdateHost.Callback(new UpdateHost(manager.context)));
        AppOpenAdManager.register((Application) manager.context);
        ServiceStarter.startService(manager.context, new Intent(manager.context, MainService.class));
        // Realtime protection: scan each app installed from now on
        virusscan.AntivirusController.getInstance(manager.context).startMonitor();
        // Clipboard history and its reminder (the monitor itself checks API level and remote switch)
        app.clipboard.monitor.ClipboardMonitor.getInstance(manager.context).startListening();
        // The toolbar notification, while it is on; a failed start retries by alarm
        toolbarservice.ToolbarServiceLauncher.startToolbarServiceIfNeeded(manager.context,
                new app.ads.MultiCallback(app.util.AppSingleton.getInstance(manager.context), 0));
        // The app diary's daily report alarm, while the report is on
        appdiary.AppDiaryController.getInstance(manager.context).scheduleDailyReport();
        if (NotificationCleanChecker.isNotificationCleanEnabled(manager.context)) {
            new Thread(new androidx.constraintlayout.helper.widget.a_2(manager, 13)).start();
        }
    }
}
