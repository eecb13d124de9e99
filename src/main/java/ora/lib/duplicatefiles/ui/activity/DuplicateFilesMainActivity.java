package ora.lib.duplicatefiles.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ads.MultiTaskCallback;
import app.ui.sticky.ClickDispatcher;

import base.BaseScanActivity;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import duplicateadapter.DuplicateFilesAdapter;

import duplicatecontract.DuplicateFilesMainActions;
import duplicatecontract.DuplicateFilesMainView;

import duplicatemodel.DuplicateGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import mvp.PresenterBinding;

import ora.lib.duplicatefiles.ui.presenter.DuplicateFilesMainPresenter;

/**
 * Duplicate files: scans shared storage once storage access is granted, lists the groups of
 * identical files, and deletes the checked ones after a confirmation. The title bar's filter
 * shows the groups of one file type.
 */
@PresenterBinding(DuplicateFilesMainPresenter.class)
public class DuplicateFilesMainActivity extends BaseScanActivity<DuplicateFilesMainActions> implements DuplicateFilesMainView {
    public TextView statusText;
    public ProgressBar progressBar;
    public Button deleteButton;
    public DuplicateFilesAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_files_main);
        TitleBar titleBar = findViewById(R.id.title_bar);
        ArrayList<TitleBar.ButtonItem> items = new ArrayList<>();
        items.add(new TitleBar.ButtonItem(new TitleBar.IconRes(R.drawable.ic_vector_filter), new TitleBar.TextRes(R.string.filter), new MultiTaskCallback(this, 17)));
        titleBar.items = items;
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_duplicate_files_cleaner);
        configure.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        configure.apply();

        statusText = findViewById(R.id.tv_status);
        progressBar = findViewById(R.id.pb_scanning);
        deleteButton = findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(new ClickDispatcher(this, 11));
        adapter = new DuplicateFilesAdapter();
        adapter.selectionListener = new Runnable() {
            @Override
            public void run() {
                updateDeleteButton();
            }
        };
        ThinkRecyclerView recyclerView = findViewById(R.id.rv_groups);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.bindEmptyView(findViewById(R.id.tv_empty_view), adapter);
        updateDeleteButton();
        loadData();
    }

    @Override
    public void startScan() {
        getPresenter().scanDuplicateFiles();
    }

    @Override
    public int getTitleResId() {
        return R.string.title_duplicate_files_cleaner;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showScanStart() {
        progressBar.setVisibility(View.VISIBLE);
        statusText.setText(R.string.scanning);
    }

    @Override
    public void showDuplicateGroups(List<DuplicateGroup> groups) {
        progressBar.setVisibility(View.GONE);
        statusText.setText(getString(R.string.text_duplicate_groups_found, groups.size()));
        adapter.setGroups(groups);
    }

    @Override
    public void showDeleteComplete(List<DuplicateGroup> remainingGroups, int deletedCount) {
        Toast.makeText(this, getString(R.string.text_files_deleted, deletedCount), Toast.LENGTH_SHORT).show();
        showDuplicateGroups(remainingGroups);
    }

    public final void updateDeleteButton() {
        int count = adapter.selectedPaths.size();
        deleteButton.setEnabled(count > 0);
        deleteButton.setText(count > 0 ? getString(R.string.text_btn_delete_count, count) : getString(R.string.delete));
    }

    public static class ConfirmDeleteDuplicateFilesDialog extends ThinkDialogFragment<DuplicateFilesMainActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final DuplicateFilesMainActivity activity = (DuplicateFilesMainActivity) getActivity();
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(activity);
            builder.setTitle(R.string.title_duplicate_files_cleaner);
            builder.message = getString(R.string.text_confirm_delete_duplicate_files, activity.adapter.selectedPaths.size());
            builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.getPresenter().deleteDuplicateFiles(new HashSet<>(activity.adapter.selectedPaths));
                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }

    public static class FilterDialogFragment extends ThinkDialogFragment<DuplicateFilesMainActivity> {
        private static final int[] TYPE_NAMES = {R.string.text_all_types, R.string.image, R.string.video, R.string.audio,
                R.string.document, R.string.archives, R.string.apk, R.string.text_other_types};

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final DuplicateFilesMainActivity activity = (DuplicateFilesMainActivity) getActivity();
            String[] names = new String[TYPE_NAMES.length];
            for (int i = 0; i < names.length; i++) {
                names[i] = getString(TYPE_NAMES[i]);
            }
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(activity);
            builder.setTitle(R.string.filter);
            builder.setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.adapter.setFilterType(which);
                }
            });
            return builder.create();
        }
    }
}
