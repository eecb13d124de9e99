package ora.lib.emptyfolder.ui.activity.sd;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.ui.callbacks.DialogClickHandler;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import ui.DialogHostActivity;

/**
 * Asks for write access to the SD card through the system document picker. The tree the user picks
 * is kept as "empty_folder" sdcard_top_tree_url; EmptyFolderMainActivity renews the grant on start.
 */
public class RequireDocumentApiForSDCardActivity extends DialogHostActivity {
    public static final int REQUEST_OPEN_TREE = 3;
    public static final int REQUEST_ENABLE_DOCUMENT_UI = 4;
    /** Set once the enable guide has returned, so a picker still missing closes the screen. */
    private boolean documentUiGuideShown;

    @Override
    public void showGuideDialog() {
        new ConfirmDialog().showSafely(this, "RequireDocumentApiForSDCardConfirmDialog");
    }

    /** Opens the document picker with the how-to over it. */
    public final void openDocumentPicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_OPEN_TREE);
            startActivity(new Intent(this, HowToEnableDocumentApiPermissionActivity.class));
        } catch (ActivityNotFoundException e) {
            if (documentUiGuideShown) {
                finish();
            } else {
                startActivityForResult(new Intent(this, HowToEnableDocumentUIActivity.class), REQUEST_ENABLE_DOCUMENT_UI);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_DOCUMENT_UI) {
            documentUiGuideShown = true;
            openDocumentPicker();
            return;
        }
        if (requestCode == REQUEST_OPEN_TREE) {
            Uri uri = data == null ? null : data.getData();
            if (resultCode == RESULT_OK && uri != null) {
                getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                SharedPreferences preferences = getSharedPreferences("empty_folder", Context.MODE_PRIVATE);
                preferences.edit().putString("sdcard_top_tree_url", uri.toString()).apply();
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    public static class ConfirmDialog extends ThinkDialogFragment<RequireDocumentApiForSDCardActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.dialog_title_make_sdcard_writable);
            builder.message = getString(R.string.msg_request_sdcard_permission, getString(R.string.app_name));
            builder.setPositiveButton(R.string.grant, new DialogClickHandler(this, 2));
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> finishHostActivity());
            setCancelable(false);
            return builder.create();
        }

        @Override
        public void onCancel(@NonNull android.content.DialogInterface dialog) {
            super.onCancel(dialog);
            finishHostActivity();
        }
    }
}
