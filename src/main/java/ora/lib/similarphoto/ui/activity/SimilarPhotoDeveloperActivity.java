package ora.lib.similarphoto.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import clean.master.battery.antivirus.ora.R;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;
import listitems.TextThinkItem;
import listitems.ThinkItemAdapter;
import mvp.Presenter;

/**
 * Developer screen of similar photos: shows the times kept in the "similar_photo" preferences; a
 * tap on a row clears that time, so the reminder or the daily bin purge can run again.
 */
public class SimilarPhotoDeveloperActivity extends BaseActivity<Presenter> {
    private static final String[] KEYS = {"last_entered_similar_photos_time", "last_clean_recycled_photo_bin_time"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle("Similar Photos");
        configure.setBackClickListener(v -> finish());
        configure.apply();
        refresh();
    }

    private void refresh() {
        SharedPreferences prefs = getSharedPreferences("similar_photo", Context.MODE_PRIVATE);
        List<TextThinkItem> items = new ArrayList<>();
        for (int i = 0; i < KEYS.length; i++) {
            TextThinkItem item = new TextThinkItem(this, i, KEYS[i]);
            long time = prefs.getLong(KEYS[i], -1);
            item.setValue(time < 0 ? "-" : DateUtils.formatDateTime(this, time,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR));
            item.setThinkItemClickListener((position, id) -> {
                prefs.edit().remove(KEYS[id]).apply();
                refresh();
            });
            items.add(item);
        }
        ((ThinkList) findViewById(R.id.tl_main)).setAdapter(new ThinkItemAdapter(items));
    }
}
