package handler;

import android.content.DialogInterface;

import ora.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity;

/**
 * Dispatcher of dialog buttons that delete; kind 5 is the Delete button of the edit-bookmark
 * dialog: it deletes the bookmark.
 */
public final class BookmarkDeleteListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public BookmarkDeleteListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 5: {
                WebBrowserBookmarkActivity.EditBookmarkDialogFragment fragment = (WebBrowserBookmarkActivity.EditBookmarkDialogFragment) target;
                WebBrowserBookmarkActivity activity = (WebBrowserBookmarkActivity) fragment.getActivity();
                if (activity != null) {
                    activity.getPresenter().deleteBookmark(fragment.bookmarkId);
                }
                break;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
