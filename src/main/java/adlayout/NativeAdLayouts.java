package adlayout;

import adcore.NativeAdLayout;
import clean.master.battery.antivirus.ora.R;

/**
 * The layout that the app's native ad slots show an ad in: the same asset views that the MAX
 * placeholder binds.
 */
public final class NativeAdLayouts {
    private NativeAdLayouts() {
    }

    public static NativeAdLayout defaultLayout() {
        return new NativeAdLayout(R.layout.max_native_ad_place_holder, R.id.v_mediaViewContainer, R.id.iv_icon,
                R.id.tv_title, R.id.tv_body, R.id.btn_cta);
    }
}
