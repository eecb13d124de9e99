/*
 * Describes one launchable game as a package and activity pair, with a label looked up lazily
 * through PackageManager and a sort key derived from it. Identity (equals, hashCode) uses only
 * packageName and activityName, while ordering uses sortName, falling back to label and then
 * packageName. It moves between screens as a Parcelable carrying package, activity and label in
 * that fixed order. It also serves as an image-load model whose disk cache key is the package
 * name.
 */
package ora.lib.gameassistant.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import imageload.PackageIconModel;

import com.bumptech.glide.load.Key;

import gamecore.GameAssistantController;

public class GameApp implements PackageIconModel, Parcelable, Comparable {
    public final String packageName;
    public final String activityName;
    public String label; // Lazy load on getter
    public String sortName; // Sort key derived from the label
    /**
     * UI selection flag; it is not parcelled and plays no part in equality.
     */
    public boolean selected = false;

    public GameApp(String pkgName, String activityName) {
        this.packageName = pkgName;
        this.activityName = activityName;
    }

    /**
     * Reads in the same order that writeToParcel writes. sortName and selected are not restored,
     * so after unparcelling compareTo falls back to label.
     */
    public GameApp(Parcel in) {
        packageName = in.readString();
        activityName = in.readString();
        label = in.readString();
    }

    public static final Creator<GameApp> CREATOR = new Creator<GameApp>() {
        @Override
        public GameApp createFromParcel(Parcel in) {
            return new GameApp(in);
        }

        @Override
        public GameApp[] newArray(int size) {
            return new GameApp[size];
        }
    };

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only packageName feeds the cache key, so two activities of one package share one key.
        if (packageName != null) {
            messageDigest.update(packageName.getBytes(Key.CHARSET));
        }
    }

    @Override
    public final int compareTo(@NonNull Object o) {
        GameApp oGameApp = (GameApp) o;
        // Fallback chain: with sortName null and label "Chess" the key is "Chess"; with both null
        // it is packageName. String.compareTo makes the order case-sensitive.
        String sortName = this.sortName != null ? this.sortName : (this.label != null ? this.label : this.packageName);
        String oSortName = oGameApp.sortName != null ? oGameApp.sortName : (oGameApp.label != null ? oGameApp.label : oGameApp.packageName);
        return sortName.compareTo(oSortName);
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof is false for null, so null is also rejected here.
        if (!(obj instanceof GameApp)) {
            return false;
        }

        GameApp oGameApp = (GameApp) obj;
        return oGameApp.packageName.equals(this.packageName) && oGameApp.activityName.equals(this.activityName);
    }

    @Override
    public final int hashCode() {
        // Product of the two field hashes; it is consistent with equals because both use the same
        // two fields.
        return this.packageName.hashCode() * this.activityName.hashCode();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(activityName);
        dest.writeString(label);
    }

    public final String getLabel(Context context) {
        // The label is cached, but a failed lookup stores null, so the lookup runs again on the
        // next call.
        if (label == null) {
            PackageManager pm = GameAssistantController.getInstance(context).packageManager;
            ComponentName componentName = new ComponentName(packageName, activityName);

            String label;
            try {
                ActivityInfo activityInfo = pm.getActivityInfo(componentName, 0);
                label = activityInfo.loadLabel(pm).toString();
            } catch (Exception e) {
                GameAssistantController.LOG.d(null, e);
                label = null;
            }
            this.label = label;
            // sortName changes only for a non-empty label; an empty label leaves sortName as it
            // was.
            if (!TextUtils.isEmpty(this.label)) {
                sortName = com.google.ads.mediation.unity.b_2.q(this.label);
            }
        }
        return label;
    }

    @Override
    public final String getPackageName() {
        return this.packageName;
    }
}
