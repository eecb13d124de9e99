/*
 * Sets up process-wide services when the Android application process starts, and picks the app
 * locale from stored preferences. The platform calls attachBaseContext before onCreate, and the
 * code relies on that order. attachBaseContext installs MultiDex, registers a log tag for each of
 * a long list of classes and creates or reuses the shared ApplicationDelegateManager. onCreate
 * then uses that manager's context and options to set up, in turn, the StrictMode policy, crash
 * collection, the error reporter, the default EventBus, logging, ads and the analytics tracker.
 * Application delegates run only when the process name matches the package name. The battery
 * sampling timers and the storage monitor start in every process.
 */
package ora.clean;

import adsetup.AdsSdkInitializer;

import state.AppState;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import ads.AdConfig;
import ads.AdEventListener;
import ads.AdLoader;
import ads.AdRegistry;
import ads.AdTracker;

import com.adtiny.core.d_2;
import com.applovin.exoplayer2.a.i0_2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionGuideActivity;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;

import adapters.max.MaxAdapter;

import appinfo.AppConfig;
import appinfo.AppInfoController;

import common.BaseApplication;
import common.ErrorReporter;
import common.LogLevels;
import common.Logger;
import core.TaskRunner;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

import utils.IoUtils;

import ora.clean.ui.presenter.MainPresenter;
import ora.lib.antivirus.ui.presenter.AntivirusAppsPresenter;
import ora.lib.antivirus.ui.presenter.AntivirusIgnoreListMainPresenter;
import ora.lib.antivirus.ui.presenter.AntivirusMainPresenter;
import ora.lib.application.ApplicationDelegateManager;
import ora.lib.applock.business.lockingscreen.AppLockingActivity;
import ora.lib.applock.business.lockingscreen.FingerprintActivity;
import ora.lib.applock.business.lockingscreen.FloatingLockScreen;
import ora.lib.applock.business.lockingscreen.LockingScreenController;
import ora.lib.applock.business.lockingscreen.LockingScreenManager;
import ora.lib.applock.config.ConfigChangeController;
import ora.lib.applock.service.AppLockMonitorService;
import ora.lib.applock.service.CleanLockedAppDBJobIntentService;
import ora.lib.applock.ui.activity.AppLockBaseActivity;
import ora.lib.applock.ui.activity.ChooseLockPatternActivity;
import ora.lib.applock.ui.activity.ChooseLockPinActivity;
import ora.lib.applock.ui.presenter.DisguiseLockPresenter;
import ora.lib.applock.ui.view.PinInputView;
import ora.lib.applock.ui.view.PatternLockViewFixed;
import ora.lib.appmanager.ui.presenter.AppManagerPresenter;
import ora.lib.bigfiles.ui.presenter.ScanBigFilesPresenter;
import ora.lib.clipboardmanager.ui.presenter.ClipboardManagerPresenter;
import ora.lib.duplicatefiles.ui.presenter.DuplicateFilesMainPresenter;
import ora.lib.emptyfolder.ui.presenter.EmptyFolderMainPresenter;
import ora.lib.gameassistant.ui.activity.AddGameActivity;
import ora.lib.gameassistant.ui.activity.RemoveGameActivity;
import ora.lib.gameassistant.ui.presenter.AddGamePresenter;
import ora.lib.gameassistant.ui.presenter.GameAssistantMainPresenter;
import ora.lib.gameassistant.ui.presenter.RemoveGamePresenter;
import ora.lib.junkclean.service.CleanPackageToNameDBJobIntentService;
import ora.lib.junkclean.ui.presenter.JunkCleanDeveloperPresenter;
import ora.lib.junkclean.ui.presenter.PrepareScanJunkPresenter;
import ora.lib.junkclean.ui.presenter.ScanJunkPresenter;
import ora.lib.main.service.AppNotificationListenerService;
import ora.lib.main.ui.activity.NotificationSettingActivity;
import ora.lib.main.ui.presenter.SettingsPresenter;
import ora.lib.networktraffic.ui.presenter.NetworkTrafficMainPresenter;
import ora.lib.notificationclean.service.SyncNCConfigJobIntentService;
import ora.lib.notificationclean.ui.activity.NotificationCleanGuideActivity;
import ora.lib.notificationclean.ui.activity.NotificationCleanSettingActivity;
import ora.lib.notificationclean.ui.presenter.NotificationCleanMainPresenter;
import ora.lib.notificationclean.ui.presenter.NotificationCleanSettingPresenter;
import ora.lib.securebrowser.service.ClearWebBrowserHistoriesService;
import ora.lib.securebrowser.ui.presenter.WebBrowserBookmarkPresenter;
import ora.lib.securebrowser.ui.presenter.WebBrowserPresenter;
import ora.lib.securebrowser.ui.view.BrowserBottomBar;
import ora.lib.similarphoto.service.CleanPhotoRecycleBinJobIntentService;
import ora.lib.similarphoto.ui.activity.SimilarPhotoImageViewActivity;
import ora.lib.similarphoto.ui.presenter.PhotoRecycleBinPresenter;
import ora.lib.similarphoto.ui.presenter.SimilarPhotoMainPresenter;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerDeveloperActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerJunkMessageActivity;
import ora.lib.whatsappcleaner.ui.presenter.FileRecycleBinPresenter;
import ora.lib.whatsappcleaner.ui.presenter.WhatsAppCleanerJunkMessagePresenter;
import ora.lib.whatsappcleaner.ui.service.CleanFileRecycleBinJobIntentService;

import app.me.MeFragment;

import delegate.DelegateConfig;
import policy.DefaultPolicy;

import permission.vendor.MiuiPermissionUtil;
import permission.vendor.VendorPermissionUtil;
import permissionguide.PermissionHelper;

import format.FileSizeFormatter;
import utils.ProcessUtils;
import storage.StorageUtils;
import utils.SystemUtils;

import applockui.ConfirmLockActivity;

import battery.monitor.BatterySampleTask;
import battery.monitor.SampleBatteryTask;
import battery.monitor.BatteryMonitor;
import battery.monitor.BatteryMonitorHolder;
import battery.monitor.ChargeSampleTask;
import battery.monitor.TemperatureTask;

