// Stand-in for a renamed class of Firebase (a value loaded off the main thread into a task), named
// by a library-internal branch of androidx.browser.trusted.h_2.
package loaders;

public interface ValueLoader {
    Object load() throws Exception;
}
