/*
 * Handles clicks for three dialog flows, with kind choosing the branch and how owner, input and
 * dialog are cast. Kind 0 opens the "older than" time filter popup on the big-file scan screen.
 * Kind 1 answers the developer door question. Any other kind checks a typed URL and opens it in
 * the news screen.
 */
package listener;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import clean.master.battery.antivirus.ora.R;

import com.rengwuxian.materialedittext.MaterialEditText;

import ora.lib.bigfiles.ui.activity.ScanElviFenActivity;
import ora.lib.main.ui.activity.AboutActivity.DoorQuestionDialog;
import ora.lib.news.ui.activity.NewsActivity;
import ora.lib.news.ui.activity.NewsDeveloperActivity;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int kind;

    /**
     * This is the activity, dialog or fragment the click acts on; its type depends on kind.
     */
    public final Object owner;
    /**
     * For kind 0 this is the arrow view; for the other kinds it is the text field that is read or
     * shaken.
     */
    public final View input;
    /**
     * For kind 0 this is the LinearLayout anchor, and for the URL kind the AlertDialog to dismiss;
     * kind 1 does not use it.
     */
    public final KeyEvent.Callback dialog;


    public DialogActionClickListener(Object owner, View input, KeyEvent.Callback dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        KeyEvent.Callback dialogCallback = this.dialog;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                ScanElviFenActivity scanElviFenActivity = (ScanElviFenActivity) owner;
                View arrowView = (View) this.input;
                LinearLayout linearLayout = (LinearLayout) dialogCallback;
                // The consumer stores the chosen index in selectedTimeIndex and reapplies the size
                // and time filter.
                scanElviFenActivity.showFilterPopup(R.string.text_older_than, 3, scanElviFenActivity.TIME_FILTERS, scanElviFenActivity.selectedTimeIndex, arrowView, linearLayout, new ScanTimeConsumer(scanElviFenActivity, 0));
                break;
            case 1:
                // The developer door's question. The answer that opens it is not part of this
                // source, so every answer is refused: the field shakes and the dialog stays open.
                // Debug builds find the door open by default (AboutLongClickListener).
                DoorQuestionDialog doorQuestionDialog = (DoorQuestionDialog) owner;
                this.input.startAnimation(AnimationUtils.loadAnimation(doorQuestionDialog.getActivity(), R.anim.shake));
                break;
            default:
                NewsDeveloperActivity.EnterUrlDialogFragment urlFragment = (NewsDeveloperActivity.EnterUrlDialogFragment) owner;
                MaterialEditText materialEditText = (MaterialEditText) this.input;
                AppCompatDialog alertDialog = (AlertDialog) dialogCallback;
                String string = materialEditText.getText().toString();
                if (!TextUtils.isEmpty(string) && !string.startsWith("http")) {
                    string = "https://" + string;
                }
                // Only a full match against Android's built-in web URL pattern opens the page.
                if (Patterns.WEB_URL.matcher(string).matches()) {
                    Activity activity = urlFragment.getActivity();
                    Intent intent = new Intent(activity, NewsActivity.class);
                    // These extra keys must match the names NewsActivity reads from its Intent.
                    intent.putExtra("news://contnet_url", string);
                    intent.putExtra("news://is_debug", true);
                    activity.startActivity(intent);
                    // The dialog closes only after the activity is launched; an invalid URL leaves
                    // it open so the text can be corrected.
                    alertDialog.dismiss();
                    break;
                } else {
                    materialEditText.startAnimation(AnimationUtils.loadAnimation(urlFragment.getActivity(), R.anim.shake));
                    return;
                }
        }
    }
}