import app.clipboard.monitor.ClipboardMonitor;
import folderscan.EmptyFolderFinder;
import foldercleanup.EmptyFolderCleaner;
import app.base.BaseProfileActivity;
import app.notification.helpers.NotificationReminderManager;
import remindercheck.AppReminderCheck;
import reminder.GameReminderCheck;
import remindercheck.JunkReminderCheck;
import app.elvifen.DeleteElviFenTask;
import app.elvifen.ScanElviFenTask;
import scanner.BigFileScanner;
import tasks.CleanFileTask;
import manager.RecycleBinManager;
import filerecycle.WhatsAppCleanerController;
import recyclebin.RecycledFileDao;
import whatsapp.WhatsAppImageScanner;
import whatsapp.WhatsAppJunkScanner;
import manager.NotificationCleanManager;
import data.NotificationConfigDatabase;
import nclog.NotificationCleanHistory;
import nclog.NotificationCleanLogHolder;
import manager.NotificationConfigHelper;
import adapter.JunkNotificationAdapter;
import ncrecord.NotificationCleanRecorder;
import appdelegate.ApplicationDelegate;
import appdelegate.MainAppDelegate;
import notification.NotificationController;
import notificationhost.NotificationHost;
import ora.lib.toolbar.service.ToolbarService;
import similarphotocore.PhotoRecycleBinController;
import similarphotocore.SimilarPhotoFinder;
import photorecycledb.PhotoRecycleBinDao;
import appbackup.AppBackupHelper;
import appmanagerui.AppManagerRequestController;
import virusscan.AntivirusController;
import scanner.VirusScanner;
import virusscan.VirusPatternUpdater;
import virusscantask.VirusScanTask;
import adapter.ThreatListAdapter;
import junkcore.JunkCleanManager;
import junkcore.JunkCleaner;
import junkcore.JunkFinderWithOutput;
import junkcore.JunkFinderWithPattern;
import junkcore.JunkPatternController;
import junkcore.JunkRuleUpdater;
import junkcore.JunkScanner;
import junkcore.PackageNameController;
import junktask.CleanEmptyFoldersTask;
import junktask.CleanJunkTask;
import junktask.ScanAppCacheTask;
import junkfinder.AdJunkFinder;
import junkfinder.ApkJunkFinder;
import junkfinder.CacheJunkFinder;
import junkfinder.GalleryJunkFinder;
import junkfinder.PackageCacheJunkFinder;
import junkutil.JunkCleanUtils;
import junkscan.JunkScanAdapter;
import booster.PerformanceBooster;
import gamecore.GameAssistantController;
import gamecore.GameAssistantNotificationController;
import gamehelper.RecentGameHelper;
import appinfo.AppInfoLoader;
import screenshot.ScreenshotRecorder;
import trafficcore.NetworkTrafficController;
import trafficcore.NetworkTrafficManager;
import trafficstats.AppTrafficSummary;
import app.traffic.NetworkTrafficAppAdapter;
import applockcore.AppLockController;
import applockcore.AppLockSettingsController;
import applockcore.BreakInAlertController;
import applockcore.LockPasswordUtils;
import photocapture.PhotoCaptureCompat;
import photocapture.PhotoCaptureLegacy;
import photocapture.PhotoHelper;
import lockmodel.LockedApp;
import lockconfig.LockedAppInfo;
import lockdb.LockedAppDao;
import app.lock.AppLockManager;
import applockwindow.AppLockFloatingWindow;
import applockadapter.AppLockAppsAdapter;
import alertlist.AlertListAdapter;
import applockadapter.BreakInAlertDetailAdapter;
import appmonitor.AppMonitorRunner;
import applockengine.AppLockEngine;
import applockengine.AppLockPhoneStateReceiver;
import shortcut.ShortcutController;
import appdiary.AppDiaryController;
import app.torch.camera.CameraSupport;
import app.torch.camera.TorchController;
import toolbox.AppContextHolder;
import app.util.AppSingleton;
import helpers.Delay;
import apputils.BatteryUtils;
import utils.DeviceUtils;
import network.NetworkController;
import network.NetworkHelper;
import memory.RamController;
import scan.PackageScanner;
import scancache.ScanCacheEntry;
import cache.ScanCacheManager;
import thirdparty.ThirdPartyScanner;
import packagetable.PackageNameTableLoader;
import mainhelper.AdsHelper;
import mainhelper.FeatureEntryManager;
import mainhelper.MainCardManager;
import mainhelper.MainNativeAdHelper;
import mainhelper.MainPageHelper;
import cards.PerformanceCardController;
import cards.SaveMemoryActivityHelper;
import uiutils.UiUtils;
import taskcardviews.TitleCardView;
import carddistribution.CardDataProvider;
import taskresult.CardDistributor;
import duplicatefinder.DuplicateFileFinder;
import duplicatetasks.DuplicateFilesDeleteTask;

import initializer.StartupInitializer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.EventBusException;
import eventindex.AppSubscriberIndex;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import logcore.LogCenter;
import logcore.LogSettings;
import logcore.LogWriter;
import logplatform.Platform;
import printer.Printer;
import printer.PrinterSet;
import androidprinter.AndroidLogPrinter;

import tracker.EasyTracker;
import trackhandler.AnalyticsTrackHandler;
import trackhandler.DebugTrackHandler;
import trackhandler.TrackHandler;

import storage.StorageChangeListener;
import storage.StorageMonitor;
import storageevents.StorageEventCenter;

/**
 * Application subclass that holds the startup sequence. Its only field carries the delegate
 * manager from attachBaseContext into onCreate. Both lifecycle overrides are final and call the
 * superclass first, so the work in BaseApplication finishes before anything here runs.
 */
public class MainApplication extends BaseApplication {

    /**
     * Set in attachBaseContext to the process-wide ApplicationDelegateManager singleton. onCreate
     * reads it without a null check, so it depends on attachBaseContext having run first, which
     * the platform lifecycle guarantees.
     */
    public ApplicationDelegateManager delegateManager;

