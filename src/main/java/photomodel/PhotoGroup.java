package photomodel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Photos that look alike. photos holds them all, the best first; items holds the ones selected for
 * cleaning.
 */
public final class PhotoGroup {
    public final List<PhotoItem> photos = new ArrayList<>();
    public final Set<PhotoItem> items = new HashSet<>();

    public PhotoItem getBestPhoto() {
        return photos.isEmpty() ? null : photos.get(0);
    }

    /** Selects every photo but the best one. */
    public void selectAllButBest() {
        items.clear();
        for (int i = 1; i < photos.size(); i++) {
            items.add(photos.get(i));
        }
    }
}
