// Stand-in for a class of the Facebook SDK (core), renamed or obfuscated, named by the
// library-internal branches of the app's dispatchers: work deferred until the SDK is ready.
package sdk;

public interface DeferredAction {
    void execute();
}
