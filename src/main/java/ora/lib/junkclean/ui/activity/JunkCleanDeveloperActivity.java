package ora.lib.junkclean.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.List;

import app.ads.MultiCallback;
import app.ui.callbacks.ViewClickHandler;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import junkclean.JunkCleanConfig;

import junkdev.JunkCleanDevPresenter;

import listitems.TextThinkItem;
import listitems.ThinkItemAdapter;

import mvp.PresenterBinding;
import mvpview.BaseView;

import ora.lib.junkclean.ui.presenter.JunkCleanDeveloperPresenter;

/**
 * Junk clean's developer screen (developer row 306): the last clean time, a debug scan and
 * clearing junk clean's data; rows go to MultiCallback kind 12.
 */
@PresenterBinding(JunkCleanDeveloperPresenter.class)
public class JunkCleanDeveloperActivity extends BaseActivity<JunkCleanDevPresenter> implements BaseView {
    public static final int DEFAULT_STATE = 0;

    private String scanSummary = "-";

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(getString(R.string.title_junk_clean));
        configure.setBackClickListener(new ViewClickHandler(this, 11));
        configure.apply();
        refresh();
    }

    public final void showScanSummary(String summary) {
        scanSummary = summary;
        refresh();
    }

    public final void refresh() {
        long lastCleanTime = JunkCleanConfig.getLastReminderTime(this);
        List<TextThinkItem> items = new ArrayList<>();
        TextThinkItem lastCleanItem = new TextThinkItem(this, 1, "Last Clean Time");
        lastCleanItem.setValue(lastCleanTime <= 0 ? "-" : DateUtils.formatDateTime(this, lastCleanTime,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR));
        items.add(lastCleanItem);
        TextThinkItem scanItem = new TextThinkItem(this, 2, "Debug Scan");
        scanItem.setValue(scanSummary);
        items.add(scanItem);
        items.add(new TextThinkItem(this, 3, "Clear Junk Clean Data"));
        for (TextThinkItem item : items) {
            item.setThinkItemClickListener(new MultiCallback(this, 12));
        }
        ((ThinkList) findViewById(R.id.tl_main)).setAdapter(new ThinkItemAdapter(items));
    }
}
