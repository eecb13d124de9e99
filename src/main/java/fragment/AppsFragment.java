package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.oblebex.view.TaskListView;
import clean.master.battery.antivirus.ora.R;
import listitems.TaskItem;
import mvp.PresenterBinding;
import ora.lib.permissionmanager.ui.persenter.PermissionManagerAppPresenter;
import permissionui.PermissionAppsAdapter;
import view.PermissionManagerMainView;

/**
 * The permission manager's apps tab. The presenter's onStart holds the QUERY_ALL_PACKAGES gate
 * and answers setLoading(true) once it may load; onStop loads. The title-bar search, which
 * filters this list, is shown while this tab is the one shown.
 */
@PresenterBinding(PermissionManagerAppPresenter.class)
public class AppsFragment extends BaseFragment<PermissionManagerAppPresenter> implements TaskListView {
    public PermissionAppsAdapter adapter;
    public View loadingView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission_list, container, false);
        adapter = new PermissionAppsAdapter(requireContext());
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        loadingView = view.findViewById(R.id.v_loading);
        return view;
    }

    @Override
    public void showTasks(List<TaskItem> tasks) {
        loadingView.setVisibility(View.GONE);
        adapter.setItems(tasks);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            loadingView.setVisibility(View.VISIBLE);
            getPresenter().onStop();
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActive() {
        if (getActivity() instanceof PermissionManagerMainView) {
            ((PermissionManagerMainView) getActivity()).setupSearchTitle();
        }
    }

    @Override
    public void onPause() {
        if (getActivity() instanceof PermissionManagerMainView && !getActivity().isFinishing()) {
            ((PermissionManagerMainView) getActivity()).clearSearchMode();
        }
        super.onPause();
    }
}
