// Stand-in for a renamed class of Firebase components, named by the library-internal branches of the app's
// dispatchers: a deferred value and its ready handler.
package deferred;

public interface DeferredValue {
    interface ReadyHandler {
        void onNativeComponentReady(ComponentSupplier supplier);
    }
}
