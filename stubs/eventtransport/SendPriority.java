// Stand-in for a renamed class of Google datatransport (transport-runtime), named by the
// library-internal branches of the app's dispatchers: how urgently events are sent.
package eventtransport;

public enum SendPriority {
    DEFAULT, VERY_LOW, HIGHEST
}
