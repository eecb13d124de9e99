/*
 * Recycle bin screen, acting as the view of an MVP pair whose presenter the annotation binds.
 * onCreate builds a three-column grid and calls the presenter's refresh, and the presenter answers
 * through showRecycledFiles, which installs a fresh adapter and sets the empty view and button
 * state. Deleting and restoring follow the same cycle: show a progress dialog under a fixed
 * fragment tag, update it by looking up that tag, then a finished callback hides it and refreshes
 * the list. The adapter field stays null until the first list arrives, and updateButtons treats
 * that as nothing selected.
 */
package ora.lib.whatsappcleaner.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import adapter.RecycledFilesAdapter;

import base.BaseActivity;

import mvp.PresenterBinding;

import clean.master.battery.antivirus.ora.R;

import com.facebook.internal.h0_2;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import contract.FileRecycleBinContract;
import contract.FileRecycleBinView;

import item.RecycleBinItem;

import java.util.List;

import listener.DialogButtonListener;

import ora.lib.whatsappcleaner.ui.presenter.FileRecycleBinPresenter;

import recyclebin.RecycleBinSpanSizeLookup;

import collection.CollectionUtils;

import ui.RecyclerItemAnimator;
import app.ui.listener.ViewClickListener;

@PresenterBinding(FileRecycleBinPresenter.class)
public class FileRecycleBinActivity extends BaseActivity<FileRecycleBinContract> implements FileRecycleBinView {
    public static final int INITIAL_STATE = 0;

    public Button deleteButton;
    public Button restoreButton;
    public ThinkRecyclerView recycledPhotosView;
    public View emptyView;
    public RecycledFilesAdapter adapter;

    /**
     * Shared by every adapter that showRecycledFiles creates.
     */
    public final RecycledFilesAdapter.Listener adapterListener = new RecycledFilesAdapter.Listener() {};

    /**
     * Enables both buttons together, and only when an adapter exists with at least one checked
     * item. For example, before the first list arrives or with zero checks, both are disabled.
     */
    public final void updateButtons() {
        if (adapter == null) {
            deleteButton.setEnabled(false);
            restoreButton.setEnabled(false);
        } else {
            boolean enabled = !CollectionUtils.isEmpty(adapter.checkedItems);
            deleteButton.setEnabled(enabled);
            restoreButton.setEnabled(enabled);
        }
    }

    @Override
    public void showRecycledFiles(List<RecycleBinItem> files) {
        // Replaces any earlier adapter on each call, so the grid always reflects the latest list
        // from the presenter.
        adapter = new RecycledFilesAdapter(files);
        adapter.listener = adapterListener;
        recycledPhotosView.setAdapter(adapter);
        adapter.refresh();

        // Shows the empty message when the list is empty and hides it otherwise.
        emptyView.setVisibility(CollectionUtils.isEmpty(files) ? View.VISIBLE : View.GONE);
        updateButtons();

        // Both progress dialogs are dismissed here too, so a delete or restore dialog still open
        // when the refreshed list arrives gets closed.
        dismissDialogFragment("delete_photos_progress_dialog");
        dismissDialogFragment("restore_photos_progress_dialog");
    }

    @Override
    public void showDeleteProgress(int total, String callbackId) {
        Context context = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        {
            parameter.message = context.getString(R.string.deleting);
            parameter.total = total;
            // With total 0 the dialog keeps the Parameter default; with total 12, for example, it
            // becomes determinate and later progress values count toward 12.
            if (total > 0) parameter.indeterminate = false;
            // The callback id travels as the parameter's tag, while the fragment itself is
            // registered under the fixed tag that the update and hide methods search for.
            parameter.tag = callbackId;
        }
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        {
            Bundle bundle = new Bundle();
            bundle.putParcelable("parameter", parameter);
            progressDialogFragment.setArguments(bundle);
            progressDialogFragment.listener = null;
        }
        progressDialogFragment.show(getSupportFragmentManager(), "delete_photos_progress_dialog");
    }

