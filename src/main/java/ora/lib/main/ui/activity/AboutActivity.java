package ora.lib.main.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import helpers.Delay;

import state.AppState;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.view.TitleBar;

import app.main.AboutLongClickListener;
import app.main.DoorQuestionShowListener;

import mvp.Presenter;

import strings.StringUtils;

public class AboutActivity extends BaseActivity<Presenter> {
    public static final int DEFAULT_ID = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about);
        configureTitle();
        setupVersion();
        setupCopyright();
    }

    private void configureTitle() {
        final TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.about);
        configure.setBackClickListener(new com.facebook.login.d_2(this, 15));
        configure.apply();
    }

    private void setupVersion() {
        final TextView versionTextView = findViewById(R.id.tv_version);
        final Context context = this.getApplicationContext();
        final String versionName = Delay.getVersionName(context);
        final int versionCode = Delay.getVersionCode(context);
        // Outside developer mode the suffix is empty, so a label 'Version' with name 1.2.0 becomes
        // 'Version 1.2.0'; in developer mode the dash-and-code suffix follows the name directly.
        final String code = AppState.isDeveloperMode(this) ? StringUtils.concat("-", versionCode) : "";
        // The label's text from the layout is kept as the prefix of the formatted string.
        versionTextView.setText(String.format("%s %s%s", versionTextView.getText(), versionName, code));
    }

    private void setupCopyright() {
        ImageView adIcon = findViewById(R.id.iv_icon);
        adIcon.setClickable(true);
        TextView copyright = (TextView) findViewById(R.id.tv_copy_right);
        copyright.setClickable(true);
        copyright.setOnLongClickListener(new AboutLongClickListener(this));
    }

    public static class DoorQuestionDialog extends com.welvelix.common.ui.dialog.ThinkDialogFragment<AboutActivity> {
        public static final int DEFAULT_ID = 0;

        @Override
        public final @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
            // Built in code rather than inflated, so its colour, hint, margins and input type are
            // all set here.
            MaterialEditText textBox = new MaterialEditText(getActivity());

            textBox.setMetTextColor(ContextCompat.getColor(getContext(), R.color.th_dialog_content_text));
            textBox.setFloatingLabel(2);
            textBox.setHint("Hello?");
            textBox.setFloatingLabelText(null);
            textBox.setSingleLine(true);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical));
            textBox.setLayoutParams(layoutParams);

            // Combining the text class with the password variation masks the typed characters.
            textBox.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

            com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder builder = new com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder(getActivity());
            builder.title = "Should I open the door for you?";
            builder.customView = textBox;
            // With a null listener the OK button gets no handler from the builder. The show
            // listener attached below gets the dialog and the field, so it can deal with the
            // button once the dialog is shown and its buttons exist.
            builder.setPositiveButton(R.string.ok, null);

            final AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DoorQuestionShowListener(this, dialog, textBox));
            return dialog;
        }
    }
}
