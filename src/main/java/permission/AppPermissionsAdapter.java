package permission;

import android.content.Context;

import java.util.List;

import hn.PermissionListAdapter;
import nc.PermissionGroup;
import ora.lib.permissionmanager.model.AppPermissionViewModel;

/**
 * The permission list of one app's screen; permissions is the list shown last.
 */
public class AppPermissionsAdapter extends PermissionListAdapter {
    public List permissions;

    public AppPermissionsAdapter(Context context) {
        super(context);
    }

    /** Takes every group of the app's permissions; the granted-only list is rebuilt on demand. */
    @SuppressWarnings("unchecked")
    public final void setItems(List groups, boolean collapsed) {
        items = (List<PermissionGroup<String, AppPermissionViewModel>>) groups;
        filteredItems.clear();
        setData(items, collapsed);
    }
}
