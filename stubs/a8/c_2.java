// Stand-in for an obfuscated class of Firebase (A/B testing), named by the library-internal
// branches of the app's dispatchers: the experiment manager; it keeps the experiments last given.
package a8;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class c_2 {
    public final List<Map<String, String>> a = new ArrayList<>();

    public void c(List<Map<String, String>> experiments) throws a_2 {
        if (experiments == null) {
            throw new a_2("The replacement experiment list is null.");
        }
        synchronized (a) {
            a.clear();
            a.addAll(experiments);
        }
    }
}
