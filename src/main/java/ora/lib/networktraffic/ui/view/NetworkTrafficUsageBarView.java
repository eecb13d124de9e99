package ora.lib.networktraffic.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An app's use as a bar of progress percent of the width: mobile (mode 0) orange, Wi-Fi (mode 1)
 * blue; in mode 2 (total) the bar is split between the two by their bytes.
 */
public class NetworkTrafficUsageBarView extends View {
    private static final int MOBILE_COLOR = Color.rgb(0xFF, 0x98, 0x00);
    private static final int WIFI_COLOR = Color.rgb(0x21, 0x6E, 0xF3);
    public int progress;
    public int mode;
    public long firstBytes;
    public long secondBytes;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NetworkTrafficUsageBarView(Context context) {
        this(context, null);
    }

    public NetworkTrafficUsageBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight();
        paint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
        canvas.drawRect(0, 0, getWidth(), height, paint);
        float barWidth = getWidth() * Math.max(0, Math.min(100, progress)) / 100f;
        if (mode == 2) {
            long total = firstBytes + secondBytes;
            float mobileWidth = total <= 0 ? 0 : barWidth * firstBytes / total;
            paint.setColor(MOBILE_COLOR);
            canvas.drawRect(0, 0, mobileWidth, height, paint);
            paint.setColor(WIFI_COLOR);
            canvas.drawRect(mobileWidth, 0, barWidth, height, paint);
        } else {
            paint.setColor(mode == 0 ? MOBILE_COLOR : WIFI_COLOR);
            canvas.drawRect(0, 0, barWidth, height, paint);
        }
    }
}
