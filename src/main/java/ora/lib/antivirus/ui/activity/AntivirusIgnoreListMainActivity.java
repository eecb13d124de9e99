/*
 * Shows the apps excluded from antivirus results and lets the user take them out of that list.
 * onCreate reuses a shared white-list layout, fills its texts with ignore-list strings and
 * attaches an adapter. A tap on a row's remove button only hands the app to the presenter. The
 * list changes when the IgnoreListView methods run: showIgnoreList replaces the whole list, and
 * removeFromIgnoreList drops one entry and keeps the header count in step with what remains.
 */
package ora.lib.antivirus.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import ora.lib.antivirus.ui.adapter.AppListAdapter;

import base.BaseActivity;

import callbacks.BackClickListener;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import contract.IgnoreListPresenterContract;
import contract.IgnoreListView;

import java.util.List;

import model.IgnoredApp;

import mvp.PresenterBinding;

import ora.lib.antivirus.ui.presenter.AntivirusIgnoreListMainPresenter;

import collection.CollectionUtils;

@PresenterBinding(AntivirusIgnoreListMainPresenter.class)
public class AntivirusIgnoreListMainActivity extends BaseActivity<IgnoreListPresenterContract> implements IgnoreListView {

    public AppListAdapter mAdapter;
    public ProgressBar mLoadingPb;
    public View mHeaderView;
    public TextView mIgnoreCountTv;

    /**
     * Item taps do nothing. A remove tap does not change the list itself; the row only goes away
     * once removeFromIgnoreList is called with that app.
     */
    public final AppListAdapter.AppListAdapterListener mAdapterListener = new AppListAdapter.AppListAdapterListener() {
        @Override
        public void onItemClick(IgnoredApp ignoredApp) {
        }

        @Override
        public void onRemoveClick(IgnoredApp ignoredApp) {
            getPresenter().removeFromIgnoreList(ignoredApp);
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The white-list layout is reused here, so its title, empty message and header description
        // are overwritten below with ignore-list strings.
        setContentView(R.layout.activity_phone_boost_white_list);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_ignore_list);
        configure.setBackClickListener(new BackClickListener(this));
        configure.apply();

        mHeaderView = findViewById(R.id.v_header);

        TextView emptyMsgTv = findViewById(R.id.tv_empty_msg);
        emptyMsgTv.setText(R.string.text_add_to_ignore_list);

        final TextView descTv = findViewById(R.id.tv_desc);
        descTv.setText(R.string.desc_header_ignore_list);

        mIgnoreCountTv = findViewById(R.id.tv_count);
        mLoadingPb = findViewById(R.id.cpb_loading);
        final View emptyView = findViewById(R.id.v_empty_view);
        // The spinner is indeterminate because no amount of progress is known; showIgnoreList
        // hides it again.
        mLoadingPb.setIndeterminate(true);

        final ThinkRecyclerView thinkRecyclerView = findViewById(R.id.rv_apps);
        thinkRecyclerView.setHasFixedSize(true);
        thinkRecyclerView.setEmptyView(emptyView);

        mAdapter = new AppListAdapter(this);
        mAdapter.listener = mAdapterListener;

        thinkRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        thinkRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public final void showLoading() {
        mLoadingPb.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showIgnoreList(List<IgnoredApp> list) {
        // A null list and an empty list are treated alike: the header is hidden. The list, even
        // when null, is still handed to the adapter below.
        if (list == null || list.isEmpty()) {
            mHeaderView.setVisibility(View.GONE);
        } else {
            mHeaderView.setVisibility(View.VISIBLE);
            mIgnoreCountTv.setText(String.valueOf(list.size()));
        }

        mLoadingPb.setVisibility(View.GONE);

        // Both adapter fields point to the same list object, so a removal made through either
        // field is seen through the other.
        mAdapter.apps = list;
        mAdapter.displayedApps = list;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void removeFromIgnoreList(IgnoredApp ignoredApp) {
        if (ignoredApp == null) {
            return;
        }

        // The header count is read from this list after the removal. For example, with 3 apps
        // shown, removing one makes the header show "2".
        List<IgnoredApp> list = mAdapter.displayedApps;
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        int index = list.indexOf(ignoredApp);
        // indexOf matches by equals. An app not in the list gives -1, and then nothing changes.
        if (index > -1) {
            if (!CollectionUtils.isEmpty(mAdapter.displayedApps)) {
                mAdapter.apps.remove(ignoredApp);
                mAdapter.displayedApps.remove(ignoredApp);
            }
            mAdapter.notifyDataSetChanged();

            // Removing the last app empties the list, so the header is hidden rather than showing
            // 0.
            if (CollectionUtils.isEmpty(list)) {
                mHeaderView.setVisibility(View.GONE);
            } else {
                mHeaderView.setVisibility(View.VISIBLE);
                mIgnoreCountTv.setText(String.valueOf(list.size()));
            }
        }
    }
}
