/*
 * Asks the user to confirm cleaning selected screenshots. It reads the count and total byte size
 * from the fragment arguments and puts them into the two text lines of a custom view. It then
 * builds a titled dialog with clean and cancel buttons. Clean is wired to a DialogActionListener
 * holding this fragment and code 9, while cancel has no listener.
 */
package dialog.preview;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.ui.actions.DialogActionListener;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import format.FileSizeFormatter;

public class ConfirmCleanDialog extends ThinkDialogFragment<FragmentActivity> {
  public static final int DEFAULT_COUNT = 0;

  public ConfirmCleanDialog() {
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    BaseBundle args = this.getArguments();
    // The arguments must be set before the dialog is created; a key that is absent reads as 0
    // through Bundle's default.
    int selectedCount = args.getInt("count");
    long selectedFileSize = args.getLong("size");
    View customView = View.inflate(this.getContext(), R.layout.dialog_confirm_clean_screenshots, null);
    TextView tvSelectedCountDesc = (TextView)customView.findViewById(R.id.tv_selected_count_desc);
    TextView tvDeletedFileSizeDesc = (TextView)customView.findViewById(R.id.tv_total_size_desc);
    // Both strings are format resources, so the count and the formatted size are filled into their
    // placeholders.
    tvSelectedCountDesc.setText(this.getString(R.string.desc_selected_screenshot_count, selectedCount));
    tvDeletedFileSizeDesc.setText(this.getString(R.string.desc_total_size_of_photos, FileSizeFormatter.format(1, selectedFileSize)));
    ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(this.getContext());
    builder.setTitle(R.string.dialog_title_confirm_to_clean);
    builder.customView = customView;
    builder.setPositiveButton(R.string.clean, new DialogActionListener(this, 9));
    builder.setNegativeButton(R.string.cancel, null);
    return builder.create();
  }

  public interface OnCleanConfirmListener {
    void onConfirmClean();
  }
}
