package ora.lib.emptyfolder.ui.activity.sd;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import ui.DialogHostActivity;

/**
 * Tells how to turn the system's document picker back on (MIUI can ship with it disabled) and
 * opens its app page in Settings.
 */
public class HowToEnableDocumentUIActivity extends DialogHostActivity {
    @Override
    public void showGuideDialog() {
        new EnableDocumentUIDialog().showSafely(this, "EnableDocumentUIDialog");
    }

    public static class EnableDocumentUIDialog extends ThinkDialogFragment<HowToEnableDocumentUIActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.dialog_title_make_sdcard_writable);
            builder.setMessage(R.string.msg_enable_document_ui);
            builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.android.documentsui"));
                    startActivity(intent);
                }
            });
            return builder.create();
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            finishHostActivity();
        }
    }
}
