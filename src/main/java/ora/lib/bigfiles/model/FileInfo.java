/*
 * Holds one file's path, size, name, modification time and MIME type in final fields, plus a
 * mutable type code. Instances sort largest first and can travel through a Parcel. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and CREATOR uses that
 * constructor to rebuild instances.
 */
package ora.lib.bigfiles.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class FileInfo implements Comparable, Parcelable {
    public static final Creator<FileInfo> CREATOR = new Creator() {
        public FileInfo createFromParcel(Parcel source) {
            return new FileInfo(source);
        }

        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };
    public final String path;
    public final long size;
    public final String name;
    public final long modifiedTime;
    public final String mimeType;
    /**
     * The five-argument constructor does not set this, so it stays 0 until assigned. It is still
     * written to and read from the parcel.
     */
    public int type;

    public FileInfo(long size, long lastModifiedTime, String filePath, String fileName, String mimeType) {
        this.path = filePath;
        this.name = fileName;
        this.size = size;
        this.modifiedTime = lastModifiedTime;
        this.mimeType = mimeType;
    }

    @Override
    public int compareTo(Object another) {
        FileInfo that = (FileInfo) another;
        long result = this.size - that.size;
        if (result == 0) {
            return 0;
        }
        return result > 0 ? -1 : 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Falls back to the text after the last slash when name is null or empty, so "/sdcard/a.mp4"
     * gives "a.mp4". A path with no slash gives lastIndexOf -1 plus 1 = 0, which returns the whole
     * path.
     */
    public String getDisplayName() {
        String result = this.name;
        if (TextUtils.isEmpty(result)) {
            return this.path.substring(this.path.lastIndexOf("/") + 1);
        }
        return result;
    }

    /**
     * This field order is the wire format, so any change here needs the same change in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeLong(this.size);
        dest.writeString(this.name);
        dest.writeLong(this.modifiedTime);
        dest.writeString(this.mimeType);
        dest.writeInt(this.type);
    }

    public FileInfo(Parcel in) {
        this.path = in.readString();
        this.size = in.readLong();
        this.name = in.readString();
        this.modifiedTime = in.readLong();
        this.mimeType = in.readString();
        this.type = in.readInt();
    }
}
