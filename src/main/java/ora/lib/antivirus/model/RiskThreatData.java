package ora.lib.antivirus.model;

import android.os.Parcel;

import androidx.annotation.NonNull;

/**
 * A threat that puts the device at risk; packageName is the app to uninstall.
 */
public abstract class RiskThreatData extends ThreatData {
    public final String packageName;

    public RiskThreatData(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(packageName);
    }
}
