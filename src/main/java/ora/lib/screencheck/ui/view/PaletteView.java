/*
 * Builds a vertical column of color swatches inside 6dp padding, each swatch 36dp square with 6dp
 * margins. Each swatch's click handler is given this view and the swatch's resolved color int.
 * listener holds the ColorSelectListener set through setListener. ColorSwatchView fills its
 * measured area with a rounded rectangle in its paint color.
 */
package ora.lib.screencheck.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import clean.master.battery.antivirus.ora.R;

import utils.DensityUtils;

import palette.PaletteColorClickListener;

public class PaletteView extends LinearLayout {

    public ColorSelectListener listener;

    public PaletteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        setOrientation(VERTICAL);

        // Sizes are given in dp and converted to pixels for the screen density, so swatches keep
        // the same physical size across devices.
        int spacing = DensityUtils.dpToPx(6.0F);
        setPadding(spacing, spacing, spacing, spacing);

        // Eight color resources, added top to bottom in this order.
        final int[] colorsArray = new int[]{R.color.red, R.color.green, R.color.blue, R.color.pink,
                R.color.yellow, R.color.cyan, R.color.black, R.color.white};

        for (int colorId : colorsArray) {
            final ColorSwatchView colorSwatchView = new ColorSwatchView(getContext());
            LayoutParams layoutParams = new LayoutParams(DensityUtils.dpToPx(36.0F), DensityUtils.dpToPx(36.0F));
            int swatchMargin = DensityUtils.dpToPx(6.0F);
            layoutParams.setMargins(swatchMargin, swatchMargin, swatchMargin, swatchMargin);
            colorSwatchView.setLayoutParams(layoutParams);
            // getColor resolves the resource id to an ARGB int. That int, not the id, is passed to
            // both the swatch and its click handler.
            final int colorInt = getContext().getColor(colorId);
            colorSwatchView.setColor(colorInt);

            addView(colorSwatchView);
            colorSwatchView.setOnClickListener(new PaletteColorClickListener(this, colorInt));
        }
    }

    public void setListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    public interface ColorSelectListener {
        void onColorSelected(int color);
    }

    public static final class ColorSwatchView extends View {
        public static final int radius = DensityUtils.dpToPx(6.0F);

        /**
         * bounds starts empty and is sized in onMeasure, so a swatch draws nothing visible before
         * its first measure.
         */
        public final RectF bounds = new RectF(0, 0, 0, 0);
        public final Paint paint;

        public ColorSwatchView(Context context) {
            super(context, null, 0);
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            // Black until setColor replaces it.
            paint.setColor(Color.BLACK);
            invalidate();
        }

        @Override
        public final void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The same 6dp radius on both axes gives evenly rounded corners.
            canvas.drawRoundRect(bounds, radius, radius, paint);
        }

        @Override
        public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // bounds takes the sizes straight from the measure specs. With the exact 36dp layout
            // params set by PaletteView, both sides come out at 36dp in pixels.
            bounds.right = MeasureSpec.getSize(widthMeasureSpec);
            bounds.bottom = MeasureSpec.getSize(heightMeasureSpec);
        }

        public void setColor(@ColorInt int colorInt) {
            // invalidate() forces a redraw, so a color change shows without waiting for another
            // layout pass.
            paint.setColor(colorInt);
            invalidate();
        }
    }
}
