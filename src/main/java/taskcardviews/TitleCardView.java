package taskcardviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import clean.master.battery.antivirus.ora.R;

import com.adtiny.core.AdsManager;

import taskcards.TitleItem;

/**
 * Heading row of the task-result cards, with room for a native ad (adContainer) and its
 * remove-ads button, which stay hidden until an ad is shown into them.
 */
public final class TitleCardView extends TaskResultCardView {
    public final int style;
    public final TextView titleText;
    public final ViewGroup adContainer;
    public final View removeAdsButton;
    public AdsManager.NativeAdPresenter nativeAdPresenter;

    public TitleCardView(Context context, int style) {
        super(context);
        this.style = style;
        LayoutInflater.from(context).inflate(R.layout.view_task_result_title_card, this, true);
        titleText = findViewById(R.id.tv_title);
        adContainer = findViewById(R.id.fl_ad_container);
        removeAdsButton = findViewById(R.id.btn_remove_ads);
        setClickable(false);
    }

    public TitleItem getData() {
        return (TitleItem) item;
    }

    @Override
    public void refresh() {
        TitleItem data = getData();
        titleText.setText(data == null ? null : data.title);
    }
}
