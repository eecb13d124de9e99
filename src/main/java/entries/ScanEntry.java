package entries;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One entry a scan found, listed under the group of its groupKey; flagged marks an entry that
 * keeps its group from listing items, state is its check state.
 */
public class ScanEntry {
    public int groupKey;
    public boolean flagged;
    public final AtomicInteger state = new AtomicInteger();
}
