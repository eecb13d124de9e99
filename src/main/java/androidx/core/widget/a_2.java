package androidx.core.widget;

import android.app.Activity;

import app.main.AppOpenAdListener;
import app.main.AppOpenAdTimer;

/**
 * The app's runnable dispatcher, despite its package: the case number picks the branch and target
 * is the object it works on. Each feature's owner adds its own cases.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 17: {
                // WhatsApp developer screen, on a worker thread: a 10 MB junk file in each trash
                // folder of WhatsApp on shared storage.
                java.io.File root = android.os.Environment.getExternalStorageDirectory();
                for (String path : (java.util.List<String>) ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerDeveloperActivity.allDirs) {
                    java.io.File dir = new java.io.File(root, path);
                    if (dir.isDirectory() || dir.mkdirs()) {
                        ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerDeveloperActivity.createJunkFile(new java.io.File(dir, "junk_" + System.currentTimeMillis()));
                    }
                }
                return;
            }
            case 7: {
                // Back-to-front landing: the app-open ad has loaded in time.
                AppOpenAdTimer timer = (AppOpenAdTimer) target;
                Activity activity = timer.activity;
                if (!activity.isFinishing()) {
                    com.adtiny.core.d_2.b().h.a(activity, "O_AppBackToFront", new AppOpenAdListener(timer));
                }
                return;
            }
            case 14: {
                // Screenshot recycle bin: the restore finished, reload what is left.
                ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity activity = (ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity) target;
                android.widget.Toast.makeText(activity, clean.master.battery.antivirus.ora.R.string.toast_screenshots_restored, android.widget.Toast.LENGTH_SHORT).show();
                activity.showRecycledGroups(((contract.ScreenshotRecycleBinPresenterContract) activity.getPresenter()).getGroups());
                return;
            }
            case 10: {
                // Speed test: a second after the test ended, the gauge gives way to the restart area.
                ora.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity activity = (ora.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity) target;
                activity.gaugeView.setVisibility(android.view.View.GONE);
                activity.lottieContainer.setVisibility(android.view.View.VISIBLE);
                activity.lottieView.setVisibility(android.view.View.VISIBLE);
                activity.lottieView.playAnimation();
                return;
            }
            case 12:
                // Speed test upload timer tick: show the running upload speed.
                ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter.onTimerTick(((app.networkspeed.timers.NetworkSpeedTestBackupTimer) target).presenter);
                return;
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
