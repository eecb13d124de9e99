/*
 * Draws a progress ring: a full grey circle as the track, then an arc over it that starts at the
 * top and spans sweepAngle degrees, stroked with a vertical gradient from startColor to endColor.
 * onMeasure sizes the radius to fit the view, and onDraw rebuilds both layers from the current
 * fields each frame.
 */
package ora.clean.ui.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import utils.DensityUtils;

public class RingView
        extends View {

    public static final int DEFAULT_STATE = 0;
    public final Paint paint;
    public final float strokeWidth;
    public int startColor;
    public int endColor;
    public AnimatorSet animatorSet;
    public float radius;
    public float sweepAngle;

    public RingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, DEFAULT_STATE);

        // Init data
        startColor = 0xB2EEF1F6;
        endColor = 0xB2EEF1F6;
        // Starting radius, used only until the first onMeasure replaces it.
        radius = DensityUtils.dpToPx(101.0f);
        strokeWidth = DensityUtils.dpToPx(7.5f);
        sweepAngle = 0;

        paint = new Paint();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Reset the paint
        paint.reset();

        // Calculate circle's points
        int totalWidth = getWidth();
        int totalHeight = getHeight();
        int centerX = totalWidth / 2;
        int centerY = totalHeight / 2;

        // Step 1 : draw the background circle
        {
            float cx = centerX;
            float cy = centerY;

            paint.setColor(0xFFE4E7ED);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setAntiAlias(true);

            canvas.drawCircle(cx, cy, radius, paint);
        }

        // Step 2 : draw the gradient arc
        {
            float left = centerX - radius;
            float top = centerY - radius;
            float right = centerX + radius;
            float bottom = centerY + radius;

            RectF oval = new RectF(left, top, right, bottom);

            // The gradient runs top to bottom along x = width/2 in canvas coordinates, from y = 0
            // to the oval's height; with both colors equal, as at construction, the arc is one
            // flat color.
            Shader mShader = new LinearGradient(oval.width() / 2, 0, oval.width() / 2, oval.height(), startColor, endColor, Shader.TileMode.CLAMP);
            paint.setShader(mShader);

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setAntiAlias(true);

            // -90 degrees is 12 o'clock and positive sweeps go clockwise; useCenter false draws
            // only the stroked rim, not a wedge.
            canvas.drawArc(oval, -90, sweepAngle, false, paint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Calculate dimensions
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int diameter = Math.min(measuredWidth, measuredHeight);
        // A stroke is centered on its path, so subtracting its width keeps the ring inside the
        // view: a 220 px square with a 15 px stroke gives radius 102.5, and 102.5 + 7.5 = 110
        // reaches exactly to the edge.
        radius = (diameter - strokeWidth) / 2;
    }
}
