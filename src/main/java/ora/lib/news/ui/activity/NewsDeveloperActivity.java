package ora.lib.news.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.ads.CallbackDispatcher;
import app.notification.helpers.NotificationReminderManager;
import app.ui.sticky.ClickDispatcher;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import listener.DialogActionClickListener;

import listitems.TextThinkItem;
import listitems.ThinkItemAdapter;

import mvp.Presenter;

import news.NewsItem;

/**
 * Developer screen of the news: row 1 (CallbackDispatcher default branch) offers to open a news
 * page from a typed URL (EnterUrlDialogFragment, checked by DialogActionClickListener) or to send
 * the news reminder notification (NotificationReminderManager.sendNewsNotification).
 */
public class NewsDeveloperActivity extends BaseActivity<Presenter> {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);

        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle("News");
        configure.setBackClickListener(new ClickDispatcher(this, 24));
        configure.apply();

        ArrayList<TextThinkItem> items = new ArrayList<>();
        TextThinkItem showNewsItem = new TextThinkItem(this, 1, "Show News");
        showNewsItem.setThinkItemClickListener(new CallbackDispatcher(this, 17));
        items.add(showNewsItem);
        ((ThinkList) findViewById(R.id.tl_main)).setAdapter(new ThinkItemAdapter(items));
    }

    /**
     * Item 0 asks for a URL to open in NewsActivity; item 1 sends a news reminder notification.
     */
    public static class ShowNewsDialogFragment extends ThinkDialogFragment<NewsDeveloperActivity> {
        @Override
        public final @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.title = "Show News";
            builder.setItems(new String[]{"Open URL", "Send News Notification"}, (dialog, which) -> {
                NewsDeveloperActivity activity = (NewsDeveloperActivity) getActivity();
                if (activity == null) {
                    return;
                }
                if (which == 0) {
                    new EnterUrlDialogFragment().showSafely(activity, "EnterUrlDialogFragment");
                } else {
                    NotificationReminderManager.getInstance(activity).sendNewsNotification(
                            new NewsItem(activity.getString(R.string.title_news), activity.getString(R.string.text_test_news), null), false);
                }
            });
            return builder.create();
        }
    }

    /**
     * Asks for the news URL; its OK button is handled by DialogActionClickListener, which opens
     * NewsActivity when the text is a web URL and shakes the field otherwise.
     */
    public static class EnterUrlDialogFragment extends ThinkDialogFragment<NewsDeveloperActivity> {
        @Override
        public final @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
            MaterialEditText textBox = new MaterialEditText(getActivity());
            textBox.setMetTextColor(ContextCompat.getColor(getContext(), R.color.th_dialog_content_text));
            textBox.setFloatingLabel(2);
            textBox.setHint("URL");
            textBox.setFloatingLabelText(null);
            textBox.setSingleLine(true);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical));
            textBox.setLayoutParams(layoutParams);

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.title = "Enter URL";
            builder.customView = textBox;
            builder.setPositiveButton(R.string.ok, null);
            final AlertDialog dialog = builder.create();
            // The OK button's own listener replaces the default one, so a wrong URL keeps the
            // dialog open.
            dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener(new DialogActionClickListener(this, textBox, dialog, 2)));
            return dialog;
        }
    }
}
