// Stand-in for a class of AdTiny 1.2.0 (com.adtiny.core) that the app names only to register its
// log tag.
package ads;

public final class AdTracker {
    private AdTracker() {
    }
}
