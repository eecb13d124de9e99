package trafficdata;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import imageload.PackageIconModel;

/**
 * Network use of one uid over a period: first = mobile, second = Wi-Fi, total = both, in bytes;
 * each progress is the share of the largest app's bytes for that kind, 0 to 100.
 */
public final class AppTrafficInfo implements PackageIconModel {
    public final int uid;
    public final List<String> packageNames = new ArrayList<>();
    public final List<String> appNames = new ArrayList<>();
    public long firstBytes;
    public long secondBytes;
    public long totalBytes;
    public int firstProgress;
    public int secondProgress;
    public int totalProgress;

    public AppTrafficInfo(int uid) {
        this.uid = uid;
    }

    @Override
    public String getPackageName() {
        return packageNames.isEmpty() ? "" : packageNames.get(0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getPackageName().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppTrafficInfo && getPackageName().equals(((AppTrafficInfo) o).getPackageName());
    }

    @Override
    public int hashCode() {
        return getPackageName().hashCode();
    }
}
