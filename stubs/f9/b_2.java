// Stand-in for an obfuscated class of Firebase (components), named by the library-internal
// branches of the app's dispatchers: a value provider.
package f9;

public interface b_2 {
    Object get();
}
