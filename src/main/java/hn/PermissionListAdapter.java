package hn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.ui.sticky.StickyHeaderAdapter;
import clean.master.battery.antivirus.ora.R;
import groupholder.ChildViewHolder;
import groupholder.GroupViewHolder;
import groupmodel.HeaderItem;
import nc.PermissionGroup;
import ora.lib.permissionmanager.model.AppPermissionViewModel;
import ora.lib.permissionmanager.model.EmptyAppPermissionViewModel;

/**
 * An app's permissions under the sensitive and normal headers. items holds every permission,
 * filteredItems the granted ones (built once by the filter dialog); indexer maps each permission
 * row to its adapter position.
 */
public class PermissionListAdapter extends StickyHeaderAdapter<PermissionListAdapter.HeaderHolder, PermissionListAdapter.RowHolder, AppPermissionViewModel> {
    public final Context context;
    public List<PermissionGroup<String, AppPermissionViewModel>> items;
    public final List<PermissionGroup<String, AppPermissionViewModel>> filteredItems = new ArrayList<>();
    public final Indexer indexer = new Indexer();

    public PermissionListAdapter(Context context) {
        super(new ArrayList<>());
        this.context = context;
    }

    /** Records the adapter position of each permission row now shown. */
    public final void buildIndex() {
        indexer.items.clear();
        indexer.positions.clear();
        int position = 0;
        for (HeaderItem<AppPermissionViewModel> group : expandableList.groups) {
            position++;
            if (expandableList.expanded.get(expandableList.groups.indexOf(group))) {
                for (AppPermissionViewModel model : group.items) {
                    indexer.items.add(model);
                    indexer.positions.add(position++);
                }
            }
        }
    }

    @Override
    public HeaderHolder onCreateGroupViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_permission_header, parent, false));
    }

    @Override
    public RowHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_permission, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindGroupViewHolder(HeaderHolder holder, int flatPosition, HeaderItem<AppPermissionViewModel> group) {
        boolean sensitive = "sensitive_permission".equals(((PermissionGroup<String, AppPermissionViewModel>) group).key);
        holder.title.setText(sensitive ? R.string.title_sensitive_permissions : R.string.title_normal_permissions);
    }

    @Override
    public void onBindChildViewHolder(RowHolder holder, int flatPosition, HeaderItem<AppPermissionViewModel> group, int childIndex) {
        AppPermissionViewModel model = group.items.get(childIndex);
        if (model instanceof EmptyAppPermissionViewModel) {
            holder.title.setText(((EmptyAppPermissionViewModel) model).comment);
            holder.status.setText("");
            holder.description.setVisibility(View.GONE);
            return;
        }
        holder.title.setText(model.detail.label);
        holder.description.setText(model.detail.description);
        holder.description.setVisibility(model.detail.description == null ? View.GONE : View.VISIBLE);
        holder.status.setText(model.detail.dangerous ? R.string.desc_granted_permissions : R.string.desc_not_granted_permissions);
    }

    /** Permission rows in list order and the adapter position of each. */
    public static final class Indexer {
        public final List<AppPermissionViewModel> items = new ArrayList<>();
        public final List<Integer> positions = new ArrayList<>();

        public int toAdapterPosition(int index) {
            return positions.get(index);
        }
    }

    public static final class HeaderHolder extends GroupViewHolder {
        public final TextView title;

        public HeaderHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void expand() {
        }

        @Override
        public void collapse() {
        }
    }

    public static final class RowHolder extends ChildViewHolder {
        public final TextView title;
        public final TextView description;
        public final TextView status;

        public RowHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            description = itemView.findViewById(R.id.tv_desc);
            status = itemView.findViewById(R.id.tv_status);
        }
    }
}
