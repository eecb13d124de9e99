/*
 * Opens a screen whose only content is a tip dialog about selecting multiple documents. The
 * dialog's OK button just dismisses it. Its "never show" button stores the
 * "multi_select_tip_for_document_never_show" flag in the "secure_browser" preferences. Any
 * dismissal then finishes the host activity, so the screen closes together with the dialog.
 */
package ora.lib.securebrowser.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

public class MultiSelectTip4DocumentSelectorActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // On recreation the fragment manager restores the dialog by itself, so showing it
            // again would stack a second copy.
            if (savedInstanceState == null) {
                // If the fragment manager refuses the transaction with IllegalStateException, the
                // exception is swallowed and no dialog appears.
                new TipDialogFragment().show(getSupportFragmentManager(), "multi_select_tip_4_document_selector");
            }
        } catch (IllegalStateException ignored) {
        }
    }

    public static class TipDialogFragment extends ThinkDialogFragment {

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Builder builder = new Builder(getActivity());
            builder.setTitle(R.string.dialog_title_multiple_select_tip);
            builder.setMessage(R.string.multiple_select_tip_for_document);
            builder.setPositiveButton(R.string.ok, null);
            builder.setNegativeButton(R.string.never_show, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Activity activity = getActivity();
                    SharedPreferences prefs = activity.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
                    // A null preferences object skips the write instead of failing.
                    SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
                    if (editor != null) {
                        editor.putBoolean("multi_select_tip_for_document_never_show", true);
                        editor.apply();
                    }
                }
            });
            return builder.create();
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);

            // Both buttons dismiss the dialog, and so does a back press. All three paths reach
            // this call.
            finishHostActivity();
        }
    }
}
