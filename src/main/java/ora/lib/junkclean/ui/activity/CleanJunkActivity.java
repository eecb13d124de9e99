package ora.lib.junkclean.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import base.ResultPageActivity;

import clean.master.battery.antivirus.ora.R;

import cleanui.CleaningListener;

import com.welvelix.common.ui.view.TitleBar;

import common.TaskExecutor;

import format.FileSizeFormatter;

import holder.DataHolder;

import junkmodel.JunkItem;

import junktask.CleanJunkTask;

import mvp.Presenter;

import ora.lib.junkclean.ui.view.JunkCleaningView;

import result.ScanResultSummary;

import tracking.TrackingEvent;

/**
 * Deletes the junk chosen on the scan screen while the cleaning animation plays, then opens the
 * task-result page with the size freed.
 */
public class CleanJunkActivity extends ResultPageActivity<Presenter> {
    public static final String KEY_JUNK_ITEMS = "clean_junk://junk_items";

    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean isCleanDone;
    public long freedSize;
    public JunkCleaningView junkCleaningView;

    public static void start(Context context, List<JunkItem> items) {
        DataHolder.getInstance().put(new ArrayList<>(items), KEY_JUNK_ITEMS);
        context.startActivity(new Intent(context, CleanJunkActivity.class));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_junk);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(getString(R.string.title_junk_clean));
        configure.setBackClickListener(v -> finish());
        configure.apply();
        junkCleaningView = findViewById(R.id.junk_cleaning_view);

        List<JunkItem> items = (List<JunkItem>) DataHolder.getInstance().get(KEY_JUNK_ITEMS);
        DataHolder.getInstance().put(null, KEY_JUNK_ITEMS);
        if (items == null || items.isEmpty()) {
            isCleanDone = true;
            showCleanResult(true);
            return;
        }
        long size = 0;
        for (JunkItem item : items) {
            size += item.size;
        }
        CleanJunkTask task = new CleanJunkTask(this, items);
        task.callback = freed -> {
            freedSize = freed;
            isCleanDone = true;
        };
        TaskExecutor.execute(task, new Void[0]);
        junkCleaningView.listener = new CleaningListener(this);
        junkCleaningView.startCleaning(size);
    }

    /** Opens the result page, at once or after the finished animation has shown a moment. */
    public final void showCleanResult(boolean immediately) {
        String message = freedSize > 0 ? getString(R.string.text_junk_cleaned, FileSizeFormatter.format(1, freedSize))
                : getString(R.string.text_no_junk_cleaned);
        showResultPage(1, new ScanResultSummary(getString(R.string.title_junk_clean), message),
                new TrackingEvent("N_TR_JunkClean"), null, immediately ? 0 : 500);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
