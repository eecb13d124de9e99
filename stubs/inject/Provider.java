// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): a provider of a value.
package inject;

public interface Provider<T> {
    T get();
}
