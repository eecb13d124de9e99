package ora.lib.appmanager.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import app.ads.MultiCallback;
import base.BaseActivity;
import clean.master.battery.antivirus.ora.R;
import com.applovin.exoplayer2.a.w_2;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;
import common.Logger;
import format.FileSizeFormatter;
import mvp.PresenterBinding;
import ora.lib.appmanager.model.AppInfo;
import ora.lib.appmanager.ui.contract.AppManagerView;
import ora.lib.appmanager.ui.presenter.AppManagerPresenter;

/**
 * App manager: installed apps with their sizes; the chosen ones can be uninstalled
 * (app.ui.actions.ClickDispatcher case 7) or their APKs backed up (app.click.ViewClickListener
 * case 7). The title bar searches by name (w_2 case 15) and opens the backup manager
 * (MultiCallback case 10).
 */
@PresenterBinding(AppManagerPresenter.class)
public class AppManagerActivity extends BaseActivity<AppManagerPresenter> implements AppManagerView {
    public static final Logger LOG = Logger.create(AppManagerActivity.class);

    public TitleBar titleBar;
    public final HashSet<String> selectedPackages = new HashSet<>();
    public final AppAdapter adapter = new AppAdapter();
    public View loadingView;
    public Button uninstallButton;
    public Button backupButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        titleBar = findViewById(R.id.title_bar);
        ArrayList<TitleBar.ButtonItem> items = new ArrayList<>();
        items.add(new TitleBar.ButtonItem(new TitleBar.IconRes(R.drawable.ic_vector_search), new TitleBar.TextRes(R.string.search), new w_2(this, 15)));
        items.add(new TitleBar.ButtonItem(new TitleBar.IconRes(R.drawable.ic_vector_app_backup), new TitleBar.TextRes(R.string.title_backup_manager), new MultiCallback(this, 10)));
        titleBar.items = items;
        titleBar.searchListener = new TitleBar.SearchListener() {
            @Override
            public void onSearch() {
            }

            @Override
            public void onSearchTextChanged(String text) {
                adapter.setFilter(text);
            }
        };
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_app_manager);
        configure.setBackClickListener(v -> finish());
        configure.apply();
        RecyclerView recyclerView = findViewById(R.id.rv_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadingView = findViewById(R.id.v_loading);
        uninstallButton = findViewById(R.id.btn_uninstall);
        uninstallButton.setOnClickListener(new app.ui.actions.ClickDispatcher(this, 7));
        backupButton = findViewById(R.id.btn_backup);
        backupButton.setOnClickListener(new app.click.ViewClickListener(this, 7));
        updateButtons();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getPresenter().loadData();
    }

    @Override
    public void onBackPressed() {
        if (titleBar.getTitleMode() == TitleBar.Mode.Search) {
            titleBar.setMode(TitleBar.Mode.View);
            adapter.setFilter(null);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public android.content.Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showApps(List<AppInfo> apps) {
        loadingView.setVisibility(View.GONE);
        HashSet<String> installed = new HashSet<>();
        for (AppInfo app : apps) {
            installed.add(app.packageName);
        }
        selectedPackages.retainAll(installed);
        adapter.setApps(apps);
        updateButtons();
    }

    @Override
    public void onBackupComplete(int count, String folder) {
        Toast.makeText(this, getString(R.string.toast_apps_backed_up, count, folder), Toast.LENGTH_SHORT).show();
    }

    public void updateButtons() {
        boolean any = !selectedPackages.isEmpty();
        uninstallButton.setEnabled(any);
        backupButton.setEnabled(any);
    }

    /** The installed apps, filtered by the search text; each row's box adds it to the selection. */
    public final class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {
        private List<AppInfo> allApps = new ArrayList<>();
        public List<AppInfo> shownApps = new ArrayList<>();
        private String filter;

        public void setApps(List<AppInfo> apps) {
            allApps = apps;
            applyFilter();
        }

        public void setFilter(String text) {
            filter = text == null ? null : text.trim().toLowerCase(Locale.ROOT);
            applyFilter();
        }

        private void applyFilter() {
            shownApps = new ArrayList<>();
            for (AppInfo app : allApps) {
                if (filter == null || filter.isEmpty() || app.appName.toLowerCase(Locale.ROOT).contains(filter)) {
                    shownApps.add(app);
                }
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_app_manager, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
            AppInfo app = shownApps.get(position);
            holder.nameView.setText(app.appName);
            holder.sizeView.setText(app.size < 0 ? getString(R.string.text_unknown) : FileSizeFormatter.format(1, app.size));
            try {
                holder.iconView.setImageDrawable(getPackageManager().getApplicationIcon(app.packageName));
            } catch (Exception e) {
                holder.iconView.setImageDrawable(null);
            }
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(selectedPackages.contains(app.packageName));
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selectedPackages.add(app.packageName);
                } else {
                    selectedPackages.remove(app.packageName);
                }
                updateButtons();
            });
        }

        @Override
        public int getItemCount() {
            return shownApps.size();
        }

        public final class AppViewHolder extends RecyclerView.ViewHolder {
            final ImageView iconView;
            final TextView nameView;
            final TextView sizeView;
            final CheckBox checkBox;

            AppViewHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.iv_icon);
                nameView = itemView.findViewById(R.id.tv_name);
                sizeView = itemView.findViewById(R.id.tv_size);
                checkBox = itemView.findViewById(R.id.cb_select);
            }
        }
    }

    /** Asks before uninstalling: arguments UNINSTALL_APPS_COUNT and FREE_UP_SPACE_SIZE. */
    public static class UninstallConfirmDialogFragment extends ThinkDialogFragment<AppManagerActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Bundle args = requireArguments();
            int count = args.getInt("UNINSTALL_APPS_COUNT");
            long size = args.getLong("FREE_UP_SPACE_SIZE");
            return new androidx.appcompat.app.AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.title_uninstall_apps)
                    .setMessage(getString(R.string.dialog_msg_uninstall_apps, count, FileSizeFormatter.format(1, size)))
                    .setPositiveButton(R.string.uninstall, (dialog, which) -> {
                        AppManagerActivity activity = (AppManagerActivity) getActivity();
                        if (activity != null) {
                            activity.getPresenter().uninstallApps(new ArrayList<>(activity.selectedPackages));
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
    }

    /** Asks before backing up: argument BACKUP_APPS_COUNT. */
    public static class BackupConfirmDialogFragment extends ThinkDialogFragment<AppManagerActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            int count = requireArguments().getInt("BACKUP_APPS_COUNT");
            return new androidx.appcompat.app.AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.title_backup_apps)
                    .setMessage(getString(R.string.dialog_msg_backup_apps, count, AppManagerPresenter.getBackupDir().getAbsolutePath()))
                    .setPositiveButton(R.string.backup, (dialog, which) -> {
                        AppManagerActivity activity = (AppManagerActivity) getActivity();
                        if (activity != null) {
                            activity.getPresenter().backupApps(new ArrayList<>(activity.selectedPackages));
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
    }
}
