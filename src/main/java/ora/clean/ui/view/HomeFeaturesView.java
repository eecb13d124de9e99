/*
 * Builds the home screen's grid of six feature tiles and keeps a handle on each one. The
 * constructor inflates a container layout into this view. Depending on whether that layout has a
 * third row, it places the tiles as two rows of three or three rows of two through addFeatureItem.
 * Each tile is registered in itemViews under its feature key and tagged with a FeatureHolder of
 * its sub-views, which setRedDotVisible uses to toggle the badge. One touch listener and one click
 * listener serve every tile, so the clickPending flag spans all six.
 */
package ora.clean.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.trusted.h_2;

import clean.master.battery.antivirus.ora.R;

import com.inmobi.media.k0_2;

import java.util.HashMap;

public class HomeFeaturesView extends LinearLayout {

    public static final int DEFAULT_STATE = 0;
    /**
     * Shared by all tiles: once a click sets it, further clicks on any tile return early while it
     * stays true.
     */
    public boolean clickPending;
    /**
     * Maps each feature key to its tile root view; only addFeatureItem fills it, so a lookup for a
     * key never added returns null.
     */
    public final HashMap<String, View> itemViews;
    public final k0_2 touchListener;
    public final OnClickListener clickListener;
    public HomeFeaturesListener listener;

