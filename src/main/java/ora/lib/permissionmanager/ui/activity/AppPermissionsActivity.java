/*
 * Shows the permissions held by one app. start() puts the app's label and package name into the
 * launch intent, and onCreate reads them back. onCreate then fills the header with the name and
 * icon, attaches a RecyclerView with a sticky header, builds a title bar whose filter button
 * starts hidden, and finally calls the presenter. showItems receives a total and a list, sets the
 * summary text, hands the list to the adapter and reveals the filter button. The nested
 * FilterDialog builds a two-choice list titled with the permission-status string.
 */
package ora.lib.permissionmanager.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import callback.ActivityCallback;

import clean.master.battery.antivirus.ora.R;

import app.click.ViewClickListener;

import com.adtiny.core.d_2;
import com.applovin.exoplayer2.a.w_2;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import app.oblebex.view.NetworkView;
import app.oblebex.view.ScreenPresenterView;

import app.ui.callbacks.DialogClickHandler;

import imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import model.AppIconModel;

import mvp.PresenterBinding;

import ora.lib.permissionmanager.ui.persenter.AppPermissionsPresenter;

import permission.AppPermissionsAdapter;

import app.ui.sticky.StickyHeaderHelper;



@PresenterBinding(value = AppPermissionsPresenter.class)
public class AppPermissionsActivity extends BaseActivity<ScreenPresenterView> implements NetworkView, ActivityCallback
{
    public String appName, packageName;
    public RecyclerView recyclerView;
    public AppPermissionsAdapter adapter;
    public TitleBar titleBar;
    public int mode = 0;
    public TitleBar.ButtonItem filterItem;

    /**
     * Both extras use the keys that onCreate reads back, so these two methods must agree on
     * "app_name" and "package_name".
     */
    public static void start(Context context, String appName, String packageName)
    {
        Intent intent = new Intent(context, AppPermissionsActivity.class);
        intent.putExtra("app_name", appName);
        intent.putExtra("package_name", packageName);
        context.startActivity(intent);
    }

    @Override
    public final Context getContext()
    {
        return this;
    }

    @Override
    public final void setLoading(boolean isLoading)
    {
        getPresenter().showMessage(packageName);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_permissions);

        // getStringExtra returns null when the activity is launched without start(); a null
        // packageName would then reach AppIconModel and the presenter call in setLoading.
        appName = getIntent().getStringExtra("app_name");
        packageName = getIntent().getStringExtra("package_name");

        // Do recycler view
        adapter = new AppPermissionsAdapter(this);

        TextView tvAppName = (TextView) findViewById(R.id.tv_app_name);
        tvAppName.setText(appName);
        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        ImageLoader.with(this)
                .load(new AppIconModel(packageName))
                .into(ivLogo);
        recyclerView = (RecyclerView) findViewById(R.id.listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Add sticky header
        final ViewGroup layoutSticky = (ViewGroup) findViewById(R.id.v_sticky_header_container);
        // The helper is given the same adapter that the RecyclerView shows, so items set later
        // through showItems also feed the sticky header.
        StickyHeaderHelper stickyHeaderHelper = new StickyHeaderHelper<>(layoutSticky, recyclerView, adapter);
        stickyHeaderHelper.attach();

        // Do setting button
        findViewById(R.id.btn_setting).setOnClickListener(new ViewClickListener(this, 20));

        // Title bar with filter button, hidden until the permissions are loaded
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        ArrayList<TitleBar.ButtonItem> titleItems = new ArrayList<>();

        TitleBar.IconRes filterDrawable = new TitleBar.IconRes(R.drawable.ic_vector_filter);
        TitleBar.TextRes filterText = new TitleBar.TextRes(R.string.selection);
        filterItem = new TitleBar.ButtonItem(filterDrawable, filterText, new w_2(this, 21));
        // The button stays hidden until showItems sets visible to true and calls
        // titleBar.refresh(); tapping it before any items exist is therefore not possible.
        filterItem.visible = false;
        titleItems.add(filterItem);

        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(getString(R.string.title_permission_manager));
        configure.titleBar.items = titleItems;
        configure.setTitleMode(1);
        configure.setBackClickListener(new app.ui.listener.ViewClickListener(this, 23));
        configure.apply();

        // This call runs last so that adapter, filterItem and titleBar are already assigned before
        // any showItems callback dereferences them.
        getPresenter().showProgress();
    }

    @Override
    public final void showItems(int totalCount, List permissions)
    {
        TextView tvComment = (TextView) findViewById(R.id.tv_comment);
        if (totalCount == 0)
        {
            tvComment.setText(getResources().getString(R.string.text_permission_detail_comment_no));
        } else
        {
            // For example, totalCount 3 selects the plural form for 3 and also passes 3 as the
            // format argument.
            tvComment.setText(getResources().getQuantityString(R.plurals.text_permission_detail_comment, totalCount, totalCount));
        }

        adapter.setItems(permissions, true);
        // The list is passed to the adapter twice: first through setItems and then by direct
        // assignment to its permissions field, before a full refresh.
        adapter.permissions = permissions;
        adapter.notifyDataSetChanged();

        // Visibility only takes effect after refresh(); setting the flag alone does not redraw the
        // bar.
        filterItem.visible = true;
        titleBar.refresh();
    }

    @Override
    public final void finish()
    {
        d_2.b().h(this, "I_PermissionManagerByApp", null);

        super.finish();
    }

    // 筛选的弹出框
    public static class FilterDialog extends ThinkDialogFragment<AppPermissionsActivity>
    {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            // Position 0 is "all" and position 1 is "granted permissions"; reordering this array
            // changes which option sits at each position the click handler receives.
            String[] items = new String[]{
                    getString(R.string.all),
                    getString(R.string.desc_granted_permissions),
            };

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.title_permission_status);
            builder.setItems(items, new DialogClickHandler(this, 5));
            return builder.create();
        }
    }
}
