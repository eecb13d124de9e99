// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): the app's info (package and version) as a proto message.
package proto;

public final class AppInfoProto extends com.google.protobuf.s_2 {
    public String packageName;
    public String versionName;
    public String sdkVersion;

    public static com.google.protobuf.s_2.a_2 newBuilder() {
        return new com.google.protobuf.s_2.a_2(new AppInfoProto());
    }

    public static void setPackageName(AppInfoProto info, String packageName) {
        info.packageName = packageName;
    }

    public static void setVersionName(AppInfoProto info, String versionName) {
        info.versionName = versionName;
    }

    /** The SDK version that every event carries. */
    public static void applyDefaults(AppInfoProto info) {
        info.sdkVersion = "20.0.0";
    }
}
