package ora.lib.common.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The circle that grows from a point until it covers the view, then shows a check mark that
 * turns into place (rotation 0 to 45) while it fades in (animatedValue 0 to 255). The animators are
 * made by DispatchRunnable case 9; MaskingAnimatorListener chains them and tells the listener.
 */
public class MaskingView extends View {
    public interface Listener {
        void onMaskingAnimationEnd();
    }

    public Listener listener;
    public Point center;
    public float radius;
    public int color;
    public float rotation;
    public Integer animatedValue = 0;
    public ValueAnimator rotateAnimator;
    public ValueAnimator alphaAnimator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (center == null) {
            return;
        }
        // The circle grows with the rotation, from the dot's radius to the farthest corner.
        float maxRadius = (float) Math.hypot(Math.max(center.x, getWidth() - center.x), Math.max(center.y, getHeight() - center.y));
        float fraction = rotation / 45f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAlpha(255);
        canvas.drawCircle(center.x, center.y, radius + (maxRadius - radius) * fraction, paint);
        if (animatedValue == null || animatedValue == 0) {
            return;
        }
        // The check mark: an "L" turned by the rotation.
        paint.setColor(0xFFFFFFFF);
        paint.setAlpha(animatedValue);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 6f);
        canvas.save();
        canvas.rotate(rotation, center.x, center.y);
        canvas.drawLine(center.x - radius / 4f, center.y + radius / 3f, center.x + radius / 4f, center.y + radius / 3f, paint);
        canvas.drawLine(center.x + radius / 4f, center.y + radius / 3f, center.x + radius / 4f, center.y - radius / 2f, paint);
        canvas.restore();
    }
}
