// Stand-in for a renamed or obfuscated class of the Facebook SDK (facebook-core), named by the
// library-internal branches of the app's dispatchers: the SDK's error.
package sdkcore;

public class InstallPublishException extends RuntimeException {
    public InstallPublishException(String message) {
        super(message);
    }
}
