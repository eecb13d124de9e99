/*
 * Image view that stores a checked flag and swaps between two drawables whenever the flag is set,
 * implementing Checkable so callers can query or toggle it.
 */
package ora.lib.whatsappcleaner.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import clean.master.battery.antivirus.ora.R;

/**
 * This view draw a checked image if {@link #setChecked(boolean) setChecked(true)},
 * or draw an unchecked image if {@link #setChecked(boolean) setChecked(false)}.
 */
public class CheckableImageView extends AppCompatImageView implements Checkable {
    /**
     * Starts false, but the constructor sets no drawable, so the unchecked image appears only
     * after the first setChecked call.
     */
    public boolean checked = false;

    public CheckableImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            setImageResource(R.drawable.ic_menu_checked);
        } else {
            setImageResource(R.drawable.ic_similar_photo_unchecked);
        }
    }

    @Override
    public final void toggle() {
        // Goes through setChecked so the drawable always changes along with the flag.
        setChecked(!isChecked());
    }
}
