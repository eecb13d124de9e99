// Stand-in for a class of the Facebook SDK (in-app purchase logging), renamed or obfuscated, named by the
// library-internal branches of the app's dispatchers: loads the purchase history of skus; no billing library is watched here, so it runs the callback at once.
package iap;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHistoryLoader {
    public static final Object companion = new Object();

    public final List<String> skus = new ArrayList<>();

    public void loadHistory(List<String> skus, Runnable onLoaded) {
        onLoaded.run();
    }
}
