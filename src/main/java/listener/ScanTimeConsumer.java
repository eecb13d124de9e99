/*
 * Consumer for three kinds of result. Kind 0 applies a file age choice from the big-file scan's
 * popup. Kind 1 refreshes the selected count in the screenshot gallery dialog. Any other kind
 * collects flagged recycle-bin items into a map by file name. The target is cast per kind, so it
 * must match.
 */
package listener;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import clean.master.battery.antivirus.ora.R;

import java.util.Collection;
import java.util.Map;

import dialog.preview.ScreenshotGalleryDialog;
import contract.ScreenshotMainPresenterContract;
import collection.CollectionUtils;
import recyclemodel.RecycledItem;

import ora.lib.bigfiles.ui.activity.ScanElviFenActivity;
import ora.lib.calvovia.model.ScreenshotImage;

public final class ScanTimeConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public ScanTimeConsumer(Object target, int i2) {
        this.kind = i2;
        this.target = target;
    }

    @Override
    public final void accept(final Object obj) {
        int kind = this.kind;
        Object source = this.target;
        switch (kind) {
            case 0:
                ScanElviFenActivity scanElviFenActivity = (ScanElviFenActivity) source;
                int intValue = ((Integer) obj).intValue();
                StringBuilder sb = new StringBuilder();
                sb.append("==> onTimeCategorySelected: ");
                sb.append(intValue);
                ScanElviFenActivity.LOG.debug(sb.toString());
                // Resets lastFilterSource, as the size and type consumers do, before storing the
                // index that DialogActionClickListener passes back to the popup the next time it
                // opens.
                scanElviFenActivity.lastFilterSource = -1;
                scanElviFenActivity.selectedTimeIndex = intValue;
                // Index to label: 0 all time, 1 longer than 1 week, 2 longer than 1 month, 3
                // longer than 3 months, 4 longer than 6 months, 5 longer than 1 year, anything
                // else unknown.
                scanElviFenActivity.timeText.setText(intValue != 0 ? intValue != 1 ? intValue != 2 ? intValue != 3 ? intValue != 4 ? intValue != 5 ? scanElviFenActivity.getString(R.string.unknown) : scanElviFenActivity.getString(R.string.text_longer_than_1year) : scanElviFenActivity.getString(R.string.text_longer_than_6month) : scanElviFenActivity.getString(R.string.text_longer_than_3month) : scanElviFenActivity.getString(R.string.text_longer_than_1month) : scanElviFenActivity.getString(R.string.text_longer_than_1week) : scanElviFenActivity.getString(R.string.text_all_time));
                // The stored size index is passed along with the new time index, so the earlier
                // size choice stays applied.
                scanElviFenActivity.getPresenter().applySizeAndTimeFilter(scanElviFenActivity.selectedSizeIndex, scanElviFenActivity.selectedTimeIndex);
                break;
            case 1:
                ScreenshotGalleryDialog screenshotGalleryDialog = (ScreenshotGalleryDialog) source;
                ScreenshotMainPresenterContract imagePresenter = (ScreenshotMainPresenterContract) obj;
                Collection imageList = imagePresenter.getImages();
                // The count comes from asking the presenter about each image: with 3 of 10
                // selected, title_selected_count is formatted with 3. An empty list leaves the
                // count at 0.
                int selectedCount = 0;
                if (!CollectionUtils.isEmpty(imageList)) {
                    for (ScreenshotImage image : (Collection<ScreenshotImage>) imageList) {
                        if (imagePresenter.isSelected(image)) {
                            selectedCount++;
                        }
                    }
                }
                screenshotGalleryDialog.selectCheckBox.setText(screenshotGalleryDialog.getString(R.string.title_selected_count, Integer.valueOf(selectedCount)));
                break;
            default:
                Pair pair = (Pair) obj;
                // A true flag stores the item under its fileName, replacing any earlier item with
                // that name.
                if (((Boolean) pair.second).booleanValue()) {
                    RecycledItem entry = (RecycledItem) pair.first;
                    ((Map) source).put(entry.fileName, entry);
                }
        }
    }
}
