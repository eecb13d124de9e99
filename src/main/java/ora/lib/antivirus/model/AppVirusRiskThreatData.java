/*
 * Threat record for an installed app that can also serve as a Glide icon model keyed by its target
 * package. The super constructor receives packageName together with the fixed values 0 and 2. The
 * package name is also kept in its own field, which writeToParcel appends after the parent's data,
 * so a reader must take it last.
 */
package ora.lib.antivirus.model;

import android.os.Parcel;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import imageload.PackageIconModel;

import com.bumptech.glide.load.Key;

public class AppVirusRiskThreatData extends VirusRiskThreatData implements PackageIconModel {
    public final String packageName;

    public AppVirusRiskThreatData(String targetPackage, String description, String packageName) {
        super(targetPackage, description, packageName, 0, 2);
        this.packageName = packageName;
    }

    /**
     * The cache key bytes come only from targetPackage in Glide's key charset, so two records with
     * the same target share one cached icon.
     */
    @Override 
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        String str = this.targetPackage;
        Charset charset = Key.CHARSET;
        messageDigest.update(str.getBytes(charset));
    }

    @Override 
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.packageName);
    }

    /**
     * Returns targetPackage, the same value the cache key hashes, not the packageName field.
     */
    @Override
    public final String getPackageName() {
        return this.targetPackage;
    }
}
