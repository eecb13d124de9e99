package ora.lib.main.ui.activity;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.ui.callbacks.DialogClickHandler;
import app.ui.listener.ViewClickListener;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.applovin.exoplayer2.a.w_2;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import listitems.TextThinkItem;
import listitems.ThinkItemAdapter;

import mvp.PresenterBinding;

import ora.lib.main.ui.presenter.SettingsPresenter;

import state.AppState;

/**
 * The app's settings: notification, antivirus, temperature unit, language, privacy and about rows.
 * Row clicks go to w_2 by item id.
 */
@PresenterBinding(SettingsPresenter.class)
public class SettingsActivity extends BaseActivity<SettingsPresenter> {
    private TextThinkItem temperatureItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.settings);
        configure.setBackClickListener(new ViewClickListener(this, 18));
        configure.apply();

        w_2 itemClickListener = new w_2(this, 0);
        ArrayList<TextThinkItem> items = new ArrayList<>();
        items.add(new TextThinkItem(this, 4, getString(R.string.title_notification_settings)));
        items.add(new TextThinkItem(this, 5, getString(R.string.title_antivirus_settings)));
        temperatureItem = new TextThinkItem(this, 101, getString(R.string.temperature_unit));
        items.add(temperatureItem);
        items.add(new TextThinkItem(this, 102, getString(R.string.language)));
        items.add(new TextThinkItem(this, 103, getString(R.string.privacy)));
        items.add(new TextThinkItem(this, 104, getString(R.string.about)));
        for (TextThinkItem item : items) {
            item.setThinkItemClickListener(itemClickListener);
        }
        onTemperatureUnitChanged();
        ((ThinkList) findViewById(R.id.tl_main)).setAdapter(new ThinkItemAdapter(items));
    }

    /** Shows the stored unit: 1 is Celsius, 2 is Fahrenheit. */
    public void onTemperatureUnitChanged() {
        temperatureItem.setValue(getString(AppState.getTemperatureUnit(this) == 2 ? R.string.fahrenheit : R.string.celsius));
    }

    /** Lets the user pick the temperature unit; DialogClickHandler#3 stores the choice. */
    public static class TemperatureUnitDialog extends ThinkDialogFragment<SettingsActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.temperature_unit);
            builder.setItems(new String[]{getString(R.string.celsius), getString(R.string.fahrenheit)}, new DialogClickHandler(this, 3));
            return builder.create();
        }
    }
}
