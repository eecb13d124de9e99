package ora.lib.common.avengine.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Verdict of the virus engine for one package: score 0 is clean, above 6 is a virus.
 */
public class ScanResult implements Parcelable {
    public String packageName;
    public String md5;
    public String virusName;
    public String description;
    public String summary;
    public int score;

    public static ScanResult create(int score, String packageName, String md5, String virusName) {
        ScanResult result = new ScanResult();
        result.score = score;
        result.packageName = packageName;
        result.md5 = md5;
        result.virusName = virusName;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeString(packageName);
        parcel.writeString(md5);
        parcel.writeString(virusName);
        parcel.writeString(description);
        parcel.writeString(summary);
        parcel.writeInt(score);
    }

    public static final Parcelable.Creator<ScanResult> CREATOR = new Parcelable.Creator<ScanResult>() {
        @Override
        public ScanResult createFromParcel(Parcel in) {
            ScanResult result = new ScanResult();
            result.packageName = in.readString();
            result.md5 = in.readString();
            result.virusName = in.readString();
            result.description = in.readString();
            result.summary = in.readString();
            result.score = in.readInt();
            return result;
        }

        @Override
        public ScanResult[] newArray(int size) {
            return new ScanResult[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return "ScanResult{" + packageName + ", score=" + score + ", virusName=" + virusName + "}";
    }
}
