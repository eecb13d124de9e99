package ora.lib.whatsappcleaner.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.callbacks.DialogClickHandler;
import app.ui.callbacks.ViewClickHandler;
import app.ui.listener.ViewClickListener;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import cleaneradapter.CategoryAdapter;
import cleaneradapter.JunkFileAdapter;

import com.google.android.material.tabs.TabLayout;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import contract.WhatsAppCleanerJunkMessageContract;
import contract.WhatsAppCleanerJunkMessageView;

import format.FileSizeFormatter;

import holder.DataHolder;

import java.util.ArrayList;
import java.util.List;

import mvp.PresenterBinding;

import ora.lib.whatsappcleaner.model.FileInfo;
import ora.lib.whatsappcleaner.ui.presenter.WhatsAppCleanerJunkMessagePresenter;

/**
 * The files of one WhatsApp kind in two tabs, received and sent; the chosen files of the shown tab
 * go to the file recycle bin after a confirm.
 */
@PresenterBinding(WhatsAppCleanerJunkMessagePresenter.class)
public class WhatsAppCleanerJunkMessageActivity extends BaseActivity<WhatsAppCleanerJunkMessageContract> implements WhatsAppCleanerJunkMessageView {
    public static final String EXTRA_TYPE = "file_category_type";
    /** Action number of the clean button in app.ui.listener.ViewClickListener (its default branch). */
    public static final int ACTION_CLEAN = 100;

    public final JunkFileAdapter firstTabAdapter = new JunkFileAdapter();
    public final JunkFileAdapter secondTabAdapter = new JunkFileAdapter();
    public boolean isSecondTab;
    public long selectedSize;
    public ThinkRecyclerView recyclerView;
    public Button cleanButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_cleaner_junk_message);
        int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(CategoryAdapter.getTitleRes(type));
        configure.setBackClickListener(new ViewClickHandler(this, 22));
        configure.apply();
        recyclerView = findViewById(R.id.rv_files);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setEmptyView(findViewById(R.id.rl_empty_view));
        JunkFileAdapter.Listener listener = this::updateSelection;
        firstTabAdapter.listener = listener;
        secondTabAdapter.listener = listener;
        recyclerView.setAdapter(firstTabAdapter);
        TabLayout tabLayout = findViewById(R.id.tl_tabs);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_received));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_sent));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                isSecondTab = tab.getPosition() == 1;
                recyclerView.setAdapter(isSecondTab ? secondTabAdapter : firstTabAdapter);
                updateSelection();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        cleanButton = findViewById(R.id.btn_clean);
        cleanButton.setOnClickListener(new ViewClickListener(this, ACTION_CLEAN));
        updateSelection();
        @SuppressWarnings("unchecked")
        List<FileInfo> files = (List<FileInfo>) DataHolder.getInstance().get(WhatsAppCleanerMainActivity.KEY_FILES);
        getPresenter().loadJunkFiles(files);
    }

    public final JunkFileAdapter getShownAdapter() {
        return isSecondTab ? secondTabAdapter : firstTabAdapter;
    }

    public final void updateSelection() {
        JunkFileAdapter adapter = getShownAdapter();
        selectedSize = adapter.getSelectedSize();
        int count = adapter.getSelectedItems().size();
        cleanButton.setEnabled(count > 0);
        cleanButton.setText(count > 0 ? getString(R.string.btn_clean_size, FileSizeFormatter.format(1, selectedSize)) : getString(R.string.clean));
    }

    /**
     * Cleans the chosen files of the shown tab.
     */
    public final void cleanSelectedFiles() {
        JunkFileAdapter adapter = getShownAdapter();
        getPresenter().filterJunkFiles(adapter.files, adapter.getSelectedPaths());
    }

    private void showFiles(List<FileInfo> files) {
        ArrayList<FileInfo> received = new ArrayList<>();
        ArrayList<FileInfo> sent = new ArrayList<>();
        for (FileInfo file : files) {
            (file.path.contains("/Sent/") ? sent : received).add(file);
        }
        firstTabAdapter.setFiles(received);
        secondTabAdapter.setFiles(sent);
        updateSelection();
    }

    @Override
    public void onJunkFilesLoaded(List<FileInfo> junkFiles) {
        showFiles(junkFiles);
    }

    @Override
    public void onFilterFinished(List<FileInfo> filterFiles) {
        JunkFileAdapter shown = getShownAdapter();
        JunkFileAdapter other = isSecondTab ? firstTabAdapter : secondTabAdapter;
        int cleaned = shown.files.size() - filterFiles.size();
        ArrayList<FileInfo> all = new ArrayList<>(filterFiles);
        all.addAll(other.files);
        shown.selected.clear();
        showFiles(all);
        Toast.makeText(this, getString(R.string.toast_files_moved_to_recycle_bin, cleaned), Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Asks before the chosen files go to the recycle bin; arguments "count" and "size".
     */
    public static class ConfirmCleanDialog extends ThinkDialogFragment<WhatsAppCleanerJunkMessageActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle arguments = requireArguments();
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.clean);
            builder.message = Html.fromHtml(getString(R.string.dialog_msg_clean_whatsapp_files, arguments.getInt("count"),
                    FileSizeFormatter.format(1, arguments.getLong("size"))));
            builder.setNegativeButton(R.string.cancel, null);
            builder.setPositiveButton(R.string.clean, new DialogClickHandler(this, ACTION_CLEAN));
            return builder.create();
        }
    }
}
