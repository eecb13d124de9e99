/*
 * Agreement screen with an agree button and a privacy-policy sentence whose bracketed part becomes
 * a coloured, clickable link. The message string marks the link with square brackets. The brackets
 * are removed and a span is placed over the text that was between them, with clicks going to a
 * dispatcher built for this activity.
 */
package ora.lib.main.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import app.ui.actions.ClickDispatcher;
import app.ui.actions.ReminderClickListener;

import common.Logger;

import mvp.Presenter;

import uiutils.ClickableLinkSpan;
import utils.DeviceUtils;

public class AgreementActivity extends BaseActivity<Presenter> {
    public static final int DEFAULT_ID = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_agreement);
        findViewById(R.id.btn_agree).setOnClickListener(new ReminderClickListener(this, 17));
        setPrivacyAgreeText();
    }

    private void setPrivacyAgreeText() {
        TextView textView = findViewById(R.id.tv_agree_to_privacy_policy);
        String message = getString(R.string.continue_to_agree_privacy_policy);
        int color = ContextCompat.getColor(this, R.color.text_light);
        ClickDispatcher clickableSpanRunnable = new ClickDispatcher(this, 12);
        Logger logger = DeviceUtils.logger;

        int colorStartIndex = message.indexOf("[");
        // The end index is one less than the position of ']' because removing '[' moves everything
        // after it one place left. For 'Read [terms] now', '[' is at 5 and ']' at 11, so the end
        // is 10, and the span 5 to 10 in 'Read terms now' covers 'terms'.
        int colorEndIndex = message.indexOf("]") - 1;
        // Without brackets in the right order the plain message is shown with no link; '[]' gives
        // an end equal to the start and also falls back here.
        if (colorStartIndex < 0 || colorEndIndex <= colorStartIndex) {
            textView.setText(message);
            return;
        }

        String clickMessage = message.replace("[", "").replace("]", "");

        SpannableString linkedMessage = new SpannableString(clickMessage);
        linkedMessage.setSpan(new ClickableLinkSpan(clickableSpanRunnable, linkedMessage, color), colorStartIndex, colorEndIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // 设置URLSpan的纯文本可点击，如果不设置，点击文本将没反应
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        textView.setText(linkedMessage);

        // 设置点击背景色，设置透明的话，点击下就不会有背景了
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
