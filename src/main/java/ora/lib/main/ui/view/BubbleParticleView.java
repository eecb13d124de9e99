/*
 * Keeps fifteen bubble particles that share one decoded bitmap and paints them on the canvas.
 * Measuring the view with a nonzero size marks every particle active and gives it new bounds.
 * Drawing paints each active particle whose offset is positive, and schedules another frame while
 * any offset stays above zero.
 */
package ora.lib.main.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import clean.master.battery.antivirus.ora.R;

import java.util.ArrayList;
import java.util.Random;

public class BubbleParticleView extends View {
    public Bitmap bubbleBitmap;
    public ArrayList<Particle> particles;

    public BubbleParticleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        init();
        init();
    }

    /**
     * Decoding the bitmap and rebuilding the list here means each call replaces the bitmap and all
     * 15 particles with new, inactive ones.
     */
    public final void init() {
        new Random();
        bubbleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_bubble);
        particles = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            particles.add(new Particle());
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // keep redrawing while any particle still has an offset left
        boolean empty = true;
        for (Particle particle : particles) {
            // Only offset decides whether another frame is scheduled; the active flag is checked
            // later, per particle.
            if (particle.offset > 0) {
                empty = false;
                break;
            }
        }
        if (!empty) {
            for(BubbleParticleView.Particle p: particles) {
                if(p.active) {
                    if(p.offset > 0){
                        p.draw(canvas);
                        p.offset -= 0;
                    }
                }
            }
            // A 20 ms delay gives about 50 frames per second while the loop runs.
            postInvalidateDelayed(20);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // activate the particles once the view has a size
        if (width > 0 && height > 0) {
            // This runs on every measure pass, so each pass gives every particle a new RectF.
            for(Particle particle : particles){
                particle.init(width);
            }
        }
    }

    /**
     * An inner, non-static class, so draw can use the enclosing view's bubbleBitmap.
     */
    public final class Particle {
        public RectF bounds;
        public boolean active;
        public int offset;

        /**
         * A particle starts inactive, so onDraw skips it until the view has been measured with a
         * nonzero size.
         */
        private Particle(){
            this.active = false;
        }

        private void init(int width){

            this.active =  true;

            this.bounds = new RectF();

        }

        private void draw(Canvas canvas){

            // This repeats the caller's check, so a direct call with a zero or negative offset
            // draws nothing.
            if(offset <= 0){
                return;
            }
            // The save and restore pair limits any canvas state change to this one particle.
            canvas.save();
            bounds.left = 0;
            bounds.top = offset;
            bounds.right = 0 ;
            bounds.bottom = bounds.top +0;
            // A null source rect draws the whole bitmap scaled into bounds, and a null paint uses
            // default drawing.
            canvas.drawBitmap(bubbleBitmap, null, bounds, null);
            canvas.restore();
        }
    }
}
