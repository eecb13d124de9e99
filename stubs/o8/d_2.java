// Stand-in for an obfuscated class of Firebase (crashlytics), named by the library-internal
// branches of the app's dispatchers: the build id of a native library.
package o8;

public final class d_2 {
    public final String a;
    public final String b;
    public final String c;

    public d_2(String arch, String libraryName, String buildId) {
        this.a = arch;
        this.b = libraryName;
        this.c = buildId;
    }
}
