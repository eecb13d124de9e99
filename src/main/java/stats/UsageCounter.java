package stats;

/**
 * Count of usage records loaded so far (read before sorting usage records).
 */
public final class UsageCounter {
    public static int count;
}
