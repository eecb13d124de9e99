package ora.lib.antivirus.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import clean.master.battery.antivirus.ora.R;

/**
 * One step row of the scan screen: its name, a spinner while it runs, the count it reached, and a
 * check mark once it is done.
 */
public class ItemScanView extends LinearLayout {
    public final TextView nameText;
    public final ProgressBar spinner;
    public final TextView countText;
    public final ImageView doneImage;
    public boolean scanning;
    public boolean finished;

    public ItemScanView(Context context) {
        this(context, null);
    }

    public ItemScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        nameText = new TextView(context);
        addView(nameText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        countText = new TextView(context);
        addView(countText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setVisibility(View.INVISIBLE);
        addView(spinner, new LayoutParams(size, size));
        doneImage = new ImageView(context);
        doneImage.setImageResource(R.drawable.ic_vector_result_safe);
        doneImage.setVisibility(View.GONE);
        addView(doneImage, new LayoutParams(size, size));
    }

    public final void setName(CharSequence name) {
        nameText.setText(name);
    }

    public final void startScanning() {
        scanning = true;
        finished = false;
        spinner.setVisibility(View.VISIBLE);
        doneImage.setVisibility(View.GONE);
    }

    public final void finishScanning() {
        scanning = false;
        finished = true;
        spinner.setVisibility(View.GONE);
        doneImage.setVisibility(View.VISIBLE);
    }

    public final void setProgressNum(int num) {
        countText.setText(String.valueOf(num));
    }
}
