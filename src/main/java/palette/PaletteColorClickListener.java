package palette;

import android.view.View;

import ora.lib.screencheck.ui.view.PaletteView;

/**
 * A palette swatch's tap: hands the swatch's colour to the palette's listener, if any.
 */
public final class PaletteColorClickListener implements View.OnClickListener {
    public final PaletteView paletteView;
    public final int color;

    public PaletteColorClickListener(PaletteView paletteView, int color) {
        this.paletteView = paletteView;
        this.color = color;
    }

    @Override
    public void onClick(View view) {
        PaletteView.ColorSelectListener listener = paletteView.listener;
        if (listener != null) {
            listener.onColorSelected(color);
        }
    }
}
