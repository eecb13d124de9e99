package ora.lib.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import android.widget.Checkable;

import clean.master.battery.antivirus.ora.R;

/**
 * A check box drawn as an image: a filled mark when checked, an empty one when not. Clicks do not
 * toggle it by themselves; the owner's click listener decides.
 */
public class ImageCheckBox extends AppCompatImageView implements Checkable {
    private boolean checked;

    public ImageCheckBox(Context context) {
        this(context, null);
    }

    public ImageCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.ic_image_unchecked);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setImageResource(checked ? R.drawable.ic_image_checked : R.drawable.ic_image_unchecked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
