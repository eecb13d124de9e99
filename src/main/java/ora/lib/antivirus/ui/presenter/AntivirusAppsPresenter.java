package ora.lib.antivirus.ui.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import common.Logger;
import contract.AppScanPresenter;
import contract.AppScanView;
import engine.LocalScanEngine;
import model.PackageScanItem;
import mvp.BasePresenter;
import ora.lib.common.avengine.model.ScanResult;
import scan.PackageScanner;
import scan.ThreatSummary;
import store.ScanDatabase;
import thirdparty.ScanProgressListener;

/**
 * Scans one app (a newly installed one, say) with the package scan engine and the local pattern,
 * and puts it on the ignore list on request.
 */
public class AntivirusAppsPresenter extends BasePresenter<AppScanView> implements AppScanPresenter {
    public static final Logger LOG = Logger.create(AntivirusAppsPresenter.class);

    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Hands the scan's verdict to the view on the main thread (h_2 case 16). */
    public static final class ScanListener {
        public final AntivirusAppsPresenter presenter;

        public ScanListener(AntivirusAppsPresenter presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * The worst verdict for the package (score 0 when nothing matched or the package can't be
     * read); runs on a worker thread.
     */
    public static ScanResult scanPackage(PackageScanner scanner, String packageName) {
        Context context = scanner.context;
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            LOG.error("Package not found: " + packageName, e);
            return ScanResult.create(0, packageName, null, null);
        }
        if (info.applicationInfo == null || info.applicationInfo.publicSourceDir == null) {
            return ScanResult.create(0, packageName, null, null);
        }
        final ScanResult[] worst = new ScanResult[1];
        List<ScanResult> results = scanner.scanPackages(new ArrayList<>(Collections.singletonList(info)), new ScanProgressListener() {
            @Override
            public void onProgress(ScanResult result, int progress) {
                if (result != null && (worst[0] == null || result.score > worst[0].score)) {
                    worst[0] = result;
                }
            }

            @Override
            public void onComplete(int resultCount) {
            }
        });
        for (ScanResult result : results) {
            if (worst[0] == null || result.score > worst[0].score) {
                worst[0] = result;
            }
        }
        LocalScanEngine engine = scanner.localScanner;
        ScanResult local = engine.scan((PackageScanItem) new PackageScanner.PackageInfoTask(info).compute());
        if (local != null && (worst[0] == null || local.score > worst[0].score)) {
            worst[0] = local;
        }
        if (worst[0] == null) {
            worst[0] = ScanResult.create(0, packageName, null, null);
        }
        String summary = ThreatSummary.getSummary(context, worst[0].virusName);
        if (summary != null) {
            worst[0].summary = summary;
        }
        return worst[0];
    }

    @Override
    public void scanApp(final String packageName) {
        AppScanView v = view;
        if (v == null) {
            return;
        }
        v.onScanStart();
        final PackageScanner scanner = new PackageScanner(v.getContext());
        final ScanListener listener = new ScanListener(this);
        new Thread(() -> handler.post(new androidx.browser.trusted.h_2(16, listener, scanPackage(scanner, packageName)))).start();
    }

    @Override
    public void ignoreApp(String packageName) {
        if (view == null) {
            return;
        }
        new ScanDatabase(view.getContext()).addIgnoredApp(packageName);
        view.onThreatIgnored();
    }
}
