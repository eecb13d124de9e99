// Stand-in for a renamed class of Firebase components, named by the library-internal branches of the app's
// dispatchers: a component supplier.
package deferred;

public interface ComponentSupplier {
    Object get();
}
