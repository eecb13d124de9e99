package ora.lib.antivirus.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Virus found by the scan. targetPackage names what is infected (an app's package, or the path of
 * an APK file when category is CATEGORY_FILE); riskLevel 2 is high.
 */
public class VirusRiskThreatData extends RiskThreatData {
    public static final int CATEGORY_APP = 0;
    public static final int CATEGORY_FILE = 1;

    public final String targetPackage;
    public final String description;
    public final int category;
    public final int riskLevel;

    public VirusRiskThreatData(String targetPackage, String description, String packageName, int category, int riskLevel) {
        super(packageName);
        this.targetPackage = targetPackage;
        this.description = description;
        this.category = category;
        this.riskLevel = riskLevel;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeString(targetPackage);
        parcel.writeString(description);
        parcel.writeInt(category);
        parcel.writeInt(riskLevel);
        super.writeToParcel(parcel, flags);
    }

    public static final Parcelable.Creator<VirusRiskThreatData> CREATOR = new Parcelable.Creator<VirusRiskThreatData>() {
        @Override
        public VirusRiskThreatData createFromParcel(Parcel in) {
            String target = in.readString();
            String description = in.readString();
            int category = in.readInt();
            int riskLevel = in.readInt();
            String virusName = in.readString();
            String packageName = in.readString();
            VirusRiskThreatData data;
            if (category == CATEGORY_APP && in.dataAvail() > 0) {
                // AppVirusRiskThreatData writes its packageName after these fields
                data = new AppVirusRiskThreatData(target, description, in.readString());
            } else {
                data = new VirusRiskThreatData(target, description, packageName, category, riskLevel);
            }
            data.virusName = virusName;
            return data;
        }

        @Override
        public VirusRiskThreatData[] newArray(int size) {
            return new VirusRiskThreatData[size];
        }
    };
}
