// Stand-in for an obfuscated class of Firebase (remote config), named by the library-internal
// branches of the app's dispatchers: the remote-config instance (b = A/B testing, c = executor, d = fetched cache, e = activated cache).
package ba;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class d_2 {
    public final a8.c_2 b;
    public final Executor c;
    public final ca.e_2 d;
    public final ca.e_2 e;

    public d_2(Context context, a8.c_2 abt) {
        this.b = abt;
        this.c = Executors.newSingleThreadExecutor();
        this.d = new ca.e_2(new ca.j_2(context, "frc_fetched.json"));
        this.e = new ca.e_2(new ca.j_2(context, "frc_activated.json"));
    }

    /** Each experiment object as a map of its string values. */
    public static List<Map<String, String>> f(JSONArray experiments) throws JSONException {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = experiment.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            list.add(map);
        }
        return list;
    }
}
