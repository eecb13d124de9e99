/*
 * Consumer for two separate results, chosen by kind. Kind 0 applies a file type picked in the
 * big-file scan's filter popup. Any other kind takes a list of recycle-bin screenshots and queues
 * their deletion. The context field is cast to the matching activity or service.
 */
package listener;

import android.content.ContextWrapper;
import android.widget.TextView;

import androidx.core.util.Consumer;

import clean.master.battery.antivirus.ora.R;

import java.util.List;

import cleancallback.CleanCallback;
import collection.CollectionUtils;
import app.screenshot.FileDeleteTask;
import app.screenshot.ScreenshotManager;

import ora.lib.bigfiles.ui.activity.ScanElviFenActivity;
import ora.lib.calvovia.service.CleanScreenshotRecycleBinJobIntentService;

public final class ScanFilterConsumer implements Consumer {
    public final int kind;
    public final ContextWrapper context;

    public ScanFilterConsumer(ContextWrapper context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final void accept(Object obj) {
        ContextWrapper contextWrapper = context;
        switch (kind) {
            case 0:
                ScanElviFenActivity scanElviFenActivity = (ScanElviFenActivity) contextWrapper;
                int intValue = ((Integer) obj).intValue();
                StringBuilder sb = new StringBuilder();
                sb.append("==> onFilterTypeSelected: ");
                sb.append(intValue);
                ScanElviFenActivity.LOG.debug(sb.toString());
                // Every type choice resets lastFilterSource to -1, as the size and time consumers
                // also do.
                scanElviFenActivity.lastFilterSource = -1;
                scanElviFenActivity.selectedTypeIndex = intValue;
                // The same index is stored in selectedTypeIndex, which ScanActionClickListener
                // passes back to showFilterPopup the next time the popup opens.
                scanElviFenActivity.adapter.setFilterType(intValue);
                scanElviFenActivity.updateDeleteButton();
                TextView textView = scanElviFenActivity.typeText;

                // Index to label: 0 all types, 1 image, 2 video, 3 audio, 4 document, 5 archives,
                // 6 APK, 7 other types, anything else unknown. For example, 4 reads as document.
                textView.setText(intValue != 0 ? intValue != 1 ? intValue != 2 ? intValue != 3 ? intValue != 4 ? intValue != 5 ? intValue != 6 ? intValue != 7 ? scanElviFenActivity.getString(R.string.unknown)  :scanElviFenActivity.getString(R.string.text_other_types) : scanElviFenActivity.getString(R.string.apk) : scanElviFenActivity.getString(R.string.archives) : scanElviFenActivity.getString(R.string.document) : scanElviFenActivity.getString(R.string.audio) : scanElviFenActivity.getString(R.string.video) : scanElviFenActivity.getString(R.string.image) : scanElviFenActivity.getString(R.string.text_all_types));

                break;
            default:
                CleanScreenshotRecycleBinJobIntentService cleanScreenshotRecycleBinJobIntentService = (CleanScreenshotRecycleBinJobIntentService) contextWrapper;
                List imagesToCleanFromRecycleBin = (List) obj;
                // An empty list schedules nothing.
                if (!CollectionUtils.isEmpty(imagesToCleanFromRecycleBin)) {
                    ScreenshotManager screenshotManager = cleanScreenshotRecycleBinJobIntentService.cleaner;
                    FileDeleteTask cleanerJob = new FileDeleteTask(screenshotManager, imagesToCleanFromRecycleBin, new CleanCallback(), new com.facebook.appevents.b_2(4));
                    // The delete task runs on the manager's executor, not inline in accept().
                    screenshotManager.executor.execute(cleanerJob);
                }

        }
    }
}
