package fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.OptionItem;

import applist.BaseAppListAdapter;

import clean.master.battery.antivirus.ora.R;

import contract.AppLockAppListActions;
import contract.AppLockAppListView;

import fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashSet;

import model.LockedApp;

import mvp.PresenterBinding;

import ora.lib.applock.ui.activity.AddAppLockActivity;
import ora.lib.applock.ui.presenter.AppLockAppListPresenter;

/**
 * The apps tab of the app lock home: every app that can be locked with its lock switch, a bar to
 * turn the lock on while it is off, and Add to open the "add apps" screen.
 */
@PresenterBinding(AppLockAppListPresenter.class)
public class AppsFragment extends BaseFragment<AppLockAppListActions> implements AppLockAppListView {
    public BaseAppListAdapter adapter;
    public View optionView;
    public TextView optionText;
    public Button optionButton;
    public View loadingView;
    public OptionItem option;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_applock_apps, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseAppListAdapter(getContext());
        adapter.checkable = true;
        adapter.itemHelper = new androidx.constraintlayout.core.state.b_2(14);
        adapter.selectionListener = new BaseAppListAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged() {
                getPresenter().applyAppSelection(new HashSet<>(adapter.selectedPackages));
            }
        };
        recyclerView.setAdapter(adapter);
        loadingView = view.findViewById(R.id.cpb_loading);
        optionView = view.findViewById(R.id.v_option);
        optionText = view.findViewById(R.id.tv_option);
        optionButton = view.findViewById(R.id.btn_option);
        optionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().handleDialogResult(option);
            }
        });
        view.findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AddAppLockActivity.class));
            }
        });
        return view;
    }

    @Override
    public void showLockEnabled(boolean enabled) {
        showOption(enabled ? null : new OptionItem(1, R.string.msg_applock_disabled));
    }

    @Override
    public void showOption(OptionItem option) {
        this.option = option;
        if (optionView == null) {
            return;
        }
        optionView.setVisibility(option == null ? View.GONE : View.VISIBLE);
        if (option != null) {
            optionText.setText(option.textRes);
            optionButton.setText(option.id == 1 ? R.string.enable : R.string.item_text_security_question);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showLockStatus(ArrayList apps, HashSet lockedApps) {
        loadingView.setVisibility(View.GONE);
        adapter.apps = (ArrayList<LockedApp>) apps;
        adapter.selectedPackages.clear();
        adapter.selectedPackages.addAll(lockedApps);
        adapter.notifyDataSetChanged();
    }
}
