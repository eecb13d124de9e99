package ora.lib.similarphoto.model;

/**
 * A photo moved into the photo recycle bin: its file there is named uuid, and sourcePath is where
 * a restore puts it back.
 */
public final class RecycledPhoto {
    public final long id;
    public final String uuid;
    public final String sourcePath;
    public final long deletedTime;

    public RecycledPhoto(long id, String uuid, String sourcePath, long deletedTime) {
        this.id = id;
        this.uuid = uuid;
        this.sourcePath = sourcePath;
        this.deletedTime = deletedTime;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RecycledPhoto && ((RecycledPhoto) o).uuid.equals(uuid);
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }
}
