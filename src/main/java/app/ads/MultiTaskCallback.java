package app.ads;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.arch.core.util.Function;
import androidx.cardview.widget.CardView;
import androidx.core.util.Predicate;

import adcallback.DefaultNativeAdCallback;
import adlayout.NativeAdLayouts;
import appusage.AppUsageController;
import appusagemodel.UsageRecords;
import contracts.AppUsageView;

import clean.master.battery.antivirus.ora.R;

import com.adtiny.core.AdsManager;
import com.applovin.exoplayer2.a.i0_2;
import com.applovin.exoplayer2.h.s_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.welvelix.common.ui.view.TitleBar;

import state.AppState;
import crashreport.CrashReport;
import encoding.EncodingException;
import tasks.GameOpenTask;
import tasks.GameOpenTask;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import json.JsonFields;
import listitems.ThinkItem;
import logs.TransportLog;
import util.LogUtils;
import notification.AppDiaryNotificationBuilder;

import ora.clean.ui.view.HomeFeaturesView;
import ora.lib.antivirus.ui.activity.AntivirusDeveloperActivity;
import ora.lib.appdiary.ui.activity.AppDiaryActivity;
import ora.lib.appdiary.ui.activity.AppDiarySettingsActivity;
import ora.lib.battery.ui.activity.BatteryDeveloperActivity;
import ora.lib.devicestatus.ui.activity.DeviceStatusActivity;
import ora.lib.duplicatefiles.ui.activity.DuplicateFilesMainActivity;
import ora.lib.emptyfolder.ui.activity.EmptyFolderMainActivity;
import ora.lib.emptyfolder.ui.activity.EmptyFolderSettingsActivity;
import ora.lib.gameassistant.model.GameApp;
import ora.lib.gameassistant.ui.activity.GameAssistantAnimActivity;
import ora.lib.main.ui.activity.developer.MiscInfoDebugActivity;
import ora.lib.calvovia.model.ScreenshotImage;
import ora.lib.calvovia.ui.presenter.ScreenshotMainPresenter;
import ora.lib.similarphoto.ui.activity.PhotoRecycleBinActivity;
import ora.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

import org.json.JSONObject;

import permission.PermissionHelper;
import prompt.PromptView;
import io.reactivex.rxjava3.core.ObservableEmitter;
import relay.Relay;
import reportio.ReportFiles;
import response.ServerResponse;
import stateproxy.StateSaveProxy;
import statesave.StateSaveListener;
import toggle.ToggleController;
import toggle.ToggleGroup;
import transport.HttpTransportBackend;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import wifiscan.WifiScanHelper;

/**
 * Shared callback that dispatches on {@code kind} to the behaviour belonging to {@code target}.
 */
