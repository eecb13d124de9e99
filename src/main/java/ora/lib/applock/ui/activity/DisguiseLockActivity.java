/*
 * Settings screen for the disguise lock. It shows a switch backed by "disguise_enabled" in the
 * "app_lock" preferences, a list of apps supplied through the view callbacks, and title-bar
 * buttons to select or deselect them all. onCreate builds the title bar and switch from the stored
 * flag and attaches an empty adapter. The callbacks then fill the adapter and work out whether the
 * select buttons show. The select and deselect items are kept as fields because those callbacks
 * change their visibility later and call refresh to redraw the title bar.
 */
package ora.lib.applock.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.DisguiseAppAdapter;

import applockui.DeselectAllDisguiseClickListener;
import applockui.DisguiseBackClickListener;
import applockui.DisguiseHelpClickListener;
import applockui.DisguiseItemListener;
import applockui.DisguiseToggleClickListener;
import applockui.DisguiseToggleListener;
import applockui.SelectAllDisguiseClickListener;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.thinklist.ThinkToggleButton;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import contract.IDisguiseLockPresenter;
import contract.IDisguiseLockView;

import java.util.ArrayList;
import java.util.List;

import mvp.PresenterBinding;

import ora.lib.applock.ui.presenter.DisguiseLockPresenter;

import collection.CollectionUtils;

@PresenterBinding(DisguiseLockPresenter.class)
public class DisguiseLockActivity extends AppLockBaseActivity<IDisguiseLockPresenter> implements IDisguiseLockView {
    public DisguiseAppAdapter adapter;
    public TitleBar titleBar;
    public ThinkToggleButton toggleButton;
    /**
     * Visible only while the disguise flag is on, and once a list has arrived, only when that list
     * is non-empty.
     */
    public TitleBar.ButtonItem selectAllItem;
    public TitleBar.ButtonItem deselectAllItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disguise_lock);

        SharedPreferences sharedPreferences = getSharedPreferences("app_lock", MODE_PRIVATE);
        boolean isDisguiseLockEnabled = sharedPreferences != null
                && sharedPreferences.getBoolean("disguise_enabled", false);
        // Help is always shown. Select and deselect start visible only when the flag is on, before
        // any app list is known.
        ArrayList<TitleBar.ButtonItem> titleItems = new ArrayList<>();
        TitleBar.ButtonItem helpItem = new TitleBar.ButtonItem(
                new TitleBar.IconRes(R.drawable.ic_vector_help),
                new TitleBar.TextRes(R.string.help),
                new DisguiseHelpClickListener(this));
        titleItems.add(helpItem);
        selectAllItem = new TitleBar.ButtonItem(
                new TitleBar.IconRes(R.drawable.ic_vector_disguise_select_all),
                new TitleBar.TextRes(R.string.select_all),
                new SelectAllDisguiseClickListener(this));
        selectAllItem.visible = isDisguiseLockEnabled;
        titleItems.add(selectAllItem);
        deselectAllItem = new TitleBar.ButtonItem(
                new TitleBar.IconRes(R.drawable.ic_vector_disguise_unselect_all),
                new TitleBar.TextRes(R.string.deselect_all),
                new DeselectAllDisguiseClickListener(this));
        deselectAllItem.visible = isDisguiseLockEnabled;
        titleItems.add(deselectAllItem);
        titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitleMode(2);
        titleBar.items = titleItems;
        configure.setTitle(R.string.title_disguise);
        configure.setBackClickListener(new DisguiseBackClickListener(this));
        configure.apply();

        SharedPreferences switchPreferences = getSharedPreferences("app_lock", MODE_PRIVATE);
        // The flag is read again for the switch area; nothing writes it in between, so it matches
        // the value used for the title bar.
        isDisguiseLockEnabled = switchPreferences != null
                && switchPreferences.getBoolean("disguise_enabled", false);
        TextView switchTextView = findViewById(R.id.tv_switch);
        switchTextView.setText(isDisguiseLockEnabled ? R.string.enabled : R.string.disabled);
        View maskView = findViewById(R.id.v_mask);
        // The mask covers the content while the feature is off and is hidden while it is on.
        maskView.setVisibility(isDisguiseLockEnabled ? View.GONE : View.VISIBLE);

        toggleButton = findViewById(R.id.sw_enable);
        // The toggle listener gets the label and mask so it can update both when the switch
        // changes.
        toggleButton.setThinkToggleButtonListener(new DisguiseToggleListener(this, switchTextView, maskView));
        toggleButton.setOnClickListener(new DisguiseToggleClickListener(this));
        // The switch is set to the stored state without user input, and false is passed in both
        // branches.
        if (isDisguiseLockEnabled) {
            toggleButton.turnOn(false);
        } else {
            toggleButton.turnOff(false);
        }

        View emptyView = findViewById(R.id.rl_empty_view);
        ThinkRecyclerView recyclerView = findViewById(R.id.trv_disguise_lock);
        // The empty view shows while the adapter has no apps, which holds until a list callback
        // runs.
        recyclerView.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DisguiseAppAdapter();
        adapter.itemListener = new DisguiseItemListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void showDisguiseApps(List<model.DisguiseApp> memberApps) {
        // Visibility is computed the same way as in updateDisguiseApps. Unlike that method, this
        // one also sets the toggle to match the stored flag.
        adapter.apps = memberApps;
        adapter.notifyDataSetChanged();
        SharedPreferences sharedPreferences = getSharedPreferences("app_lock", MODE_PRIVATE);
        boolean isDisguiseLockingEnabled = sharedPreferences != null
                && sharedPreferences.getBoolean("disguise_enabled", false);
        // An empty list hides both select buttons even when the flag is on.
        boolean hasApps = !CollectionUtils.isEmpty(memberApps);
        boolean visible = isDisguiseLockingEnabled && hasApps;
        selectAllItem.visible = visible;
        deselectAllItem.visible = visible;
        titleBar.refresh();
        if (isDisguiseLockingEnabled) {
            toggleButton.turnOn(false);
        } else {
            toggleButton.turnOff(false);
        }
    }

    /**
     * Marks the given item in place and redraws the whole list, so the change shows only if the
     * item is one the adapter holds.
     */
    @Override
    public final void onAppChecked(model.DisguiseApp appInfo) {
        appInfo.selected = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAppUnchecked(model.DisguiseApp appInfo) {
        appInfo.selected = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * Example: flag on with three apps shows both select buttons, while flag on with no apps, or
     * flag off, hides them.
     */
    @Override
    public final void updateDisguiseApps(List<model.DisguiseApp> memberApps) {
        adapter.apps = memberApps;
        adapter.notifyDataSetChanged();
        SharedPreferences sharedPreferences = getSharedPreferences("app_lock", MODE_PRIVATE);
        boolean isDisguiseLockingEnabled = sharedPreferences != null
                && sharedPreferences.getBoolean("disguise_enabled", false);
        boolean hasApps = !CollectionUtils.isEmpty(memberApps);
        boolean showCheckItem = isDisguiseLockingEnabled && hasApps;
        selectAllItem.visible = showCheckItem;
        deselectAllItem.visible = showCheckItem;
        titleBar.refresh();
    }

    /**
     * Returns the activity itself as the view's context.
     */
    @Override
    public final Context getContext() {
        return this;
    }
}
