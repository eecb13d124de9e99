package ora.lib.main.ui.activity;

import android.os.Bundle;

import app.ads.CallbackDispatcher;
import app.ui.sticky.ClickDispatcher;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import listitems.TextThinkItem;
import listitems.ThinkItemAdapter;

import mvp.Presenter;

/**
 * The privacy screen of the settings; its row 1 opens the privacy policy (CallbackDispatcher#16).
 */
public class PrivacyActivity extends BaseActivity<Presenter> {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.privacy);
        configure.setBackClickListener(new ClickDispatcher(this, 18));
        configure.apply();

        ArrayList<TextThinkItem> items = new ArrayList<>();
        TextThinkItem policyItem = new TextThinkItem(this, 1, getString(R.string.privacy_policy));
        policyItem.setThinkItemClickListener(new CallbackDispatcher(this, 16));
        items.add(policyItem);
        ((ThinkList) findViewById(R.id.tl_main)).setAdapter(new ThinkItemAdapter(items));
    }
}
