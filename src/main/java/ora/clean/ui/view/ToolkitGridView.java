/*
 * Hosts a two-row grid of toolkit tiles: the constructor inflates the container and caches its two
 * rows, and callers fill them through addFeatureItem. Each tile gets a third of the screen width,
 * a ToolkitHolder tag with its key, and the grid's shared touch and click listeners. Each tile is
 * also indexed in itemViews by its key.
 */
package ora.clean.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.callback.FeatureTouchListener;

import clean.master.battery.antivirus.ora.R;

import com.applovin.exoplayer2.runnables.MultiTaskRunnable;

import java.util.HashMap;

import utils.DeviceUtils;

public class ToolkitGridView extends FrameLayout {

    public static final int DEFAULT_STATE = 0;
    /**
     * Shared by every tile: the first click sets it, and later clicks return early while it stays
     * true.
     */
    public boolean clickPending;
    public LayoutInflater inflater;
    public LinearLayout firstLine, secondLine;
    public HashMap<String, View> itemViews;
    public final FeatureTouchListener touchListener;
    public final OnClickListener clickListener;
    public ToolkitListener listener;

    public ToolkitGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, DEFAULT_STATE);

        // Initialization
        clickPending = false;

        // Initialize event processors
        touchListener = new FeatureTouchListener(0);
        // Sets the flag at once, then posts a MultiTaskRunnable built with 9, this listener and
        // the view, delayed by the duration_resize_feature_icon_bigger integer resource.
        clickListener = new ItemClickListener() {
            @Override
            public final void onClick(View v) {
                if (clickPending) {
                    return;
                }

                clickPending = true;

                v.postDelayed(new MultiTaskRunnable(9, this, v), v.getResources().getInteger(R.integer.duration_resize_feature_icon_bigger));
            }
        };

        // Initialize data
        itemViews = new HashMap<>();

        // Init Views
        inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.view_toolkit_gridview, ToolkitGridView.this);

        // Cache views
        firstLine = v.findViewById(R.id.line1);
        // The rows start empty; no tiles are added here, so itemViews stays empty until
        // addFeatureItem is called.
        secondLine = v.findViewById(R.id.line2);
    }

    public final void addFeatureItem(LayoutInflater inflater, LinearLayout parent, String featureKey, @DrawableRes int iconId, String name) {
        // Initialize new feature item view
        View v = inflater.inflate(R.layout.view_toolkit_feature_item, parent, false);

        // Cache views
        ImageView iconView = v.findViewById(R.id.iv_icon);
        TextView nameView = v.findViewById(R.id.tv_feature_name);

        // Set feature icon
        iconView.setImageResource(iconId);

        // Set feature name
        nameView.setText(name);

        // Set layout params for feature item
        Context context = getContext();
        Point size = DeviceUtils.getScreenSize(context);
        // Width is a third of the screen width, so on a 1080 px screen each tile is 360 px and
        // three fill a row; height wraps the content.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size.x / 3, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Set event listener
        parent.addView(v, layoutParams);

        v.setOnTouchListener(touchListener);
        v.setOnClickListener(clickListener);

        // Set tag
        ToolkitHolder holder = new ToolkitHolder();
        holder.featureKey = featureKey;
        v.setTag(holder);

        // A repeated key replaces the map entry but leaves the earlier tile in its row.
        itemViews.put(featureKey, v);
    }

    public void setFeatureItemListener(ToolkitListener listener) {
        this.listener = listener;
    }

    public interface ToolkitListener {
    }

    /** The tile click listener; the delayed tap action (MultiTaskRunnable#9) reaches this grid through it. */
    public abstract class ItemClickListener implements OnClickListener {
        public final ToolkitGridView gridView = ToolkitGridView.this;
    }

    /**
     * Tag set on each tile, carrying the key it was added under.
     */
    public static final class ToolkitHolder {
        public String featureKey;
    }
}
