// Stand-in for an obfuscated class of Firebase (analytics connector), named by the library-internal
// branches of the app's dispatchers: the connector; with no analytics backend nothing can register, so g gives null.
package d8;

import android.os.Bundle;
import android.util.Log;

public class a_2 {
    public b_2 g(String origin, c_2 listener) {
        return null;
    }

    public void a(String origin, String name, Bundle params) {
        Log.d("FA", "Event " + name + " from " + origin + ": " + params);
    }
}
