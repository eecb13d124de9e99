package ora.lib.whatsappcleaner.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.CallbackAdapter;

import clean.master.battery.antivirus.ora.R;

import cleaneradapter.CategoryAdapter;

import cleanermodel.FileCategory;

import com.welvelix.common.ui.view.TitleBar;

import commonui.BaseMainActivity;

import contract.WhatsAppCleanerMainContract;
import contract.WhatsAppCleanerMainView;

import format.FileSizeFormatter;

import holder.DataHolder;

import java.util.ArrayList;

import mvp.PresenterBinding;

import ora.lib.whatsappcleaner.ui.presenter.WhatsAppCleanerMainPresenter;

import scanresult.ResultData;

/**
 * WhatsApp cleaner: after storage access, scans WhatsApp's folders and lists the kinds with their
 * sizes and the junk size; a kind opens its files, the title bar opens the recycle bin.
 */
@PresenterBinding(WhatsAppCleanerMainPresenter.class)
public class WhatsAppCleanerMainActivity extends BaseMainActivity<WhatsAppCleanerMainContract> implements WhatsAppCleanerMainView {
    public static final String KEY_FILES = "whatsapp_cleaner://files";

    public CategoryAdapter adapter;
    public View scanningView;
    public TextView totalSizeView;
    public TextView junkSizeView;

    /**
     * The category adapter's listener: a tapped kind opens its files.
     */
    public static final class CategoryListener implements CategoryAdapter.Listener {
        public final WhatsAppCleanerMainActivity this$0;

        public CategoryListener(WhatsAppCleanerMainActivity activity) {
            this.this$0 = activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_cleaner_main);
        TitleBar titleBar = findViewById(R.id.title_bar);
        ArrayList<TitleBar.ButtonItem> items = new ArrayList<>();
        items.add(new TitleBar.ButtonItem(new TitleBar.IconRes(R.drawable.ic_vector_recycle_bin), new TitleBar.TextRes(R.string.title_recycle_bin), new CallbackAdapter(this, 0)));
        titleBar.items = items;
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_whatsapp_cleaner);
        configure.setBackClickListener(v -> finish());
        configure.apply();
        scanningView = findViewById(R.id.ll_scanning);
        totalSizeView = findViewById(R.id.tv_total_size);
        junkSizeView = findViewById(R.id.tv_junk_size);
        RecyclerView recyclerView = findViewById(R.id.rv_categories);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategoryAdapter();
        adapter.listener = new CategoryListener(this);
        recyclerView.setAdapter(adapter);
        checkPermissions();
    }

    @Override
    public void onPermissionsGranted() {
        scanningView.setVisibility(View.VISIBLE);
        getPresenter().scanJunk();
    }

    @Override
    public void onPermissionsDenied() {
        finish();
    }

    @Override
    public int getTitleResId() {
        return R.string.title_whatsapp_cleaner;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onScanFinished(ResultData data) {
        scanningView.setVisibility(View.GONE);
        totalSizeView.setText(FileSizeFormatter.format(1, data.getTotalSize()));
        adapter.setCategories(data.items);
        getPresenter().calculateJunk(data);
    }

    @Override
    public void onJunkCalculated(long junkSize) {
        junkSizeView.setText(getString(R.string.text_whatsapp_junk_size, FileSizeFormatter.format(1, junkSize)));
    }

    /**
     * Opens the files of the kind; they are handed over through DataHolder.
     */
    public final void openCategory(FileCategory category) {
        DataHolder.getInstance().put(category.files, KEY_FILES);
        Intent intent = new Intent(this, WhatsAppCleanerJunkMessageActivity.class);
        intent.putExtra(WhatsAppCleanerJunkMessageActivity.EXTRA_TYPE, category.type);
        startActivity(intent);
    }

    public final void selectTab(int position) {
        if (position < adapter.categories.size()) {
            openCategory(adapter.categories.get(position));
        }
    }
}
