// Stand-in for an obfuscated class of the Facebook SDK (in-app purchase logging), named by a
// library-internal branch of the app's ResultAdapter: the purchase-logging manager (a crash-shield key).
package m3;

public final class b_2 {
    private b_2() {
    }
}
