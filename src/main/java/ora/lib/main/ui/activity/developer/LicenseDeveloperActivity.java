package ora.lib.main.ui.activity.developer;

import android.os.Bundle;

import app.ads.MultiCallback;
import app.ui.callbacks.ViewClickHandler;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import listitems.TextThinkItem;
import listitems.ThinkItemAdapter;

import mvp.Presenter;

/**
 * Developer tools of the licence: row 1 opens the licence info page, row 2 the one-off sale
 * screen (MultiCallback's licence branch). Nothing here changes the licence.
 */
public class LicenseDeveloperActivity extends BaseActivity<Presenter> {
    public static final int DEFAULT_STATE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer);

        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle("License");
        configure.setBackClickListener(new ViewClickHandler(this, 15));
        configure.apply();

        MultiCallback itemClickListener = new MultiCallback(this, 10);
        ArrayList<TextThinkItem> items = new ArrayList<>();
        items.add(new TextThinkItem(this, 1, "License Info"));
        items.add(new TextThinkItem(this, 2, "One-off Sale"));
        for (TextThinkItem item : items) {
            item.setThinkItemClickListener(itemClickListener);
        }
        ((ThinkList) findViewById(R.id.tl_main)).setAdapter(new ThinkItemAdapter(items));
    }
}
