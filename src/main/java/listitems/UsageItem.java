package listitems;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the permission manager's sensitive-permissions tab: a permission label and the
 * packages of the apps that hold it.
 */
public final class UsageItem {
    public final String permissionGroup;
    public final String title;
    public final List<String> packageNames = new ArrayList<>();

    public UsageItem(String permissionGroup, String title) {
        this.permissionGroup = permissionGroup;
        this.title = title;
    }
}
