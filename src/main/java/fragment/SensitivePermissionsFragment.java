package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.oblebex.view.UsageListView;
import clean.master.battery.antivirus.ora.R;
import listitems.UsageItem;
import mvp.PresenterBinding;
import ora.lib.permissionmanager.ui.persenter.PermissionManagerLabelPresenter;

/**
 * The permission manager's sensitive-permissions tab: each sensitive permission held by an app,
 * with the number of apps holding it. The presenter's onCancel is the QUERY_ALL_PACKAGES gate,
 * showEmpty the load.
 */
@PresenterBinding(PermissionManagerLabelPresenter.class)
public class SensitivePermissionsFragment extends BaseFragment<PermissionManagerLabelPresenter> implements UsageListView {
    public final List<UsageItem> items = new ArrayList<>();
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    public View loadingView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission_list, container, false);
        loadingView = view.findViewById(R.id.v_loading);
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_permission_app, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                UsageItem item = items.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(item.title);
                ((TextView) holder.itemView.findViewById(R.id.tv_count)).setText(getResources().getQuantityString(
                        R.plurals.text_apps_count, item.packageNames.size(), item.packageNames.size()));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPresenter().onCancel();
    }

    @Override
    public void showUsages(List<UsageItem> usages) {
        loadingView.setVisibility(View.GONE);
        items.clear();
        items.addAll(usages);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            loadingView.setVisibility(View.VISIBLE);
            getPresenter().showEmpty();
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }
}
