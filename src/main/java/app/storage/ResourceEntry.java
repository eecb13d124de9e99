/*
 * Mutable record of a resource's type, id, path, name, package and an extra int.
 */
package app.storage;

import androidx.annotation.NonNull;

import java.util.Locale;

public final class ResourceEntry {
    public String path;
    public String pkg;
    public String name;
    public int extra;
    public int type;
    public int id;

    @Override
    @NonNull
    public final String toString() {
        // Locale.US keeps the numbers in ASCII digits whatever the device locale; extra is left
        // out.
        return String.format(Locale.US, "type: %d, id: %d, path: %s, name: %s, pkg: %s", type, id, path, name, pkg);
    }
}
