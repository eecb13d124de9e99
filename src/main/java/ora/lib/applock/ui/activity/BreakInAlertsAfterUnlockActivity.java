package ora.lib.applock.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import breakinui.BreakInAlertsPanel;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.TitleBar;

import contract.BreakInAlertsAfterUnlockView;

import mvp.PresenterBinding;

import ora.lib.applock.ui.presenter.BreakInAlertsAfterUnlockPresenter;

/**
 * Shown after a locked app is unlocked while there are new break-in reports: the newest of them,
 * with "more" for the whole list. Once it stops, the reports count as seen.
 */
@PresenterBinding(BreakInAlertsAfterUnlockPresenter.class)
public class BreakInAlertsAfterUnlockActivity extends AppLockBaseActivity<BreakInAlertsAfterUnlockPresenter>
        implements BreakInAlertsAfterUnlockView {

    public BreakInAlertsPanel alertsPanel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_break_in_alerts_after_unlock);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_break_in_alerts);
        configure.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        configure.apply();
        alertsPanel = findViewById(R.id.break_in_alerts_panel);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showBreakInAlerts(BreakInAlertsPanel.Data data) {
        alertsPanel.setData(data);
    }
}
