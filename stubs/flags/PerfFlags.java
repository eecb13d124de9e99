// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): the perf flags.
package flags;

public final class PerfFlags {
    public static boolean forceDefaultLogSource;

    private PerfFlags() {
    }
}
