// Stand-in for an obfuscated class of Firebase (remote config), named by the library-internal
// branches of the app's dispatchers: a config container (c = configs, d = A/B experiments).
package ca;

import org.json.JSONArray;
import org.json.JSONObject;

public class f_2 {
    public final JSONObject c;
    public final JSONArray d;

    public f_2(JSONObject configs, JSONArray experiments) {
        this.c = configs;
        this.d = experiments;
    }
}
