package go;

import android.content.DialogInterface;
import android.widget.EditText;

import ora.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity;

/**
 * Dispatcher of the edit dialogs' text buttons; kind 1 is the OK button of the edit-bookmark
 * dialog: it saves the edited title and url of the bookmark.
 */
public final class EditBookmarkSaveListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final EditText titleView;
    public final EditText urlView;
    public final int kind;

    public EditBookmarkSaveListener(Object target, EditText titleView, EditText urlView, int kind) {
        this.target = target;
        this.titleView = titleView;
        this.urlView = urlView;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1: {
                WebBrowserBookmarkActivity.EditBookmarkDialogFragment fragment = (WebBrowserBookmarkActivity.EditBookmarkDialogFragment) target;
                WebBrowserBookmarkActivity activity = (WebBrowserBookmarkActivity) fragment.getActivity();
                if (activity != null) {
                    activity.getPresenter().updateBookmark(fragment.bookmarkId, titleView.getText().toString(), urlView.getText().toString());
                }
                break;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
