package photomodel;

/**
 * One photo on the device, with the fingerprint the similarity scan compares.
 */
public final class PhotoItem {
    public final long id;
    public final String path;
    public final long size;
    public final long dateTaken;
    public final int width;
    public final int height;
    /** 64-bit difference hash of the downscaled grey image; 0 until computed. */
    public long fingerprint;
    /** Mean gradient energy of the downscaled image: higher means sharper. */
    public double sharpness;

    public PhotoItem(long id, String path, long size, long dateTaken, int width, int height) {
        this.id = id;
        this.path = path;
        this.size = size;
        this.dateTaken = dateTaken;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PhotoItem && ((PhotoItem) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
