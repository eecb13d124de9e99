/*
 * Developer screen for App Lock that shows a single "Reset" entry in a ThinkList. onCreate sets
 * the title and back handler, builds the item with id defaultCode + 1, attaches itemClickListener,
 * and gives the one-item list to a ThinkItemAdapter.
 */
package ora.lib.applock.ui.activity;

import android.os.Bundle;

import app.ui.callbacks.ViewClickHandler;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import listitems.ThinkItem;
import listitems.TextThinkItem;
import listitems.ThinkItemAdapter;

public class AppLockDeveloperActivity extends AppLockBaseActivity {

    public static final int defaultCode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_applock_developer);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_app_lock);
        configure.setBackClickListener(new ViewClickHandler(this, 1));
        configure.apply();

        List<ThinkItem> thinkItemList = new ArrayList<>();

        // With defaultCode at 0, the Reset item's id is 1.
        ThinkItem resetItem = new TextThinkItem(this,
                defaultCode + 1, "Reset");
        resetItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(resetItem);

        ThinkList thinkList = findViewById(R.id.tl_main);
        ThinkItemAdapter adapter = new ThinkItemAdapter(thinkItemList);
        thinkList.setAdapter(adapter);
    }

    /**
     * As a field initializer, this listener is created during construction, so it is already set
     * when onCreate attaches it to the item.
     */
    public final androidx.core.view.a_2 itemClickListener = new androidx.core.view.a_2(this, 17);
}
