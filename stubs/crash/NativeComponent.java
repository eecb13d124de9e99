// Stand-in for a renamed class of Firebase Crashlytics (NDK), named by the library-internal branches of the app's
// dispatchers: the native crash component; none is loaded here.
package crash;

public interface NativeComponent {
}
