package ora.lib.main.ui.activity.developer;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.ads.MultiTaskCallback;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.google.firebase.messaging.FirebaseMessaging;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import common.Logger;

import java.util.ArrayList;

import listitems.TextThinkItem;
import listitems.ThinkItemAdapter;

import mvp.Presenter;

/**
 * Device facts and the push (FCM) registration token, which MultiTaskCallback fills in once the
 * token request completes.
 */
public class MiscInfoDebugActivity extends BaseActivity<Presenter> {
    public static final Logger LOG = Logger.create(MiscInfoDebugActivity.class);

    public String fcmToken;
    public InfoItem fcmTokenItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer);

        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle("Misc Info");
        configure.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        configure.apply();

        ArrayList<InfoItem> items = new ArrayList<>();
        items.add(new InfoItem(this, 1, "Device", Build.MANUFACTURER + " " + Build.MODEL));
        items.add(new InfoItem(this, 2, "Android", Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"));
        fcmTokenItem = new InfoItem(this, 3, "FCM Token", fcmToken);
        items.add(fcmTokenItem);
        ((ThinkList) findViewById(R.id.tl_main)).setAdapter(new ThinkItemAdapter(items));

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new MultiTaskCallback(this, 0));
    }

    /** A text row whose comment is shown as its value. */
    public static class InfoItem extends TextThinkItem {
        public InfoItem(Context context, int id, String title, String comment) {
            super(context, id, title);
            setComment(comment);
        }

        public void setComment(String comment) {
            setValue(comment);
        }
    }
}
