/*
 * Mutable holder for a file's path, name and size.
 */
package app.storage;

public final class FileRecord {
    public String path;
    public String name;
    public long size;
}
