/*
 * Buckets scan entries into sets keyed by each entry's groupKey, creating a set the first time a
 * key appears.
 */
package app.storage;

import android.util.SparseArray;

import entries.ScanEntry;

import java.util.HashSet;
import java.util.Set;

public final class EntryIndex {
    public final SparseArray<Set<ScanEntry>> index = new SparseArray<>();

    public EntryIndex(HashSet<ScanEntry> entries) {
        // With an empty set the index stays empty.
        if (!entries.isEmpty()) {
            for (ScanEntry entry : entries) {
                int key = entry.groupKey;
                Set<ScanEntry> group = this.index.get(key);
                if (group == null) {
                    group = new HashSet<>();
                    // SparseArray.append is fastest for ascending keys and still files a smaller
                    // key in its sorted place.
                    this.index.append(key, group);
                }
                if (!group.contains(entry)) {
                    entry.state.get();
                }
                group.add(entry);
            }
        }
    }
}
