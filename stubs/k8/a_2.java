// Stand-in for an obfuscated class of Firebase (crashlytics), named by the library-internal
// branches of the app's dispatchers: an analytics event logger.
package k8;

import android.os.Bundle;

public interface a_2 {
    void a(String name, Bundle params);
}
