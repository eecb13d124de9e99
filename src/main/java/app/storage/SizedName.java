/*
 * Immutable pair of a path string and a long size.
 */
package app.storage;

public final class SizedName {
    public final String path;
    public final long size;

    public SizedName(String path, long size) {
        this.path = path;
        this.size = size;
    }
}
