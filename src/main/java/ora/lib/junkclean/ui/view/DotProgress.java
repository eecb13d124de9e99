package ora.lib.junkclean.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import clean.master.battery.antivirus.ora.R;

/**
 * A ring of dots that light up one by one as currentProgress (0 to 100, driven by
 * AnimationUpdateHandler) grows. Once completed, it draws one full dot of the ring's radius at
 * its center, where the masking circle takes over.
 */
public class DotProgress extends View {
    /** Marker of the view that hosts the progress (JunkCleaningView). */
    public interface Listener {
    }

    private static final int DOT_COUNT = 12;

    public Listener listener;
    public boolean completed;
    public int progress;
    public float currentProgress;
    public float radius;
    public int color;
    public Point center = new Point();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        color = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        center = new Point(w / 2, h / 2);
        radius = Math.min(w, h) / 2f * 0.8f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(color);
        if (completed) {
            canvas.drawCircle(center.x, center.y, radius, paint);
            return;
        }
        float dotRadius = radius / 8f;
        int lit = (int) (currentProgress * DOT_COUNT / 100f);
        for (int i = 0; i < DOT_COUNT; i++) {
            double angle = 2 * Math.PI * i / DOT_COUNT - Math.PI / 2;
            paint.setAlpha(i < lit ? 255 : 60);
            canvas.drawCircle(center.x + (float) (Math.cos(angle) * (radius - dotRadius)),
                    center.y + (float) (Math.sin(angle) * (radius - dotRadius)), dotRadius, paint);
        }
    }
}
