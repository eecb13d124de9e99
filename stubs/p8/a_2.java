// Stand-in for an obfuscated class of Firebase (crashlytics), named by the library-internal
// branches of the app's dispatchers: a JSON reader of one report element.
package p8;

import android.util.JsonReader;

import java.io.IOException;

public final class a_2 {
    private a_2() {
    }

    public interface a_3 {
        Object c(JsonReader reader) throws IOException;
    }
}
