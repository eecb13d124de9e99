// Stand-in for AdTiny 1.2.0 (com.adtiny.core): the layout a native ad is shown in and the ids of
// its asset views.
package adcore;

public final class NativeAdLayout {
    public final int layoutId;
    public final int mediaContainerId;
    public final int iconViewId;
    public final int titleViewId;
    public final int bodyViewId;
    public final int callToActionViewId;

    public NativeAdLayout(int layoutId, int mediaContainerId, int iconViewId, int titleViewId, int bodyViewId, int callToActionViewId) {
        this.layoutId = layoutId;
        this.mediaContainerId = mediaContainerId;
        this.iconViewId = iconViewId;
        this.titleViewId = titleViewId;
        this.bodyViewId = bodyViewId;
        this.callToActionViewId = callToActionViewId;
    }
}
