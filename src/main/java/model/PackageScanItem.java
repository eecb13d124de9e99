package model;

/**
 * One installed package to scan: APK MD5, APK path, version code as text and the SHA-1 of its
 * first signing certificate (null when unreadable).
 */
public final class PackageScanItem {
    public final String packageName;
    public final String md5;
    public final String filePath;
    public final String versionCode;
    public final String certSha1;

    public PackageScanItem(String packageName, String md5, String filePath, String versionCode, String certSha1) {
        this.packageName = packageName;
        this.md5 = md5;
        this.filePath = filePath;
        this.versionCode = versionCode;
        this.certSha1 = certSha1;
    }
}