    /**
     * Resolves the locale from the "language" entry in the private "main" preferences of the given
     * context, not of this application. The stored string or null goes to AppState.toLocale, which
     * decides what a missing value means.
     */
    @Override
    public final Locale getAppLocale(Context context) {
        // The null check on the preferences object means a null result gives toLocale a null
        // language instead of throwing. An existing file with no "language" key also gives null,
        // through the getString default.
        SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        return AppState.toLocale(sharedPreferences == null ? null : sharedPreferences.getString("language", null));
    }

    @Override
    public final void attachBaseContext(Context base) {
        // The superclass call must come first so that the base context is attached before
        // MultiDex.install or any of the registrations below use this application.
        super.attachBaseContext(base);
        // MultiDex.install runs at the earliest point in the process so that classes kept in
        // secondary dex files can load where the platform lacks built-in multidex support. Each
        // class referenced below may sit in such a file.
        MultiDex.install(this);

        // Each class is registered with its encoded log tag
        Logger.register(MeFragment.class, "2A0A29163E001B02011B");
        Logger.register(MainPresenter.class, "2A0E060A0F1513140A01103A15");

        // The configuration is built on every attach, but it is used only if this call creates the
        // singleton. If an instance already exists, this config is dropped and the existing
        // manager keeps the options it was first given.
        DelegateConfig config = new DelegateConfig(Boolean.FALSE, new DefaultPolicy());
        // Double-checked locking on the class object. The outer check skips the lock once the
        // instance exists. The inner check under the lock stops two threads that both saw null
        // from each creating a manager. Only the first thread to get the lock constructs it, with
        // this application as its context.
        if (ApplicationDelegateManager.instance == null) {
            synchronized (ApplicationDelegateManager.class) {
                if (ApplicationDelegateManager.instance == null) {
                    ApplicationDelegateManager.instance = new ApplicationDelegateManager(this, config);
                }
            }
        }
        // The singleton is cached on the instance, so onCreate uses the same manager and context
        // without going back through the static field.
        this.delegateManager = ApplicationDelegateManager.instance;

        // Registration resumes after the manager exists and goes on through the rest of this
        // method. Each call pairs a class with a fixed tag string, and the strings are used
        // exactly as written. Changing one changes only the tag for that class.
        Logger.register(TaskRunner.class, "33071D013E0326080003303E141D142A17013C1202081D");

        Logger.register(FileSizeFormatter.class, "341B1D0D31002313060317");
        Logger.register(SystemUtils.class, "37060103");
        Logger.register(StorageUtils.class, "210603010A131F0B1C");
        Logger.register(ErrorReporter.class, "3307060A342404061C070826131F041C");

        Logger.register(PermissionHelper.class, "351A0110360A13370A1D093614050E00012C3A0B06021D");
        Logger.register(RuntimePermissionGuideActivity.class, "351A0110360A13370A1D093614050E0001232A0E12022E0C1036111F1316");
        Logger.register(RuntimePermissionRequestActivity.class, "351A0110360A13370A1D093614050E0001363A1603021C1B253C131F11061B1D");
        Logger.register(VendorPermissionUtil.class, "3106190B0F02040A061C17360818321B0608");
        Logger.register(MiuiPermissionUtil.class, "2A061A0D0F02040A061C17360818321B0608");

        Logger.register(d_2.class, "260B1C");

        Logger.register(MaxAdapter.class, "2A0E17253B2A1303060E10360818");
        Logger.register(AdsSdkInitializer.class, "260B020B3D26122A0A0B0D3E131F0801");
        Logger.register(AdTracker.class, "263D2021290218132B0A083A0017130A");
        Logger.register(AdRegistry.class, "330E0607370E43230A030138060202");
        Logger.register(AdConfig.class, "2E233D200D0206081D1B012D");
        Logger.register(AdEventListener.class, "330E0607370E42230A030138060202");
        Logger.register(AdLoader.class, "330E0607370E45230A030138060202");

        Logger.register(ClipboardMonitor.class, "240306143D0817150B2205310611021D2C0B311304080303012D");
        Logger.register(ClipboardManagerPresenter.class, "240306143D0817150B2205310611021D3F163A1413091B0A16");
        Logger.register(EmptyFolderFinder.class, "210601001A0A061316290B330313152E1C1D310422061C04");

        Logger.register(EmptyFolderCleaner.class, "22021F102621190B0B0A160C041709010A16");
        Logger.register(EmptyFolderMainPresenter.class, "22021F102621190B0B0A1612061F093F1D012C0218130A1D");

        Logger.register(BaseProfileActivity.class, "22292C263E141330061B0C0F151901060301160337041B061236130F");

        Logger.register(NotificationReminderManager.class, "29001B0D390E15061B060B3135130A0601003A153508011B16300B1A021D");
        Logger.register(GameReminderCheck.class, "290A18171108020E0906073E131F08013D01320E1803261B0132");
        Logger.register(AppReminderCheck.class, "261F1F2830041D29001B0D390E15061B060B3135130A0601001613130A");
        Logger.register(JunkReminderCheck.class, "2D1A010F1C0B130601210B2B0E100E0C0E10360818350A020D31033F130A02");

        Logger.register(DeleteElviFenTask.class, "350A020B2902340E08290D330205261C160A3C33171404");
        Logger.register(ScanElviFenTask.class, "210601001D0E11210603012C26051E010C303E141D");
        Logger.register(BigFileScanner.class, "25060822360B13142C000A2B15190B030A16");
        Logger.register(ScanBigFilesPresenter.class, "340C0E0A1D0E11210603012C3704021C0A0A2B0204");

        Logger.register(CleanFileTask.class, "24030A0531211F0B0A2E17260915330E1C0F");
        Logger.register(RecycleBinManager.class, "210603010D02151E0C03011D0E18240001102D081A0B0A1D");
        Logger.register(WhatsAppCleanerController.class, "30070E102C2606172C03013E0913152C000A2B15190B030A16");
        Logger.register(RecycledFileDao.class, "210603010D02151E0C03011D0E18230E00");
        Logger.register(CleanFileRecycleBinJobIntentService.class, "24030A0531351304160C083A251F092906083A2D19052601103A0902340A1D12360413");
        Logger.register(WhatsAppCleanerJunkMessagePresenter.class, "30070E102C2606172C03013E091315251A0A342A13141C0E033A3704021C0A0A2B0204");
        Logger.register(FileRecycleBinPresenter.class, "210603010D02151E0C03011D0E18371D0A173A0902021D");
        Logger.register(WhatsAppCleanerDeveloperActivity.class, "30070E102C2606172C03013E0913152B0A123A0B19170A1D253C131F11061B1D");
        Logger.register(WhatsAppCleanerJunkMessageActivity.class, "30070E102C2606172C03013E091315251A0A342A13141C0E033A26151306190D2B1E");
        Logger.register(WhatsAppJunkScanner.class, "30070E102C260617220A172C0611022E0B052F131315");
        Logger.register(WhatsAppImageScanner.class, "30070E102C2606172602053802200E0B0A0B1E0317171B0A16");

        Logger.register(NotificationCleanManager.class, "29001B0D390E15061B060B31241A020E0127300902150003083A15");
        Logger.register(NotificationConfigDatabase.class, "2B000E0012061806080A16");
        Logger.register(NotificationCleanHistory.class, "29001B0D390E15061B060B312F130B1F0A16");
        Logger.register(NotificationCleanLogHolder.class, "29001B0D390E15061B060B312615040A1C1717021A170A1D");
        Logger.register(NotificationConfigHelper.class, "2D1A010F1108020E0906073E131F0801260A3908320600");
        Logger.register(SyncNCConfigJobIntentService.class, "341601071124350801090D382D19052601103A0902340A1D12360413");
        Logger.register(JunkNotificationAdapter.class, "29001B0D390E15061B060B31241A020E012836140202010A16");
        Logger.register(NotificationCleanSettingPresenter.class, "29001B0D390E15061B060B31241A020E01373A13020E0108342D020502011B012D");
        Logger.register(NotificationCleanMainPresenter.class, "29001B0D390E15061B060B31241A020E01293E0E18371D0A173A0902021D");
        Logger.register(NotificationCleanGuideActivity.class, "29001B0D390E15061B060B31241A020E01232A0E12022E0C1036111F1316");
        Logger.register(NotificationCleanSettingActivity.class, "29001B0D390E15061B060B31241A020E01373A13020E0108253C131F11061B1D");
        Logger.register(NotificationCleanRecorder.class, "350A0C1D3C0B1315390601282E0202023B0B2A041E2F0A03143A15");

        Logger.register(MainAppDelegate.class, "260B1C252F173202030A033E1313");
        Logger.register(NotificationController.class, "290A18171C0818131D0008330204");
        Logger.register(NotificationHost.class, "290A18171C08180106082C301402");
        Logger.register(ToolbarService.class, "290A1B1330151D341F0A013B3313141B2C0B311304080303012D");
        Logger.register(PhotoRecycleBinController.class, "3707001030351304160C083A251F092C000A2B15190B030A16");
        Logger.register(SimilarPhotoFinder.class, "3406020D330604370700103014300E010B012D");
        Logger.register(PhotoRecycleBinDao.class, "3707001030351304160C083A251F092B0E0B");
        Logger.register(CleanPhotoRecycleBinJobIntentService.class, "24030A0531371E081B00363A040F04030A2636093C080D260A2B0218133C0A16290E1502");
        Logger.register(PhotoRecycleBinPresenter.class, "3707001030351304160C083A251F093F1D012C0218130A1D");
        Logger.register(SimilarPhotoMainPresenter.class, "3406020D33060437070010302A170E013F163A1413091B0A16");
        Logger.register(SimilarPhotoImageViewActivity.class, "3406020D33060437070010302E1B06080A32360201260C1B0D290E021E");

        Logger.register(AppConfig.class, "261F1F17160910082C000A2B15190B030A16");
        Logger.register(AppBackupHelper.class, "250E0C0F2A1737171F2E143426051E010C303E141D");
        Logger.register(AppInfoController.class, "261F04263E041D121F2C0B311304080303012D");
        Logger.register(AppManagerRequestController.class, "261F1F293E0917000A1D252F173A0E1C1B222D06110A0A0110");
        Logger.register(AppManagerPresenter.class, "261F1F293E0917000A1D342D020502011B012D");
        Logger.register(AntivirusController.class, "26011B0D290E04121C2C0B311304080303012D");
        Logger.register(VirusScanTask.class, "26011B0D290E04121C3C073E0937171F2E17260915330E1C0F");
        Logger.register(VirusPatternUpdater.class, "26011B0D290E04121C3F053C0C17000A2A123A09022B061C103A091315");
        Logger.register(VirusScanner.class, "33071D013E1325040E010A3A15");
        Logger.register(AntivirusMainPresenter.class, "26011B0D290E04121C2205360926150A1C0131131315");
        Logger.register(AntivirusIgnoreListMainPresenter.class, "26011B0D290E04121C2603310804022306172B2A170E013F163A1413091B0A16");
        Logger.register(AntivirusAppsPresenter.class, "26011B0D290E04121C3C0D31001A022E1F140F1513140A01103A15");
        Logger.register(ThreatListAdapter.class, "33071D013E1305350A1C1133133F130A02253B0606130A1D");
        Logger.register(JunkCleanManager.class, "2D1A010F190E18030A1D");
        Logger.register(JunkRuleUpdater.class, "2D1A010F1C0B1306013F053C0C17000A2A123A09022B061C103A091315");
        Logger.register(CleanJunkTask.class, "24030A0531331714042E17260915330E1C0F");
        Logger.register(CleanEmptyFoldersTask.class, "24030A0531221B171B1622300B12021D1C252C1E18043B0E1734");
        Logger.register(ScanAppCacheTask.class, "340C0E0A1E1706290E02010B06050C");
        Logger.register(JunkScanner.class, "2D1A010F190E18032D16343E1302021D01303E141D");

        Logger.register(ApkJunkFinder.class, "261F042E2A091D340C0E0A310204");
        Logger.register(PackageCacheJunkFinder.class, "370E0C0F3E0013240E0C0C3A341506012205310611021D");
        Logger.register(AdJunkFinder.class, "260B2511310C25040E010A3A15");
        Logger.register(CacheJunkFinder.class, "240E0C0C3A2D0309043C073E0918021D");
        Logger.register(GalleryJunkFinder.class, "200E03083A150F33071A093D09170E032511310C25040E010A3A15");

        Logger.register(JunkPatternController.class, "2D1A010F0F0602130A1D0A1C0818131D0008330204");
        Logger.register(JunkCleaner.class, "2D1A010F1C0B1306010A16");
        Logger.register(PackageNameController.class, "370E0C0F3E00133300210532023508011B16300B1A021D");
        Logger.register(JunkFinderWithOutput.class, "2D1A010F190E18030A1D3336131E081A1B343E1302021D01");
        Logger.register(JunkFinderWithPattern.class, "2D1A010F190E18030A1D3336131E370E1B103A1518");
        Logger.register(JunkCleanUtils.class, "2D1A010F1C0B1306013A10360B");

        Logger.register(CleanPackageToNameDBJobIntentService.class, "24030A0531371704040E033A3319290E02011B253C080D260A2B0218133C0A16290E1502");
        Logger.register(ScanJunkPresenter.class, "340C0E0A1512180C3F1D012C0218130A1D");
        Logger.register(JunkCleanDeveloperPresenter.class, "2D1A010F1C0B1306012B0129021A081F0A160F1513140A01103A15");
        Logger.register(PrepareScanJunkPresenter.class, "371D0A143E1513340C0E0A1512180C3F1D012C0218130A1D");
        Logger.register(JunkScanAdapter.class, "2D1A010F2C2612061F1B012D");
        Logger.register(PerformanceBooster.class, "241F1A27300902150003083A15");
        Logger.register(GameAssistantNotificationController.class, "200E02011E14050E1C1B05311326060C0405380233110A0110130E05130A01012D");
        Logger.register(GameAssistantController.class, "200E02011E14050E1C1B0531133508011B16300B1A021D");
        Logger.register(GameAssistantMainPresenter.class, "200E02011D0819141B2205360926150A1C0131131315");
        Logger.register(RemoveGamePresenter.class, "350A020B29023106020A342D020502011B012D");
        Logger.register(AddGamePresenter.class, "260B0B233E0A13371D0A173A0902021D");
        Logger.register(RemoveGameActivity.class, "350A020B29023106020A253C131F11061B1D");
        Logger.register(AddGameActivity.class, "260B0B233E0A13260C1B0D290E021E");
        Logger.register(RecentGameHelper.class, "350A020B29023106020A363A040F04030A16090E1310261B01323319120C072C3A0B06021D");
        Logger.register(AppInfoLoader.class, "370A1D093614050E0001293E0917000A1D27300902150003083A15");
        Logger.register(ScreenshotRecorder.class, "340C1D013A09050F001B363A040F04030A263609320600");

        Logger.register(NetworkTrafficController.class, "290A1B1330151D331D0E02390E15240001102D081A0B0A1D");
        Logger.register(NetworkTrafficManager.class, "290A1B1330151D331D0E02390E152A0E0105380204");
        Logger.register(AppTrafficSummary.class, "261F1F302D061001060C372A0A1B061D16");
        Logger.register(NetworkTrafficMainPresenter.class, "290A1B1330151D331D0E02390E152A0E060A0F1513140A01103A15");
        Logger.register(NetworkTrafficAppAdapter.class, "290A1B1330151D331D0E02390E15260B0E142B0204");
        Logger.register(AppNotificationListenerService.class, "261F1F2A30131F01060C052B0E19092306172B0218021D3C012D111F040A");
        Logger.register(SettingsPresenter.class, "340A1B10360911143F1D012C0218130A1D");
        Logger.register(NotificationSettingActivity.class, "29001B0D390E15061B060B313413131B060A3826151306190D2B1E");
        Logger.register(AppLockSettingsController.class, "341A08033A14023300230B3C0C3508011B16300B1A021D");
        Logger.register(AppLockingActivity.class, "261F1F2830041D0E0108253C131F11061B1D");
        Logger.register(LockingScreenManager.class, "260C1B0D290E021E230007340E18003C0C163A0218");
        Logger.register(FingerprintActivity.class, "210601033A1506150601101E04020E19061026");
        Logger.register(LockingScreenController.class, "2B0E1A0A3C0F3A080C040D31003508011B16300B1A021D");
        Logger.register(FloatingLockScreen.class, "210300052B301F090B00131308150C0601030C0404020A01");
        Logger.register(BreakInAlertController.class, "251D0A05342E1826030A162B143508011B16300B1A021D");
        Logger.register(AppLockController.class, "261F1F2830041D240001102D081A0B0A1D");
        Logger.register(PhotoCaptureLegacy.class, "370700103033170C0A1D273E0A13150E5E");
        Logger.register(PhotoCaptureCompat.class, "370700103033170C0A1D273E0A13150E5D");
        Logger.register(PhotoHelper.class, "37070010302F130B1F");
        Logger.register(LockPasswordUtils.class, "37A59C0CCC1FFB6CC20A1FCB01");
        Logger.register(LockedApp.class, "261F1F");
        Logger.register(LockedAppInfo.class, "2B000C0F3A0337171F");
        Logger.register(LockedAppDao.class, "2B000C0F3A0337171F1C203E08");
        Logger.register(AppLockManager.class, "261F1F2830041D2A0E0105380204");
        Logger.register(CleanLockedAppDBJobIntentService.class, "24030A05312B1904040A001E1706232D250B3D2E18130A01100C020411060C01");
        Logger.register(AppLockMonitorService.class, "261F1F2830041D2A00010D2B0804340A1D12360413");
        Logger.register(PinInputView.class, "2B000C0F36091131060A13");
        Logger.register(PatternLockViewFixed.class, "370E1B103A15182B000C0F090E131029061C3A03");
        Logger.register(AppLockFloatingWindow.class, "261F1F2830041D261F1F28361402211D0E0332021813");
        Logger.register(DisguiseLockPresenter.class, "23061C032A0E0502230007343704021C0A0A2B0204");
        Logger.register(ChooseLockPinActivity.class, "2407000B2C023A080C0434360937041B061236130F");
        Logger.register(ConfirmLockActivity.class, "2400010236151B2B000C0F1E04020E19061026");
        Logger.register(ChooseLockPatternActivity.class, "2407000B2C023A080C04343E1302021D01253C131F11061B1D");
        Logger.register(AppLockBaseActivity.class, "261F1F2830041D340A0C112D0234061C0A253C131F11061B1D");
        Logger.register(AppLockAppsAdapter.class, "261F1F2830041D261F1F2D2B021B142E0B052F131315");
        Logger.register(AlertListAdapter.class, "261F1F2830041D2E1B0A092C2612061F1B012D");
        Logger.register(BreakInAlertDetailAdapter.class, "251D0A05342E1826030A162B22120E1B230D2C1337030E1F103A15");
        Logger.register(ConfigChangeController.class, "240001023600350F0E01033A2419091B1D0B330B1315");
        Logger.register(AppMonitorRunner.class, "261F1F2930091F13001D2F3A15180203");
        Logger.register(AppLockPhoneStateReceiver.class, "261F1F2830041D3707000A3A24170B033D013C021F110A1D");
        Logger.register(AppLockEngine.class, "261F1F2830041D2201080D3102");
        Logger.register(ShortcutController.class, "340700162B0403132C000A2B15190B030A16");
        Logger.register(AppDiaryController.class, "261F1F203606041E2C000A2B15190B030A16");

        Logger.register(CameraSupport.class, "21030E17370B1F00071B");
        Logger.register(TorchController.class, "21030E17370B1F00071B2D321722061D08012B2A");
        Logger.register(AppContextHolder.class, "330000083D0604240001102D081A0B0A1D");
        Logger.register(AppSingleton.class, "330000083D06042A0E0105380204");

        Logger.register(BatteryMonitor.class, "250E1B103A150F2A00010D2B0804240001102D081A0B0A1D");

        Logger.register(DeviceUtils.class, "25061B093E17220800030F3613");
        Logger.register(BatteryUtils.class, "250E1B103A150F321B06082C");
        Logger.register(Delay.class, "261F1F312B0E1A14");

        Logger.register(NetworkController.class, "290A1B1330151D240001102D081A0B0A1D");
        Logger.register(NetworkHelper.class, "290A1B1330151D2F0A03143A15");

        Logger.register(RamController.class, "350E0227300902150003083A15");
        Logger.register(PackageScanner.class, "31061D112C341506012C0B311304080303012D");
        Logger.register(ScanCacheEntry.class, "3307060A342620261F06");
        Logger.register(ScanCacheManager.class, "3307060A342620240001102D081A0B0A1D");
        Logger.register(ThirdPartyScanner.class, "3323390D2D1205340C0E0A310204");

        Logger.register(PackageNameTableLoader.class, "370E0C0F3E001333002105320222060D03011B0619");

        Logger.register(MainCardManager.class, "2A0A0B0D3E3402081D0A2C3A0B06021D");
        Logger.register(MainNativeAdHelper.class, "290E1B0D29023A0E0D270133171315");

        Logger.register(PerformanceCardController.class, "370A1D0230151B24030A053126151306190D2B1E");
        Logger.register(SaveMemoryActivityHelper.class, "250E1C010C0417092E0C1036111F1316");
        Logger.register(UiUtils.class, "32263A10360B05");
        Logger.register(FeatureEntryManager.class, "210A0E102A1513143D00112B0204");
        Logger.register(TitleCardView.class, "260B1C273E151231060A13");
        Logger.register(CardDataProvider.class, "330E1C0F0D020512031B222D06110A0A0110");
        Logger.register(CardDistributor.class, "330E1C0F0D020512031B273E15122A0A1C173E0013230E1B051C0818131D0008330204");

        Logger.register(MainPageHelper.class, "370E1B0C17021A170A1D");
        Logger.register(AdsHelper.class, "260B05112C133E02031F012D");

        Logger.register(DuplicateFileFinder.class, "231A1F08360417130A290D330205340C0E0A310204");
        Logger.register(DuplicateFilesDeleteTask.class, "24030A05312303170306073E1313210603012C26051E010C303E141D");
        Logger.register(DuplicateFilesMainPresenter.class, "231A1F08360417130A290D3302052A0E060A0F1513140A01103A15");

        Logger.register(ClearWebBrowserHistoriesService.class, "24030A052D3013052D1D0B281413152706172B08040E0A1C373A15000E0C0A");
        Logger.register(BrowserBottomBar.class, "251D00132C020425001B10300A34061D");
        Logger.register(WebBrowserPresenter.class, "300A0D262D0801140A1D342D020502011B012D");
        Logger.register(WebBrowserBookmarkPresenter.class, "300A0D262D0801140A1D2630081D0A0E1D0F0F1513140A01103A15");
    }

