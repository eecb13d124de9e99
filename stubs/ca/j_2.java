// Stand-in for an obfuscated class of Firebase (remote config), named by the library-internal
// branches of the app's dispatchers: the file storage of a config cache (a = context, b = file name).
package ca;

import android.content.Context;

public class j_2 {
    public final Context a;
    public final String b;

    public j_2(Context context, String fileName) {
        this.a = context;
        this.b = fileName;
    }
}
