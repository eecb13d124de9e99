/*
 * Immutable record of one recycled file (id, source path, uuid, deletion time and type) that can
 * be passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must stay in step, handling the five fields in the same order. CREATOR uses that constructor to
 * rebuild instances.
 */
package ora.lib.whatsappcleaner.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class RecycledFile implements Parcelable {
    public final long id;
    public final String sourcePath;
    public final String uuid;
    public final long deletedTime;
    public final int type;

    public RecycledFile(long id, String sourcePath, String uuid, long deletedTime, int type) {
        this.id = id;
        this.sourcePath = sourcePath;
        this.uuid = uuid;
        this.deletedTime = deletedTime;
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, sourcePath, uuid, deletedTime, type must match the reads in
        // RecycledFile(Parcel). Swapping the two longs would silently exchange id and deletedTime.
        dest.writeLong(id);
        dest.writeString(sourcePath);
        dest.writeString(uuid);
        dest.writeLong(deletedTime);
        dest.writeInt(type);
    }

    public RecycledFile(Parcel in) {
        id = in.readLong();
        sourcePath = in.readString();
        uuid = in.readString();
        deletedTime = in.readLong();
        type = in.readInt();
    }

    public static final Parcelable.Creator<RecycledFile> CREATOR = new Parcelable.Creator<RecycledFile>() {
        @Override
        public RecycledFile createFromParcel(Parcel source) {
            return new RecycledFile(source);
        }

        @Override
        public RecycledFile[] newArray(int size) {
            // Returns an array of nulls of the requested size, which callers fill with unparceled
            // items.
            return new RecycledFile[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return "RecycledFile{" +
                "id=" + id +
                ", sourcePath='" + sourcePath + '\'' +
                ", uuid='" + uuid + '\'' +
                ", deletedTime=" + deletedTime +
                ", type=" + type +
                '}';
    }
}
