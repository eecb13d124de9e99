// Stand-in for a class of Firebase components, renamed, named by the library-internal branches of the app's
// dispatchers: a component provider.
package inject;

public interface ComponentProvider {
    Object get();
}
