package ora.lib.antivirus.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * One entry of the threat list: a risk (an infected app or file) or a low-risk finding.
 */
public abstract class ThreatData implements Parcelable {
    /** Name of the threat as the engine reported it, may be null. */
    public String virusName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeString(virusName);
    }
}
