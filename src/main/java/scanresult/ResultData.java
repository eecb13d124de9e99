package scanresult;

import java.util.List;

import cleanermodel.FileCategory;

/**
 * The WhatsApp scan: one category per kind, in TYPE_ order.
 */
public final class ResultData {
    public final List<FileCategory> items;

    public ResultData(List<FileCategory> items) {
        this.items = items;
    }

    public final long getTotalSize() {
        long total = 0;
        for (FileCategory category : items) {
            total += category.size;
        }
        return total;
    }
}
