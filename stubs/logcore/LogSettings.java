// Stand-in for the settings of the com.elvishew:xlog log framework (LogConfiguration): the lowest
// priority written and the Android tag.
package logcore;

import android.util.Log;

public class LogSettings {

    public final int logLevel;
    public final String tag;

    LogSettings(Builder builder) {
        logLevel = builder.logLevel;
        tag = builder.tag;
    }

    public static class Builder {

        public int logLevel = Log.VERBOSE;
        public String tag = "LOG";

        public LogSettings build() {
            return new LogSettings(this);
        }
    }
}
