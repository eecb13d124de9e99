// Stand-in for an obfuscated class of Firebase (analytics connector), named by the library-internal
// branches of the app's dispatchers: a connector listener.
package d8;

import android.os.Bundle;

public interface c_2 {
    void a(String name, Bundle params);
}
