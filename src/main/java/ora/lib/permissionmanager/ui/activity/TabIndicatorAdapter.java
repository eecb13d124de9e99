/*
 * Supplies the tab strip for PermissionManagerMainActivity. The tab count is taken from the
 * activity's pager adapter, and each tab is an inflated layout labelled from the title list. The
 * indicator is a line of fixed size in the primary color. Each tab gets a TabTitleListener that
 * styles its text on selection, plus a click listener that carries its index.
 */
package ora.lib.permissionmanager.ui.activity;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import clean.master.battery.antivirus.ora.R;

import utils.DensityUtils;
import utils.DeviceUtils;

import indicator.LinePagerIndicator;

import java.util.ArrayList;
import java.util.List;

import navigation.CommonNavigatorAdapter;

import reminder.TryNowClickListener;

import title.CommonPagerTitleView;

public final class TabIndicatorAdapter extends CommonNavigatorAdapter
{
    public final PermissionManagerMainActivity activity;
    public final List titles;

    public TabIndicatorAdapter(PermissionManagerMainActivity activity, ArrayList<String> titles)
    {
        this.activity = activity;
        this.titles = titles;
    }

    @Override
    public final int getCount()
    {
        // The count is tied to the pager rather than to titles.size(), so titles must hold at
        // least this many entries.
        return activity.adapter.getItemCount();
    }

    @Override
    public final LinePagerIndicator createIndicator(Context context)
    {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // The line sizes are given in dp and converted to pixels, so the line measures 60 by 2 dp
        // on any screen density.
        indicator.setLineWidth(DensityUtils.dpToPx(60.0F));
        indicator.setLineHeight(DensityUtils.dpToPx(2.0F));
        indicator.setColors(activity.getColor(R.color.colorPrimary));
        return indicator;
    }

    @Override
    public final CommonPagerTitleView createTitleView(final int index, Context context)
    {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        View customLayout =
                LayoutInflater.from(context).inflate(R.layout.tab_permission_manager_indicator, titleView, false);

        // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height, with the content centered
        // inside the tab.
        titleView.setContentView(customLayout, new FrameLayout.LayoutParams(-2, -1, Gravity.CENTER));

        // Make title view average layout regardless of the text length.
        Point screenSize = DeviceUtils.getScreenSize(context);
        // Example: a 1080 px wide screen with 3 tabs gives each tab a minimum width of 360 px.
        // Integer division drops any remainder, so 1081 px also gives 360.
        int fixedWidth = screenSize.x / getCount();
        titleView.setMinimumWidth(fixedWidth);

        TextView tvTitle = (TextView) titleView.findViewById(R.id.tv_title);
        PermissionManagerMainActivity.AbstractPagerTitleListener titleListener = new TabTitleListener(tvTitle);
        titleView.setOnPagerTitleChangeListener(titleListener);
        titleView.setOnClickListener(new TryNowClickListener(this, index, 2));

        tvTitle.setText((CharSequence) titles.get(index));
        return titleView;
    }
}
