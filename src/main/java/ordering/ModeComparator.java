package ordering;

import java.util.Comparator;

import trafficdata.AppTrafficInfo;

/**
 * Merged comparator; mode picks the order. Mode 2: network apps by total bytes, largest first.
 */
public final class ModeComparator implements Comparator<Object> {
    public final int mode;

    public ModeComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (mode) {
            case 2:
                return Long.compare(((AppTrafficInfo) o2).totalBytes, ((AppTrafficInfo) o1).totalBytes);
            default:
                throw new IllegalStateException("Unknown mode " + mode);
        }
    }
}
