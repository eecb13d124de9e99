// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): the envelope of every perf event (app id and app info) and its builder.
package proto;

public final class TraceMetricProto extends com.google.protobuf.s_2 {
    public String appId;
    public AppInfoProto appInfo;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void setAppId(TraceMetricProto proto, String appId) {
        proto.appId = appId;
    }

    public static void setAppInfo(TraceMetricProto proto, AppInfoProto appInfo) {
        proto.appInfo = appInfo;
    }

    public static final class Builder {
        public TraceMetricProto d = new TraceMetricProto();

        public void k() {
        }
    }
}