    @Override
    public void updateDeleteProgress(int progress) {
        // Looked up by the same fixed tag that showDeleteProgress used; if the dialog is gone, the
        // update is dropped.
        ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment)
                getSupportFragmentManager().findFragmentByTag("delete_photos_progress_dialog");
        if (progressDialogFragment != null) {
            // Writes the progress into the shown dialog's params, and refreshViews redraws it, for
            // example as 5 of a total of 12.
            progressDialogFragment.params.progress = progress;
            progressDialogFragment.refreshViews();
        }
    }

    @Override
    public void hideDeleteProgress() {
        dismissDialogFragment("delete_photos_progress_dialog");
    }

    @Override
    public void showRestoreProgress(int total, String callbackId) {
        Context context = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        {
            parameter.message = context.getString(R.string.restoring);
            parameter.total = total;
            // Same rule as for deleting: only a positive total makes the dialog determinate.
            if (total > 0) parameter.indeterminate = false;
            parameter.tag = callbackId;
        }
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        {
            Bundle bundle = new Bundle();
            bundle.putParcelable("parameter", parameter);
            progressDialogFragment.setArguments(bundle);
            progressDialogFragment.listener = null;
        }
        progressDialogFragment.show(getSupportFragmentManager(), "restore_photos_progress_dialog");
    }

    @Override
    public void updateRestoreProgress(int progress) {
        // Found by the restore tag; if no dialog is found, the value is ignored.
        ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment)
                getSupportFragmentManager().findFragmentByTag("restore_photos_progress_dialog");
        if (progressDialogFragment != null) {
            progressDialogFragment.params.progress = progress;
            progressDialogFragment.refreshViews();
        }
    }

    @Override
    public void hideRestoreProgress() {
        dismissDialogFragment("restore_photos_progress_dialog");
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the context the presenter asks for.
        return this;
    }

    @Override
    public void onCleanFilesFinished() {
        // Hides the dialog first. The refresh then leads back to showRecycledFiles, which
        // dismisses both dialogs again and rebuilds the adapter from the new list.
        hideDeleteProgress();
        getPresenter().refresh();
    }

    @Override
    public void onRestoreFilesFinished() {
        // Same sequence as after cleaning: hide the restore dialog, then reload.
        hideRestoreProgress();
        getPresenter().refresh();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_recycle_bin);

        TitleBar titleBar = findViewById(R.id.title_bar);
        {
            TitleBar.Configure configure = titleBar.getConfigure();
            configure.setTitle(R.string.title_recycle_bin);
            configure.setBackClickListener(new ViewClickListener(this, 28));
            configure.apply();
        }

        recycledPhotosView = findViewById(R.id.trv_recycled_photos);
        // Tells RecyclerView that its own size does not depend on the adapter contents, so item
        // changes skip a full relayout of the view.
        recycledPhotosView.setHasFixedSize(true);
        recycledPhotosView.setItemAnimator(new RecyclerItemAnimator());
        // Three columns; the span lookup decides how many of them the item at each position spans.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new RecycleBinSpanSizeLookup(this, layoutManager));
        recycledPhotosView.setLayoutManager(layoutManager);

        TextView tvEmptyMsg = findViewById(R.id.tv_empty_msg);
        tvEmptyMsg.setText(R.string.no_recoverable_files);

        TextView tvTip = findViewById(R.id.tv_tip);
        tvTip.setText(R.string.tip_file_recycle_bin);

        emptyView = findViewById(R.id.rl_empty_view);

        deleteButton = findViewById(R.id.btn_delete);
        restoreButton = findViewById(R.id.btn_restore);

        deleteButton.setOnClickListener(new com.facebook.login.d_2(this, 27));
        restoreButton.setOnClickListener(new h0_2(this, 26));

        // Called before any list loads, so both buttons start disabled.
        updateButtons();

        // Starts the first load, whose result comes back through showRecycledFiles.
        getPresenter().refresh();
    }

    /**
     * Confirmation dialog, hosted by FileRecycleBinActivity, shown before a permanent delete.
     */
    public static class DeleteConfirmDialogFragment extends com.welvelix.common.ui.dialog.ThinkDialogFragment<FileRecycleBinActivity> {
        public static final int INITIAL_STATE = 0;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder builder = new com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder(getContext());
            {
                builder.setTitle(R.string.dialog_title_confirm_to_delete);
                // The message string is parsed as HTML, so markup in it is rendered rather than
                // shown as text.
                builder.message = Html.fromHtml(getString(R.string.dialog_msg_delete_permanently));
                // A null listener means Cancel only closes the dialog.
                builder.setNegativeButton(R.string.cancel, null);
                // The positive button's listener is built from this fragment and 6.
                builder.setPositiveButton(R.string.delete, new DialogButtonListener(this, 6));
            }
            return builder.create();
        }
    }
}
