package ora.lib.antivirus.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import clean.master.battery.antivirus.ora.R;

/**
 * The step rows of the antivirus scan: 0 apps, 1 virus, 2 malware, 3 files.
 */
public class ScanView extends LinearLayout {
    private final ItemScanView[] items = new ItemScanView[4];

    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int[] names = {R.string.text_scan_item_apps, R.string.text_scan_item_virus, R.string.text_scan_item_malware, R.string.text_scan_item_files};
        for (int i = 0; i < items.length; i++) {
            items[i] = new ItemScanView(context);
            items[i].setName(context.getString(names[i]));
            addView(items[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public final ItemScanView getItemView(int index) {
        return items[index];
    }
}
