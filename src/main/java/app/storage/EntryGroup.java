/*
 * Header item that groups scan entries under a title. When any entry is flagged, the header gets
 * an empty child list and items stays null; otherwise both get the entries and items is a separate
 * copy.
 */
package app.storage;

import entries.ScanEntry;

import groupmodel.HeaderItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class EntryGroup extends HeaderItem<ScanEntry> {
    public final ArrayList<ScanEntry> items;
    public long timestamp = 0L;
    public final int flags;
    public final boolean allFlagged;

    public EntryGroup(String title, int flags, ArrayList<ScanEntry> entries) {
        // isFlagged runs inside the super call because super must come first; it is evaluated
        // again below for allFlagged.
        super(title, isFlagged(entries) ? new ArrayList<>() : entries);
        this.flags = flags;
        // Despite its name, allFlagged is true as soon as one entry is flagged.
        this.allFlagged = isFlagged(entries);
        // entries must be non-null: a null list passes isFlagged but fails on the copy.
        this.items = allFlagged ? null : new ArrayList<>(entries);

        if (items != null) {
            Iterator<ScanEntry> iterator = items.iterator();

            while (iterator.hasNext()) {
                ScanEntry entry = iterator.next();
                Objects.requireNonNull(entry);
            }
        }
    }

    // True when at least one entry in the list is flagged
    private static boolean isFlagged(ArrayList<ScanEntry> entries) {
        if (entries != null) {
            Iterator<ScanEntry> iterator = entries.iterator();

            while (iterator.hasNext()) {
                if (iterator.next().flagged) {
                    return true;
                }
            }
        }

        return false;
    }
}
