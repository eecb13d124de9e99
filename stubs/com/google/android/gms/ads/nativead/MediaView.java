package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Google Mobile Ads' MediaView: an empty frame where a native ad's media would go. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
