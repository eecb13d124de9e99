package nc;

import java.util.List;

import groupmodel.HeaderItem;

/**
 * A header of the permission list ("sensitive_permission" or "normal_permission") and its rows.
 */
public class PermissionGroup<K, V> extends HeaderItem<V> {
    public final K key;
    public final List<V> permissions;

    public PermissionGroup(K key, List<V> permissions) {
        super(String.valueOf(key), permissions);
        this.key = key;
        this.permissions = permissions;
    }
}
