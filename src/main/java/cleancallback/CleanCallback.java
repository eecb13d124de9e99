package cleancallback;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import ora.lib.calvovia.service.CleanScreenshotRecycleBinJobIntentService;
import recyclemodel.RecycledItem;

/**
 * Logs the result of each expired screenshot purged from the recycle bin.
 */
public final class CleanCallback implements Consumer<Pair<RecycledItem, Boolean>> {
    @Override
    public void accept(Pair<RecycledItem, Boolean> result) {
        if (Boolean.TRUE.equals(result.second)) {
            CleanScreenshotRecycleBinJobIntentService.LOG.debug("Deleted expired screenshot " + result.first.fileName);
        } else {
            CleanScreenshotRecycleBinJobIntentService.LOG.warn("Fail to delete expired screenshot " + result.first.fileName);
        }
    }
}
