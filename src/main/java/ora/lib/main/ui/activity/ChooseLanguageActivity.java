package ora.lib.main.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import app.click.ViewClickListener;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.applovin.exoplayer2.a.w_2;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import common.Logger;

import java.util.ArrayList;
import java.util.Locale;

import listitems.TextThinkItem;
import listitems.ThinkItemAdapter;

import mvp.Presenter;

import state.AppState;

/**
 * Lists the app languages. Position 0 follows the system; a click stores main/language (w_2#17).
 */
public class ChooseLanguageActivity extends BaseActivity<Presenter> {
    public static final Logger logger = Logger.create(ChooseLanguageActivity.class);
    /** Language tags as AppState.toLocale reads them; "" means the system language. */
    public static final String[] languages = {"", "en", "de", "es", "fr", "it", "pt", "ru", "ja", "ko", "zh_CN", "zh_TW"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language);

        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.language);
        configure.setBackClickListener(new ViewClickListener(this, 15));
        configure.apply();

        SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        String current = preferences == null ? null : preferences.getString("language", null);
        w_2 itemClickListener = new w_2(this, 17);
        ArrayList<TextThinkItem> items = new ArrayList<>();
        for (int i = 0; i < languages.length; i++) {
            Locale locale = AppState.toLocale(languages[i]);
            String title = locale == null ? getString(R.string.follow_system) : locale.getDisplayName(locale);
            TextThinkItem item = new TextThinkItem(this, i, title);
            if (TextUtils.isEmpty(current) ? i == 0 : languages[i].equals(current)) {
                item.setValue("\u2713");
            }
            item.setThinkItemClickListener(itemClickListener);
            items.add(item);
        }
        ((ThinkList) findViewById(R.id.tl_main)).setAdapter(new ThinkItemAdapter(items));
    }
}