public final class MultiTaskCallback implements JsonFields.KeyFilter, s_2.a_2, com.facebook.internal.l_2.a_2,
        StateSaveListener, Continuation, WifiScanHelper.Listener, HomeFeaturesView.HomeFeaturesListener,
        Relay.Listener, TitleBar.OnTitleButtonClickListener, ObservableOnSubscribe, PromptView.Listener,
        ThinkItem.OnItemClickListener, AdsManager.NativeAdCallback,
        GameOpenTask.Callback, OnCompleteListener, Function, Predicate,
        ToggleGroup.OnToggleListener, tasks.DisguiseLockTask.Callback {

    public final int kind;
    public final Object target;

    /**
     * kind picks the branch in methods that switch on it, and target must have the type that
     * branch casts to, or a ClassCastException follows. Methods without a switch ignore kind.
     */
    @Override
    public final void onDisguiseAppsLoaded(java.util.ArrayList<model.DisguiseApp> rows) {
        // Disguise lock (12): the rows of an already set-up screen; the switch follows the setting.
        contract.DisguiseLockView view = (contract.DisguiseLockView) ((ora.lib.applock.ui.presenter.DisguiseLockPresenter) target).view;
        if (view != null) {
            view.updateDisguiseApps(rows);
        }
    }

    public MultiTaskCallback(Object obj, int kind){
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object apply(Object input) {
        try {
            switch (this.kind) {

                case 4: {
                    HttpTransportBackend backend = (HttpTransportBackend) target;
                    HttpTransportBackend.HttpRequest request = (HttpTransportBackend.HttpRequest) input;
                    String requestTag = TransportLog.tag("CctTransportBackend");
                    if (Log.isLoggable(requestTag, Log.INFO)) {
                        Log.i(requestTag, String.format("Making request to: %s", request.url));
                    }
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30000 ms (30 s), while the read timeout
                    // comes from the backend.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed here, so 301, 302 and 307 reach the caller as a
                    // status code with the Location URL instead.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // The API key header is sent only when the request carries a key.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Closing the gzip stream at the end of this block writes the gzip trailer, so
                    // the request body is complete before getResponseCode waits for the reply.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                        backend.encoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(gzipStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new HttpTransportBackend.HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new HttpTransportBackend.HttpResponse(400, null, 0L);
                    }
                    int responseCode = connection.getResponseCode();
                    String statusTag = TransportLog.tag("CctTransportBackend");
                    if (Log.isLoggable(statusTag, Log.INFO)) {
                        Log.i(statusTag, String.format("Status Code: %d", responseCode));
                    }
                    TransportLog.debug("CctTransportBackend", "Content-Type: %s",
                            connection.getHeaderField("Content-Type"));
                    TransportLog.debug("CctTransportBackend", "Content-Encoding: %s",
                            connection.getHeaderField("Content-Encoding"));
                    // If the Location header is absent, new URL(null) throws
                    // MalformedURLException, which leaves apply through rethrow.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String location = connection.getHeaderField("Location");
                        return new HttpTransportBackend.HttpResponse(responseCode, new URL(location), 0L);
                    }
                    // Any other non-200 status, including other 3xx codes, returns with no URL and
                    // a wait of 0, and the body is never read.
                    if (responseCode != 200) {
                        return new HttpTransportBackend.HttpResponse(responseCode, null, 0L);
                    }
                    // The reply is unzipped only when the server names gzip in Content-Encoding.
                    // Otherwise the raw stream is parsed.
                    try (InputStream inputStream = connection.getInputStream();
                         InputStream bodyStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                 ? new GZIPInputStream(inputStream) : inputStream) {
                        // On a 200 response, waitMillis is the only value taken from the parsed
                        // body.
                        long waitMillis = ServerResponse.parse(
                                new BufferedReader(new InputStreamReader(bodyStream))).waitMillis;
                        return new HttpTransportBackend.HttpResponse(responseCode, null, waitMillis);
                    }
                }
                // Every kind other than 4 builds the notification view, so target must be an
                // AppDiaryNotificationBuilder and input a layout resource id.
                default: {
                    AppDiaryNotificationBuilder builder = (AppDiaryNotificationBuilder) target;
                    Integer layoutId = (Integer) input;
                    Context context = builder.context;
                    RemoteViews views = new RemoteViews(context.getApplicationContext().getPackageName(),
                            layoutId.intValue());
                    views.setTextViewText(R.id.tv_title,
                            Html.fromHtml(context.getResources().getString(R.string.app_diary_notification_text)));
                    views.setTextViewText(R.id.tv_content, context.getResources().getString(R.string.slogan_app_diary));
                    views.setImageViewResource(R.id.iv_logo, R.drawable.keep_ic_notification_app_diary);
                    views.setTextViewText(R.id.btn_action, context.getString(R.string.check));
                    // On API level 31 and above the icon frame is hidden. Below that it stays
                    // visible.
                    views.setViewVisibility(R.id.fl_icon, Build.VERSION.SDK_INT >= 31 ? View.GONE : View.VISIBLE);
                    return views;
                }

            }
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException leave unwrapped, so callers see the original
            // type even though apply declares none. A cast that fails because kind and target do
            // not match also leaves here.
            throw rethrow(thrown);
        }
    }

    @Override
    public final boolean hasJsonKey(String str) {

        return ((JSONObject) target).has(str);

    }

    @Override
    public final void onItemClick(int requestCode, int result) {
        switch (this.kind) {
            case 9: {
                AntivirusDeveloperActivity activity = (AntivirusDeveloperActivity) target;
                // Only result 1 starts the cleaning thread and the toast. Other results are
                // ignored.
                if (result == 1) {
                    new Thread(new i0_2(activity, 10)).start();
                    Toast.makeText(activity, "Cleaning...", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                BatteryDeveloperActivity activity = (BatteryDeveloperActivity) target;
                // Only result 3 opens the level dialog, which receives the value read for
                // debug_battery_percent under currentNumber.
                if (result == 3) {
                    int currentNumber = AppState.preferences.getInt(activity, 20, "debug_battery_percent");
                    BatteryDeveloperActivity.BatteryLevelDialogFragment dialog =
                            new BatteryDeveloperActivity.BatteryLevelDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentNumber", currentNumber);
                    dialog.setArguments(bundle);
                    dialog.show(activity.getSupportFragmentManager(), "BatteryLevelDialogFragment");
                }
                return;
            }
        }
    }

    @Override
    public final s_2 createProgressiveMediaExtractor() {

                    return com.applovin.exoplayer2.h.u_2.a_2.b((com.applovin.exoplayer2.e.l_2) target);

    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        AppUsageController controller = AppUsageController.getInstance(((AppUsageView) target).getContext());
        UsageRecords records = new UsageRecords();
        Calendar calendar = Calendar.getInstance();
        // The query window runs from one year before now up to now, in yearly buckets.
        calendar.add(Calendar.YEAR, -1);
        Context context = controller.context;
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // Without a UsageStatsManager only an error is logged, and records stay empty.
        if (usageStatsManager == null) {
            AppUsageController.LOG.error("Fail to get UsageStatsManager", null);
        } else {
            AppUsageController.collectUsage(context, records, usageStatsManager.queryUsageStats(
                    UsageStatsManager.INTERVAL_YEARLY, calendar.getTimeInMillis(), System.currentTimeMillis()));
        }
        // One value is always emitted and then completed, so subscribers get an empty UsageRecords
        // rather than nothing when the service is missing.
        emitter.onNext(records);
        emitter.onComplete();
    }

    @Override
    public final void logRemoveComplete() {
        GameAssistantAnimActivity.LOG.debug("==> onRemoveComplete " + ((GameApp) this.target).packageName);
    }

    @Override
    public final void onTitleButtonClick() {
        switch (this.kind) {

            // Each listed kind opens its own screen. Any other kind falls through to the photo
            // recycle bin, so target must then be a SimilarPhotoMainActivity.
            case 10: {
                Context context = (AppDiaryActivity) this.target;
                context.startActivity(new Intent(context, AppDiarySettingsActivity.class));
                return;
            }
            case 17: {
                DuplicateFilesMainActivity activity = (DuplicateFilesMainActivity) this.target;
                new DuplicateFilesMainActivity.FilterDialogFragment().showSafely(activity, "FilterDialogFragment");
                return;
            }
            case 18: {
                Context context = (EmptyFolderMainActivity) this.target;
                context.startActivity(new Intent(context, EmptyFolderSettingsActivity.class));
                return;
            }
            default: {
                Context context = (SimilarPhotoMainActivity) this.target;
                context.startActivity(new Intent(context, PhotoRecycleBinActivity.class));
                return;
            }

        }
    }

    @Override
    public final void saveState(Bundle bundle) {
        ((StateSaveProxy) this.target).delegate.saveState(bundle);
    }

    @Override
    public final void g(boolean bl) {
        String data = (String) this.target;
        // Nothing is parsed or written unless bl is true.
        if (bl) {
            try {
                CrashReport report = new CrashReport(data);

                // A file is written only when both message and timestamp are set. A parse or write
                // failure is swallowed and no file appears.
                if (report.message != null && report.timestamp != null) {
                    ReportFiles.write(report.fileName, report.toString());
                }
            } catch (Exception e) {
                // invalid report data is ignored
            }
        }

    }

    @Override
    public final void forwardToOuter() {

                    ((ForwardingHost.Forwarder) target).host.handleForward();

    }

    @Override
    public final boolean test(Object photoItem) {
        return ((ScreenshotMainPresenter) this.target).isSelected((ScreenshotImage) photoItem);
    }

    @Override
    public final void setEnabledState(boolean bl) {
        ((ToggleController) this.target).applyEnabled(bl);
    }

    @Override
    public final void onComplete(Task task) {
        MiscInfoDebugActivity activity = (MiscInfoDebugActivity) target;
        // On failure only an error is logged, and the previous token and comment stay as they
        // were.
        if (!task.isSuccessful()) {
            MiscInfoDebugActivity.LOG.error("Fetching FCM registration token failed", task.getException());
        } else {
            String result = (String) task.getResult();
            LogUtils.debugWithValue("Refreshed token: ", result, MiscInfoDebugActivity.LOG);
            // The token is kept on the activity and also shown as the item's comment.
            activity.fcmToken = result;
            activity.fcmTokenItem.setComment(result);
        }
    }

    @Override
    public final void onNativeAdLoaded() {
        DeviceStatusActivity activity = (DeviceStatusActivity) target;
        // Once the activity is finishing, the loaded ad is not shown.
        if (!activity.isFinishing()) {
            CardView adCard = activity.findViewById(R.id.cv_ad_container);
            LinearLayout adContainer = activity.findViewById(R.id.ll_ad_container);
            // The card is made visible and the container set to white before the presenter fills
            // it.
            adCard.setVisibility(View.VISIBLE);
            adContainer.setBackgroundColor(Color.WHITE);
            activity.nativeAdPresenter.showAd(adContainer, NativeAdLayouts.defaultLayout(), "N_DeviceStatus",
                    new DefaultNativeAdCallback());
        }
    }

    @Override
    public final Object then(Task task) {
        // Always returns null. Only the completion source carries the outcome.
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)this.target;
        // trySetResult and trySetException return false instead of throwing when the source is
        // already complete, so a second completion is dropped.
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
            return null;
        }
        // A failed task without an exception leaves the source untouched, so it stays incomplete.
        if (task.getException() == null) return null;
        taskCompletionSource.trySetException(task.getException());
        return null;
    }

    @Override
    public final void startSecurityScan() {
        ((WifiSecurityMainActivity) this.target).getPresenter().checkWifiState();
    }

    // Lets checked exceptions leave apply(), which cannot declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as is. The return type only
        // lets call sites write throw rethrow(...).
        throw (T) thrown;
    }

}
