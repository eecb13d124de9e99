package ora.lib.main.ui.activity.developer;

import android.os.Bundle;

import app.ui.sticky.ClickDispatcher;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.TitleBar;

import mvp.Presenter;

/**
 * The developer console's push page; its back button closes it (sticky ClickDispatcher#20).
 */
public class PushDeveloperActivity extends BaseActivity<Presenter> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer);

        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle("Push");
        configure.setBackClickListener(new ClickDispatcher(this, 20));
        configure.apply();
    }
}
