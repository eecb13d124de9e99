// Stand-in for an obfuscated class of Google datatransport (transport-runtime), named by the
// library-internal branches of the app's dispatchers: log-event-dropped reason with its count.
package c6;

public final class c_2 {
    public final long a;
    public final a_2 b;

    public c_2(long count, a_2 reason) {
        this.a = count;
        this.b = reason;
    }

    public enum a_2 {
        REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
    }
}
