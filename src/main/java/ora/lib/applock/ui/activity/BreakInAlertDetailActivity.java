/*
 * Shows one break-in alert full screen, with the photo at the path passed in the intent, the time
 * of the alert, and the icon and name of the app involved. The extras "time", "photo_path" and
 * "package_name" are read once in onCreate. The app name falls back to "App" when it cannot be
 * loaded. ImageLoader fills both image views.
 */
package ora.lib.applock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import appinfo.AppInfo;

import clean.master.battery.antivirus.ora.R;

import com.facebook.login.d_2;
import com.github.chrisbanes.photoview.PhotoView;
import com.welvelix.common.ui.view.TitleBar;

import imageloader.ImageLoader;

import app.ui.listener.ViewClickListener;

import timeutil.TimeUtils;

public class BreakInAlertDetailActivity extends AppLockBaseActivity {

    public static final int DEFAULT_CODE = 0;

    public long mAlertTime;
    public String mPhotoPath;
    public String mPackageName;
    public TitleBar mTitleBar;
    public RelativeLayout mIntruderInfoLayout;
    public boolean enabledFlag = true;
    public boolean disabledFlag = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_FULLSCREEN hides the status bar behind the photo.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_break_in_alert_detail);
        Intent intent = this.getIntent();
        // When the extra is absent the time is 0, and that value is still formatted and shown.
        this.mAlertTime = intent.getLongExtra("time", 0L);
        this.mPhotoPath = intent.getStringExtra("photo_path");
        this.mPackageName = intent.getStringExtra("package_name");
        this.mTitleBar = (TitleBar) this.findViewById(R.id.title_bar);
        TitleBar.Configure configure = this.mTitleBar.getConfigure();
        // The title bar takes the same background colour as the photo viewer's bar.
        final int color = ContextCompat.getColor(this, R.color.bg_photo_image_view_bar);
        configure.titleBar.backgroundColor = color;
        configure.setBackClickListener(new d_2(this, 7));
        configure.apply();
        mIntruderInfoLayout = this.findViewById(R.id.rl_intruder_info);
        PhotoView view = this.findViewById(R.id.photo_view);
        view.setOnClickListener(new ViewClickListener(this, 5));
        ImageView imageView = this.findViewById(R.id.iv_app_icon);
        TextView timeText = this.findViewById(R.id.tv_time);
        TextView descText = this.findViewById(R.id.tv_desc);
        AppInfo appInfo = new AppInfo(mPackageName);
        // The app info must be loaded before appName is read; a name that is still empty is
        // replaced by "App".
        appInfo.load(this);
        String appName = appInfo.appName;
        if (TextUtils.isEmpty(appName)) {
            appName = "App";
        }
        // The tip text is passed through Html.fromHtml so any markup in the string resource is
        // rendered around the app name.
        descText.setText(Html.fromHtml(this.getString(R.string.break_in_alert_tip, appName)));
        timeText.setText(TimeUtils.formatTime(this, mAlertTime));
        ImageLoader.with(this).load(appInfo).into(imageView);
        ImageLoader.with(this).load(mPhotoPath).into(view);
    }
}