    @Override
    public final void onCreate() {
        // The superclass onCreate runs before anything else, so any setup it does is already in
        // place when the manager's context is used below.
        super.onCreate();

        // Local alias for the manager set in attachBaseContext. Its context and options feed
        // StrictMode-independent setup, EventBus, logging, tracking and the process-name lookup
        // below.
        ApplicationDelegateManager manager = this.delegateManager;
        // In debug builds the thread policy is rebuilt from the current one, so any detections
        // already enabled stay on. Disk reads, disk writes and network access on this thread are
        // added. The only penalty is a log entry, so violations are reported but do not crash the
        // app.
        if (Delay.isDebugBuild()) {
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).detectDiskReads()
                    .detectDiskWrites().detectNetwork().penaltyLog().build());
        }
        // Runs with the manager's context. That context is this application unless the singleton
        // was created earlier with another one.
        StartupInitializer.initialize(manager.context);
        // Crash collection is switched on only in non-debug builds. Debug builds leave the
        // Crashlytics collection setting as it is.
        if (!Delay.isDebugBuild()) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        }

        // The reporter is a singleton. Its callback is set only when none is present. A second
        // initialisation in the same process keeps the first callback and logs an error instead of
        // replacing it.
        ErrorReporter errorReporter = ErrorReporter.getInstance();
        androidx.constraintlayout.core.state.g_2 reporterCallback = new androidx.constraintlayout.core.state.g_2(14);
        ErrorReporter.Callback currentCallback = errorReporter.callback;
        // Declared at method scope so the finally block of the process-name lookup can close it.
        // It stays null unless that lookup opens the cmdline file.
        BufferedReader reader = null;
        if (currentCallback == null) {
            errorReporter.callback = reporterCallback;
        } else {
            ErrorReporter.logger.error("Avoid to call init() method multi times", null);
        }

        try {
            // Builds the default EventBus with logging of posts that find no subscriber turned
            // off. The builder always gets the app's generated subscriber index. It also gets a
            // second index only when the manager's options supply a non-null one.
            EventBusBuilder builder = EventBus.builder();
            builder.logNoSubscriberMessages(false);
            AppSubscriberIndex appIndex = new AppSubscriberIndex();
            builder.addIndex(appIndex);
            SubscriberInfoIndex extraIndex = manager.options.subscriberIndex;
            if (extraIndex != null) {
                builder.addIndex(extraIndex);
            }
            // The default hub may be set only once. If it already exists, an EventBusException is
            // thrown, caught below and only logged, so the earlier hub stays in place and startup
            // goes on.
            builder.installDefaultEventBus();
        } catch (EventBusException e) {
            // Only logged. Startup continues with whichever default bus was already installed.
            Log.e("ApplicationDelegateManager", "Fail to initWhiteList EventBus", e);
        }

        // Logger flags are static, so these assignments apply to every Logger in the process.
        // After this block, debugEnabled equals the debug-build flag, logMode is 0, and
        // frameworkEnabled is true.
        if (Delay.isDebugBuild()) {
            Logger.debugEnabled = true;
        }
        Logger.appTag = "Ora";
        Logger.frameworkEnabled = false;
        Logger.debugEnabled = Delay.isDebugBuild();
        Logger.logMode = 0;
        Logger.frameworkEnabled = true;
        // frameworkEnabled was set to true just above, so the LogCenter setup inside this block
        // runs on each onCreate.
        if (Logger.frameworkEnabled) {
            // The settings use the level from LogLevels.fromValue(0) and the same app tag as
            // Logger.appTag, so both logging paths label output the same way.
            LogSettings.Builder settingsBuilder = new LogSettings.Builder();
            settingsBuilder.logLevel = LogLevels.fromValue(0);
            settingsBuilder.tag = "Ora";
            LogSettings settings = settingsBuilder.build();
            Printer[] printers = {new AndroidLogPrinter()};
            // When LogCenter was already set up in this process, the current platform is told
            // before the settings, printers and writer are replaced. The first setup skips that
            // call.
            if (LogCenter.initialized) {
                Platform.current.onReinitialize();
            }
            LogCenter.initialized = true;
            LogCenter.settings = settings;
            // A single Android log printer is used. The writer is built from the same settings and
            // printer set that are stored on LogCenter, so the static state and the writer stay
            // consistent.
            PrinterSet printerSet = LogCenter.printers = new PrinterSet(printers);
            LogCenter.logger = new LogWriter(settings, printerSet);
        }
        // The log level threshold is 1 when AppState reports debug logging enabled for the
        // manager's context, and 4 otherwise. So a stored flag, not the build type, picks it.
        Logger.setLogLevel(AppState.isDebugLogEnabled(manager.context) ? 1 : 4);
        // The manager's static logger is created only after the logging setup above, so it is
        // built under the final settings.
        ApplicationDelegateManager.logger = new Logger("ApplicationDelegateManager");

        // The manager's context is cast to Application. If it is some other kind of Context, this
        // cast throws ClassCastException before any tracking setup.
        Application application = (Application) manager.context;
        AnalyticsTrackHandler analyticsHandler = new AnalyticsTrackHandler(application);
        Logger adsLogger = AdsHelper.logger;
        // Ads start here, before the tracker below is configured, so any events the ad code sends
        // at this point reach a tracker whose handlers are not yet registered.
        AdsHelper.startAds(this);
        DebugTrackHandler debugHandler = new DebugTrackHandler();
        EasyTracker tracker = EasyTracker.getInstance();
        // Handler order sets the order of init calls and the order in which each handler joins the
        // event and property lists: analytics first, then debug.
        ArrayList<TrackHandler> handlers = new ArrayList<>();
        handlers.add(analyticsHandler);
        handlers.add(debugHandler);
        if (handlers.size() == 0) {
            EasyTracker.logger.error("Please add at least one TrackHandler", null);
        }
        // The tracker requires an Application. A null here throws IllegalArgumentException and
        // stops onCreate.
        if (application == null) {
            throw new IllegalArgumentException("Please set Application");
        }
        tracker.application = application;
        // Each handler is initialised at most once, because it is added to initializedHandlers
        // only after init, and init is skipped if it is already there. It is then added to the
        // event and property lists only if absent. So a second setup pass in the same process adds
        // no duplicates. The copy-on-write lists let other threads iterate them while they are
        // changed.
        for (TrackHandler handler : handlers) {
            CopyOnWriteArrayList initializedHandlers = tracker.initializedHandlers;
            if (!initializedHandlers.contains(handler)) {
                handler.init(tracker.application);
                initializedHandlers.add(handler);
            }
            CopyOnWriteArrayList eventHandlers = tracker.eventHandlers;
            if (!eventHandlers.contains(handler)) {
                eventHandlers.add(handler);
            }
            CopyOnWriteArrayList propertyHandlers = tracker.propertyHandlers;
            if (!propertyHandlers.contains(handler)) {
                propertyHandlers.add(handler);
            }
        }
        // The initialised flag is set only after every handler is registered in all three lists.
        tracker.initialized = true;
        // The first-open check reads the "has_send_first_open_event" flag from the tracker's own
        // "th_easytracker" preferences, defaulting to false. While the flag is unset, a runnable
        // built from the tracker is posted on the tracker's handler with a 2000 ms delay. So this
        // happens on each launch until something stores the flag.
        if (!tracker.application.getSharedPreferences("th_easytracker", Context.MODE_PRIVATE).getBoolean("has_send_first_open_event", false)) {
            tracker.handler.postDelayed(new i0_2(tracker, 5), 2000L);
        }

        // The process name is cached in ProcessUtils.processName, so the lookup below runs only
        // while that cache is null.
        Context context = manager.context;
        String packageName = context.getPackageName();
        Logger processLogger = ProcessUtils.logger;
        String processName = ProcessUtils.processName;
        if (processName == null) {
            try {
                // Reads the current process's cmdline from procfs. ISO-8859-1 maps each byte to
                // one char, so no byte sequence can fail to decode.
                String path = "/proc/" + android.os.Process.myPid() + "/cmdline";
                FileInputStream stream = new FileInputStream(path);
                Charset charset = StandardCharsets.ISO_8859_1;
                InputStreamReader streamReader = new InputStreamReader(stream, charset);
                reader = new BufferedReader(streamReader);
                StringBuilder nameBuilder = new StringBuilder();
                // Reads one char at a time and stops at the first 0 char or at end of stream,
                // where read returns -1. Because cmdline separates its entries with NUL bytes,
                // only the first entry is kept. For example, "pkg:svc" followed by a NUL gives
                // "pkg:svc".
                while (true) {
                    int read = reader.read();
                    if (read <= 0) {
                        break;
                    }
                    nameBuilder.append((char) read);
                }
                processName = nameBuilder.toString();
            } catch (IOException e) {
                // An I/O failure is logged and the name is cleared, so the fallback below takes
                // over.
                processLogger.error(null, e);
                processName = null;
            } finally {
                // The finally block closes the reader on both the success and failure paths.
                IoUtils.closeQuietly(reader);
            }
            // The fallback also runs when the file read succeeds but yields an empty string, as
            // TextUtils.isEmpty treats null and "" alike.
            if (TextUtils.isEmpty(processName)) {
                processLogger.warn("Fail to get process name by /proc/{pid}/cmdline, fallback to list all process mode!",
                        null);
                int myPid = android.os.Process.myPid();
                // "activity" is the ACTIVITY_SERVICE name. The running process list is scanned for
                // the entry whose pid matches this process, and the loop stops at the first match.
                // If the service or the list is null, or no pid matches, the name stays as it was.
                ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                if (activityManager != null) {
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                    if (runningAppProcesses != null) {
                        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                            if (info.pid == myPid) {
                                processName = info.processName;
                                break;
                            }
                        }
                    }
                }
            }
            // The result is cached even when it is still null or empty. A null cache makes the
            // next call retry the whole lookup. An empty string is cached and not retried.
            ProcessUtils.processName = processName;
        }
        // Delegates only run in the main process
        if (packageName.equals(processName)) {
            // initDelegates must run before the loop, which iterates the manager's delegates list.
            manager.initDelegates();
            for (ApplicationDelegate delegate : manager.delegates) {
                Application delegateApplication = (Application) manager.context;
                // Each delegate gets onApplicationCreate in list order, on the main thread, after
                // all the setup above.
                delegate.onApplicationCreate();
            }
        }

        // Double-checked creation of the battery holder singleton, bound to this application. Only
        // the first caller constructs it, and later calls reuse its monitor.
        if (BatteryMonitorHolder.sInstance == null) {
            synchronized (BatteryMonitorHolder.class) {
                if (BatteryMonitorHolder.sInstance == null) {
                    BatteryMonitorHolder.sInstance = new BatteryMonitorHolder(this);
                }
            }
        }
        BatteryMonitor batteryMonitor = BatteryMonitorHolder.sInstance.monitor;
        // BATTERY_CHANGED is a sticky broadcast, so registerReceiver returns the last battery
        // intent straight away. Passing it to onBatteryChanged seeds the monitor's state before
        // any new broadcast arrives. A null return leaves the monitor waiting for the first
        // broadcast.
        BatteryMonitor.BatteryStateReceiver batteryReceiver = batteryMonitor.new BatteryStateReceiver();
        IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        Intent intent = batteryMonitor.context.registerReceiver(batteryReceiver, filter);
        if (intent != null) {
            batteryMonitor.onBatteryChanged(intent);
        }
        // A discharge timer left over from an earlier start is cancelled before the field is
        // replaced, so two discharge samplers never run on the same monitor. The new timer runs
        // SampleBatteryTask at once and then every 60000 ms, on the Timer's own background thread.
        Timer refreshTimer = batteryMonitor.dischargeTimer;
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        (batteryMonitor.dischargeTimer = new Timer()).scheduleAtFixedRate(new SampleBatteryTask(batteryMonitor), 0L, 60000L);
        // The charge and temperature samplers each get their own new Timer with a 100 ms start
        // delay and a one-minute period. These timers are not kept in any field.
        new Timer().scheduleAtFixedRate(new ChargeSampleTask(batteryMonitor), 100L, 60000L);
        new Timer().scheduleAtFixedRate(new TemperatureTask(batteryMonitor), 100L, 60000L);
        // The same cancel-then-replace step is used for chargeTimer. Its replacement runs
        // BatterySampleTask after 100 ms and then every 1000 ms, the shortest period of the four
        // samplers.
        Timer chargeTimer = batteryMonitor.chargeTimer;
        if (chargeTimer != null) {
            chargeTimer.cancel();
        }
        (batteryMonitor.chargeTimer = new Timer()).scheduleAtFixedRate(new BatterySampleTask(batteryMonitor), 100L, 1000L);

        // Double-checked creation of the storage monitor singleton, bound to this application.
        if (StorageMonitor.instance == null) {
            synchronized (StorageMonitor.class) {
                if (StorageMonitor.instance == null) {
                    StorageMonitor.instance = new StorageMonitor(this);
                }
            }
        }
        StorageMonitor storageMonitor = StorageMonitor.instance;
        // The monitoring flag makes the start idempotent. Once it is true, later calls skip the
        // thread start and listener registration, so one monitor never gets two threads or two
        // listeners.
        if (!storageMonitor.monitoring) {
            storageMonitor.monitoring = true;
            // elapsedRealtime is monotonic and keeps counting during deep sleep, so the stored
            // start time is not affected by wall-clock changes. The same value is passed to the
            // monitor thread.
            storageMonitor.startTime = SystemClock.elapsedRealtime();
            StorageMonitor.logger.info("startMonitorStorage");
            long startTime = storageMonitor.startTime;
            storageMonitor.new MonitorThread(startTime).start();
            // The listener wraps the monitor and is added to the event center's listeners, so
            // storage events reach the same monitor whose thread was just started.
            StorageEventCenter eventCenter = StorageEventCenter.getInstance(storageMonitor.context);
            StorageChangeListener storageListener = new StorageChangeListener(storageMonitor);
            eventCenter.listeners.add(storageListener);
        }
    }
}
