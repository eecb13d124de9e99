/*
 * A single object that implements several unrelated listener interfaces, with each handler reading
 * owner and payload as the types it needs. The handlers cover purchase-acknowledgement logging, a
 * guarded batch handoff to an event uploader's store, a screenshot detail panel, an app-manager
 * toggle and a listener call dispatched on kind. It must be built with an owner and payload of the
 * types the triggered handler casts to, or that handler throws ClassCastException. The second
 * constructor fixes kind at 5, with the purchase token as payload and the acknowledge listener as
 * owner.
 */
package adapters.max;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.welvelix.common.ui.view.TitleBar.OnTitleButtonClickListener;

import billing.IabHelper;

import callback.Callbacks;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.TitleBar;

import format.FileSizeFormatter;

import dialog.preview.ScreenshotGalleryDialog;

import java.util.List;

import common.Logger;

import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.calvovia.model.ScreenshotImage;

import ora.lib.appmanager.ui.presenter.AppManagerPresenter;

import sync.Guard;

import transport.EventUploader;

import util.LogUtils;

public final class UiActionListener implements com.android.billingclient.api.AcknowledgePurchaseResponseListener,
        com.applovin.exoplayer2.l.p_2.a_2, Guard.CriticalSection, OnTitleButtonClickListener, Callbacks.Listener,
        com.welvelix.common.ui.thinklist.ThinkToggleButton.Listener {
    /**
     * Read only by invoke, where 1 selects one routine and every other value the default.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public UiActionListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    public UiActionListener(String token, IabHelper.AcknowledgeListener listener) {
        this.kind = 5;
        this.payload = token;
        this.owner = listener;
    }

    /**
     * A response code of 0 counts as success; the token appears in the log lines either way.
     */
    @Override
    public final void onAcknowledgePurchase(com.android.billingclient.api.e_2 responseCode) {
        String token = (String) this.payload;
        Logger gDebug = IabHelper.logger;
        if (responseCode.a == 0)
            LogUtils.debugWithValue("AcknowledgePurchase success, token:", token, gDebug);
        else
            gDebug.error("AcknowledgePurchase failed: " + responseCode.a + ", token: " + token, null);
        boolean success = responseCode.a == 0;
        gDebug.error("Acknowledge purchase: " + token + " result: " + success, null);
    }


    @Override
    public final Object execute() {
        // payload must be the batch of items; the whole batch goes to the uploader's store in a
        // single processAll call, and null is returned.
        Iterable<Object> list = (Iterable<Object>) this.payload;
        EventUploader provider = (EventUploader) owner;

        provider.store.processAll(list);
        return null;
    }

    @Override
    public final void onTitleButtonClick() {
        List<ScreenshotImage> screenshots = (List) this.payload;
        ScreenshotGalleryDialog dialog = (ScreenshotGalleryDialog) this.owner;
        // The details shown are those of the ViewPager's current page, so the list must match the
        // pages index for index. getDateAdded() is treated as seconds and multiplied by 1000
        // before formatting with date, time and year, e.g. 1,000 s becomes 1,000,000 ms.
        ScreenshotImage srcImage = screenshots.get(dialog.viewPager.getCurrentItem());
        ((TextView) dialog.detailView.findViewById(R.id.tv_name_value)).setText(srcImage.getDisplayName());
        ((TextView) dialog.detailView.findViewById(R.id.tv_path_value)).setText(srcImage.getData());
        ((TextView) dialog.detailView.findViewById(R.id.tv_file_size_value)).setText(FileSizeFormatter.format(1, srcImage.getSize()));
        ((TextView) dialog.detailView.findViewById(R.id.tv_dimension_value)).
                setText(dialog.detailView.getContext().getString(R.string.image_size, srcImage.getWidth(), srcImage.getHeight()));
        ((TextView) dialog.detailView.findViewById(R.id.tv_taken_time_value)).
                setText(DateUtils.formatDateTime(dialog.detailView.getContext(), srcImage.getDateAdded() * 1000L,
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
        dialog.detailView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onToggled(boolean isOn) {
        String packageName = (String) this.payload;
        AppManagerActivity activity = (AppManagerActivity) this.owner;
        // Only switching on acts; switching off does nothing here.
        if (isOn)
            ((AppManagerPresenter) activity.getPresenter()).handleApp(packageName);
    }

    @Override
    public final void invoke(Object act) {
        // Kind 1 routes to E with a String payload, and any other kind goes to v with the other
        // payload type; the event argument is passed through unchanged.
        switch (this.kind) {
            case 1:
                com.applovin.exoplayer2.a.a_2.E((com.applovin.exoplayer2.a.b_2.a_2) this.owner, (String) payload,
                        (com.applovin.exoplayer2.a.b_2) act);
                return;
            default:
                com.applovin.exoplayer2.a.a_2.v((com.applovin.exoplayer2.a.b_2.a_2) this.owner,
                        (com.applovin.exoplayer2.m.o_2) payload, (com.applovin.exoplayer2.a.b_2) act);
                return;
        }
    }

}
