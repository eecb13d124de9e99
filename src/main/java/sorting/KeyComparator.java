package sorting;

import java.util.Comparator;

import trafficdata.AppTrafficInfo;

/**
 * Merged comparator; key picks the order. Key 2: network apps by Wi-Fi bytes, largest first.
 */
public final class KeyComparator implements Comparator<Object> {
    public final int key;

    public KeyComparator(int key) {
        this.key = key;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (key) {
            case 2:
                return Long.compare(((AppTrafficInfo) o2).secondBytes, ((AppTrafficInfo) o1).secondBytes);
            default:
                throw new IllegalStateException("Unknown key " + key);
        }
    }
}
