package r4;

import java.util.Arrays;
import java.util.List;

/** Stand-in for MPAndroidChart's LineData (R8 name r4.i_2): the data sets of a line chart. */
public final class i_2 {
    public final List<j_2> dataSets;

    public i_2(j_2... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    /** The data set at index. */
    public j_2 c(int index) {
        return dataSets.get(index);
    }

    /** Number of entries over all data sets. */
    public int d() {
        int count = 0;
        for (j_2 set : dataSets) {
            count += set.entries.size();
        }
        return count;
    }
}
