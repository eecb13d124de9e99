package go;

import android.content.DialogInterface;
import android.widget.EditText;

import ora.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity;

/**
 * The Add button of the add-bookmark dialog: stores the typed title and url as a bookmark.
 */
public final class AddBookmarkSaveListener implements DialogInterface.OnClickListener {
    public final WebBrowserBookmarkActivity.EditBookmarkDialogFragment fragment;
    public final EditText titleView;
    public final EditText urlView;

    public AddBookmarkSaveListener(WebBrowserBookmarkActivity.EditBookmarkDialogFragment fragment, EditText titleView, EditText urlView) {
        this.fragment = fragment;
        this.titleView = titleView;
        this.urlView = urlView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WebBrowserBookmarkActivity activity = (WebBrowserBookmarkActivity) fragment.getActivity();
        if (activity != null) {
            activity.getPresenter().addBookmark(titleView.getText().toString(), urlView.getText().toString());
        }
    }
}
