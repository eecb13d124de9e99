package ora.lib.permissionmanager.ui.activity;

import android.widget.TextView;

/**
 * Marks a tab's text as selected and fake-bold when the tab is chosen, and removes both when it is
 * deselected, so the active tab stands out.
 */
public final class TabTitleListener extends PermissionManagerMainActivity.AbstractPagerTitleListener
{
    public final TextView titleView;

    public TabTitleListener(TextView titleView)
    {
        this.titleView = titleView;
    }

    @Override
    public final void onSelected(int index)
    {
        titleView.setSelected(true);
        titleView.getPaint().setFakeBoldText(true);
    }

    @Override
    public final void onDeselected()
    {
        titleView.setSelected(false);
        titleView.getPaint().setFakeBoldText(false);
    }
}
