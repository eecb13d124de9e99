package ora.lib.antivirus.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * A low-risk finding (scan score 1 to 6) in an installed app: listed under "Safe", it can be
 * ignored but is not counted as a device threat.
 */
public class SafetyThreatData extends ThreatData {
    public final String packageName;
    public final String description;

    public SafetyThreatData(String packageName, String description) {
        this.packageName = packageName;
        this.description = description;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(packageName);
        parcel.writeString(description);
    }

    public static final Parcelable.Creator<SafetyThreatData> CREATOR = new Parcelable.Creator<SafetyThreatData>() {
        @Override
        public SafetyThreatData createFromParcel(Parcel in) {
            String virusName = in.readString();
            SafetyThreatData data = new SafetyThreatData(in.readString(), in.readString());
            data.virusName = virusName;
            return data;
        }

        @Override
        public SafetyThreatData[] newArray(int size) {
            return new SafetyThreatData[size];
        }
    };
}
