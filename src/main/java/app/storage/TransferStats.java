/*
 * Per-id transfer record: atomic in and out byte totals, an int state and an untyped history list.
 */
package app.storage;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class TransferStats {
    public final int id;
    public int state = 0;
    /**
     * AtomicLong lets the totals be updated without an outside lock.
     */
    public final AtomicLong bytesIn = new AtomicLong(0L);
    public final AtomicLong bytesOut = new AtomicLong(0L);
    public final ArrayList history = new ArrayList<>();

    public TransferStats(int id) {
        this.id = id;
    }
}
