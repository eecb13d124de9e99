package ora.lib.antivirus.ui.presenter;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import common.Logger;
import contract.AntivirusMainPresenterContract;
import contract.AntivirusMainView;
import model.IgnoredApp;
import mvp.BasePresenter;
import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.SafetyThreatData;
import ora.lib.antivirus.model.ThreatData;
import ora.lib.antivirus.model.VirusRiskThreatData;
import scan.PackageScanner;
import scanner.VirusScanResult;
import scanner.VirusScanner;
import store.ScanDatabase;
import utils.DeviceUtils;

/**
 * Runs the antivirus scan for the scan screen and acts on the threats it lists.
 */
public class AntivirusMainPresenter extends BasePresenter<AntivirusMainView> implements AntivirusMainPresenterContract {
    public static final Logger LOG = Logger.create(AntivirusMainPresenter.class);

    public VirusScanner virusScanner;
    public RiskThreatData pendingUninstall;
    public int threatCount;

    /** Maps a step's own percentage into the overall progress; each step ends at its stepEnds entry. */
    public static final class ProgressCalculator {
        public final int[] stepEnds;

        public ProgressCalculator(int[] stepEnds) {
            this.stepEnds = stepEnds;
        }

        public final int calculate(int stepEnd, int percent) {
            int start = 0;
            for (int end : stepEnds) {
                if (end == stepEnd) {
                    break;
                }
                start = end;
            }
            return start + (stepEnd - start) * Math.max(0, Math.min(100, percent)) / 100;
        }
    }

    /** Relays the scan's steps to the view; runs on the main thread. */
    public final class ScanCallback implements VirusScanner.Listener {
        public final AntivirusMainPresenter outer = AntivirusMainPresenter.this;
        public final boolean deepScan;
        public final ProgressCalculator progressCalculator;
        private final int virusEnd;
        private final int malwareEnd;

        public ScanCallback(boolean deepScan) {
            this.deepScan = deepScan;
            this.virusEnd = deepScan ? 50 : 60;
            this.malwareEnd = deepScan ? 80 : 100;
            this.progressCalculator = new ProgressCalculator(deepScan ? new int[]{4, 50, 80, 100} : new int[]{4, 60, 100});
        }

        @Override
        public void onAppsLoaded(int count) {
            AntivirusMainView v = view;
            if (v != null) {
                v.finishAppScan(count);
            }
        }

        @Override
        public void onVirusScanStart() {
            if (view != null) {
                view.showVirusScanning();
            }
        }

        @Override
        public void onVirusProgress(int scanned, int percent) {
            if (view != null) {
                view.updateVirusScanProgress(scanned);
                view.updateScanProgress(progressCalculator.calculate(virusEnd, percent));
            }
        }

        @Override
        public void onVirusScanFinished(int count) {
            if (view != null) {
                view.finishVirusScan(count);
            }
        }

        @Override
        public void onMalwareScanStart() {
            if (view != null) {
                view.showMalwareScanning();
            }
        }

        @Override
        public void onMalwareProgress(int scanned, int percent) {
            if (view != null) {
                view.updateMalwareProgress(scanned);
                view.updateScanProgress(progressCalculator.calculate(malwareEnd, percent));
            }
        }

        @Override
        public void onMalwareScanFinished(int count) {
            if (view != null) {
                view.finishMalwareScan(count);
            }
        }

        @Override
        public void onFileScanStart() {
            if (view != null) {
                view.showFileScanning();
            }
        }

        @Override
        public void onFileProgress(int scanned, String fileName) {
            if (view != null) {
                view.updateFileScanProgress(scanned);
                view.setDetailsText(fileName);
            }
        }

        @Override
        public void onFileScanFinished(int threats) {
            if (view != null) {
                view.updateFileScanResult(threats);
                view.updateScanProgress(100);
            }
        }

        @Override
        public void onThreatCountChanged(int count) {
            if (view != null) {
                view.showThreatIconState(count);
            }
        }

        @Override
        public void onScanFinished(VirusScanResult result) {
            threatCount = result.getThreatCount();
            if (view != null) {
                view.updateScanProgress(100);
                view.onScanResult(result);
            }
        }
    }

    @Override
    public void startScan(boolean deepScan) {
        AntivirusMainView v = view;
        if (v == null) {
            return;
        }
        v.startAppScanning();
        v.startScanAnimator();
        // PackageScanner posts its debug toasts to the thread that creates it: this main thread
        PackageScanner packageScanner = new PackageScanner(v.getContext());
        Set<String> ignored = new HashSet<>();
        for (IgnoredApp app : packageScanner.database.getIgnoredApps()) {
            ignored.add(app.packageName);
        }
        virusScanner = new VirusScanner(v.getContext(), packageScanner, ignored, deepScan, new ScanCallback(deepScan));
        virusScanner.start();
    }

    @Override
    public void onAppUninstalled() {
        RiskThreatData threat = pendingUninstall;
        pendingUninstall = null;
        // The uninstall may have been cancelled: only a package that is gone leaves the list
        if (threat != null && view != null && !DeviceUtils.isAppInstalled(view.getContext(), threat.packageName)) {
            view.onThreatDeleted(threat);
        }
    }

    @Override
    public void updateThreatCount(int count) {
        threatCount = count;
    }

    @Override
    public void cleanThreat(ThreatData threatData) {
        if (view == null) {
            return;
        }
        if (threatData instanceof VirusRiskThreatData && ((VirusRiskThreatData) threatData).category == VirusRiskThreatData.CATEGORY_FILE) {
            File file = new File(((VirusRiskThreatData) threatData).targetPackage);
            if (!file.exists() || file.delete()) {
                view.onThreatDeleted(threatData);
            }
        } else if (threatData instanceof RiskThreatData) {
            pendingUninstall = (RiskThreatData) threatData;
            view.uninstallApp(pendingUninstall);
        } else if (threatData instanceof SafetyThreatData) {
            ignoreThreat(threatData);
        }
    }

    @Override
    public void ignoreThreat(ThreatData threatData) {
        if (view == null) {
            return;
        }
        String packageName = threatData instanceof RiskThreatData ? ((RiskThreatData) threatData).packageName
                : threatData instanceof SafetyThreatData ? ((SafetyThreatData) threatData).packageName : null;
        if (packageName != null) {
            new ScanDatabase(view.getContext()).addIgnoredApp(packageName);
        }
        view.onThreatDeleted(threatData);
    }

    @Override
    public void onDestroy() {
        if (virusScanner != null) {
            virusScanner.cancelled = true;
            virusScanner.listener = null;
        }
        super.onDestroy();
    }
}