    public HomeFeaturesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, DEFAULT_STATE);

        // Initialization
        clickPending = false;
        // Capacity 6 rounds up to an 8-slot table with a resize threshold of 6 (8 × 0.75), so the
        // six tiles added below fit without rehashing.
        itemViews = new HashMap<>(6);

        // Initialize event processors
        touchListener = new k0_2(HomeFeaturesView.this, 1);

        // The click is handled in two stages: the flag is set at once, then h_2 built with 15,
        // this listener and the view is posted on the clicked view, delayed by the
        // duration_resize_feature_icon_bigger integer resource.
        clickListener = new FeatureClickListener() {
            @Override
            public final void onClick(View v) {
                if (clickPending) {
                    return;
                }

                clickPending = true;

                v.postDelayed(new h_2(15, this, v), v.getResources().getInteger(R.integer.duration_resize_feature_icon_bigger));
            }
        };

        // Initialize layout
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a non-null root, inflate attaches the layout's children to this view and returns
        // this view, so the lookups below search inside it.
        View v = inflater.inflate(R.layout.view_home_features, HomeFeaturesView.this);

        // Initialize views
        LinearLayout mLlLine1 = v.findViewById(R.id.line1);
        LinearLayout mLlLine2 = v.findViewById(R.id.line2);
        LinearLayout mLlLine3 = v.findViewById(R.id.line3);
        // The inflated layout decides the arrangement: with no line3 row the six tiles form two
        // rows of three, otherwise three rows of two, with the same keys in the same order.
        if (mLlLine3 == null) {
            // Two lines
            // Line 1 :
            addFeatureItem(inflater, mLlLine1, "big_files", R.drawable.ic_vector_elvifen, context.getString(R.string.title_big_files));
            addFeatureItem(inflater, mLlLine1, "antivirus", R.drawable.ic_vector_antivirus_home, context.getString(R.string.title_antivirus));
            addFeatureItem(inflater, mLlLine1, "secure_browser", R.drawable.ic_vector_secure_browser, context.getString(R.string.title_secure_browser));

            // Line 2 :
            addFeatureItem(inflater, mLlLine2, "app_manager", R.drawable.ic_vector_app_manager_home, context.getString(R.string.title_app_manager));
            addFeatureItem(inflater, mLlLine2, "network_traffic", R.drawable.ic_vector_home_network_traffic, context.getString(R.string.title_network_traffic));
            addFeatureItem(inflater, mLlLine2, "battery_info", R.drawable.ic_vector_battery_saver, context.getString(R.string.title_battery_info));
        } else {
            // Three lines
            // Line 1 :
            addFeatureItem(inflater, mLlLine1, "big_files", R.drawable.ic_vector_elvifen, context.getString(R.string.title_big_files));
            addFeatureItem(inflater, mLlLine1, "antivirus", R.drawable.ic_vector_antivirus_home, context.getString(R.string.title_antivirus));

            // Line 2 :
            addFeatureItem(inflater, mLlLine2, "secure_browser", R.drawable.ic_vector_secure_browser, context.getString(R.string.title_secure_browser));
            addFeatureItem(inflater, mLlLine2, "app_manager", R.drawable.ic_vector_app_manager_home, context.getString(R.string.title_app_manager));

            // Line 3 :
            addFeatureItem(inflater, mLlLine3, "network_traffic", R.drawable.ic_vector_home_network_traffic, context.getString(R.string.title_network_traffic));
            addFeatureItem(inflater, mLlLine3, "battery_info", R.drawable.ic_vector_battery_saver, context.getString(R.string.title_battery_info));
        }
    }

    /**
     * Inflates one tile against parent without attaching, so parent supplies its layout params,
     * then adds it, wires the shared listeners, tags it and records it in itemViews. A repeated
     * featureId replaces the map entry while the earlier tile stays in its row.
     */
    public final void addFeatureItem(LayoutInflater inflater, LinearLayout parent, String featureId, @DrawableRes int iconId, String name) {
        // Initialize new feature item view
        View v = inflater.inflate(R.layout.view_home_feature_item, parent, false);

        // Initialize views
        ImageView mIvFeatureIcon = v.findViewById(R.id.iv_icon);
        TextView mTvFeatureName = v.findViewById(R.id.tv_feature_name);
        TextView mTvLabel = v.findViewById(R.id.tv_label);
        View mVRedDot = v.findViewById(R.id.v_red_dot);
        View mRlNetworkUsage = v.findViewById(R.id.rl_network_usage);
        TextView mTvNetworkUsage = v.findViewById(R.id.tv_network_usage);
        ImageView mIvNetworkTrafficIcon = v.findViewById(R.id.iv_network_usage);
        View mFlIndicator = v.findViewById(R.id.fl_indicator);
        ImageView mIvBatteryLevelIcon = v.findViewById(R.id.iv_indicator);
        TextView mTvLevel = v.findViewById(R.id.tv_indicator);

        // Set feature icon
        mIvFeatureIcon.setImageResource(iconId);
        // Label and red dot start hidden on every tile; setRedDotVisible is what shows the dot
        // later.
        mTvLabel.setVisibility(GONE);
        mVRedDot.setVisibility(GONE);

        // (For ''Network traffic'' only)
        mRlNetworkUsage.setVisibility(featureId == "network_traffic" ? VISIBLE : GONE);

        // (For ''Battery'' only)
        mFlIndicator.setVisibility(featureId == "battery_info" ? VISIBLE : GONE);

        // Set feature name
        mTvFeatureName.setText(name);

        // Set event listener
        parent.addView(v);

        v.setOnTouchListener(touchListener);
        v.setOnClickListener(clickListener);

        FeatureHolder mFeatureHolder = new FeatureHolder();
        mFeatureHolder.featureId = featureId;
        mFeatureHolder.redDot = mVRedDot;
        mFeatureHolder.networkUsageContainer = mRlNetworkUsage;
        mFeatureHolder.networkUsageText = mTvNetworkUsage;
        mFeatureHolder.networkUsageIcon = mIvNetworkTrafficIcon;
        mFeatureHolder.indicatorContainer = mFlIndicator;
        mFeatureHolder.indicatorIcon = mIvBatteryLevelIcon;
        mFeatureHolder.indicatorText = mTvLevel;
        // The cast in setRedDotVisible relies on this tag staying a FeatureHolder.
        v.setTag(mFeatureHolder);

        itemViews.put(featureId, v);
    }

    /**
     * Looks the tile up by key and sets its dot to VISIBLE or GONE; an unknown key does nothing.
     */
    public final void setRedDotVisible(String featureId, boolean visible) {
        if (visible) {
            View v = itemViews.get(featureId);
            if (v != null) {
                FeatureHolder mFeatureHolder = (FeatureHolder) v.getTag();
                mFeatureHolder.redDot.setVisibility(VISIBLE);
            }
        } else {
            View v = itemViews.get(featureId);
            if (v != null) {
                FeatureHolder mFeatureHolder = (FeatureHolder) v.getTag();
                mFeatureHolder.redDot.setVisibility(GONE);
            }
        }
    }

    public void setListener(HomeFeaturesListener listener) {
        this.listener = listener;
    }

    /**
     * Per-tile cache of the sub-views found in addFeatureItem, so later updates reach a tile's
     * dot, network-usage and indicator views without another findViewById.
     */
    public static final class FeatureHolder {
        public String featureId;
        public View redDot;
        public View networkUsageContainer;
        public TextView networkUsageText;
        public ImageView networkUsageIcon;
        public View indicatorContainer;
        public ImageView indicatorIcon;
        public TextView indicatorText;
    }

    public interface HomeFeaturesListener {
    }

    /** The tile click listener; the delayed tap action (h_2#15) reaches this view through it. */
    public abstract class FeatureClickListener implements OnClickListener {
        /**
         * Captured when the listener is created, pointing at the view whose clickPending flag it
         * reads.
         */
        public final HomeFeaturesView homeFeaturesView = HomeFeaturesView.this;
    }
}
