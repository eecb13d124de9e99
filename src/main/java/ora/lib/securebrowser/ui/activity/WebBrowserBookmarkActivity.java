/*
 * Lists saved bookmarks and returns the one the user picks. The presenter reloads the list on
 * every onStart and passes it back through showBookmarks, which puts it into the adapter. Tapping
 * a row records a visit through the presenter, then finishes with the bookmark's URL in the "url"
 * result extra. Tapping a row's edit control opens EditBookmarkDialogFragment. That one dialog
 * class covers both adding a bookmark (negative id) and editing one (non-negative id).
 */
package ora.lib.securebrowser.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.max.ActionDispatcher;

import adapter.BookmarkAdapter;

import base.BaseActivity;

import app.click.ViewClickListener;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import app.ui.callbacks.DialogClickHandler;

import go.AddBookmarkSaveListener;
import go.EditBookmarkSaveListener;

import handler.BookmarkDeleteListener;

import io.BookmarkPresenter;
import io.BookmarkView;

import java.util.ArrayList;
import java.util.List;

import model.BookmarkItem;

import mvp.PresenterBinding;

import ora.lib.securebrowser.ui.presenter.WebBrowserBookmarkPresenter;

import styling.RecyclerViewStyler;

@PresenterBinding(WebBrowserBookmarkPresenter.class)
public class WebBrowserBookmarkActivity extends BaseActivity<BookmarkPresenter> implements BookmarkView {
    /**
     * Created in onCreate. showBookmarks uses it without a null check, so results must not arrive
     * before onCreate.
     */
    public BookmarkAdapter bookmarkAdapter;
    public WebBrowserBookmarkActivity activity;

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_bookmark);
        this.activity = this;
        //init title bar
        ArrayList<TitleBar.ButtonItem> titleMenus = new ArrayList<>();
        titleMenus.add(new TitleBar.ButtonItem(new TitleBar.IconRes(R.drawable.ic_vector_add_bookmark),
                new TitleBar.TextRes(R.string.title_add_bookmark),
                new ActionDispatcher(this, 20)));
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_secure_bookmark);
        titleBar.items = titleMenus;
        configure.setBackClickListener(new ViewClickListener(this, 25));
        configure.apply();

        bookmarkAdapter = new BookmarkAdapter(this);
        // adapterListener is an instance field initializer, so it is already set when onCreate
        // runs even though it is declared lower down.
        bookmarkAdapter.listener = adapterListener;

        ThinkRecyclerView bookmarksListView = findViewById(R.id.rv_bookmarks);
        bookmarksListView.setHasFixedSize(true);
        bookmarksListView.setLayoutManager(new LinearLayoutManager(this));
        bookmarksListView.setAdapter(bookmarkAdapter);
        bookmarksListView.bindEmptyView(findViewById(R.id.empty_view), bookmarkAdapter);
        RecyclerViewStyler.applyStyle(bookmarksListView);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Reloading on each start makes changes from the dialogs, or from other screens, show up
        // when the user returns.
        getPresenter().loadBookmarks();
    }

    @SuppressLint("RestrictedApi")
    public final BookmarkAdapter.ItemListener adapterListener = new BookmarkAdapter.ItemListener() {
        @Override
        public void onItemClick(BookmarkItem item) {
            // The browser that opened this screen loads the picked bookmark.
            getPresenter().visitBookmark(item.id);
            // The visit is recorded before the result is set and the screen closes.
            setResult(RESULT_OK, new android.content.Intent().putExtra("url", item.url));
            finish();
        }

        @Override
        public void onItemEditClick(BookmarkItem item) {
            // Bookmarks that already exist open in edit mode, because their ids are passed through
            // as they are.
            EditBookmarkDialogFragment.newInstance(item.id, item.title, item.url).showSafely(WebBrowserBookmarkActivity.this, "EditBookmarkDialogFragment");
        }
    };

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void showBookmarks(List<BookmarkItem> bookmarkList) {
        BookmarkAdapter bookmarkAdapter = this.bookmarkAdapter;
        // The lists are compared by reference. The adapter is notified even when the same list
        // comes back, so changes made inside that list are still redrawn.
        if (bookmarkAdapter.bookmarks != bookmarkList) {
            bookmarkAdapter.bookmarks = bookmarkList;
        }
        bookmarkAdapter.notifyDataSetChanged();
    }

    public static class EditBookmarkDialogFragment extends ThinkDialogFragment<WebBrowserBookmarkActivity> {
        public long bookmarkId;

        /**
         * The values travel in the fragment arguments so they survive when the fragment is
         * recreated. A negative id selects add mode.
         */
        public static EditBookmarkDialogFragment newInstance(long id, String title, String url) {
            EditBookmarkDialogFragment edit = new EditBookmarkDialogFragment();
            Bundle args = new Bundle();
            args.putLong("bookmark_id", id);
            args.putString("edit_bookmark_title", title);
            args.putString("edit_bookmark_url", url);
            edit.setArguments(args);
            return edit;
        }

        @Override
        @NonNull
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Bundle bundle = getArguments();
            // Precondition: the fragment must be built through newInstance, because the arguments
            // are read without a null check.
            bookmarkId = bundle.getLong("bookmark_id");
            String title = bundle.getString("edit_bookmark_title");
            String url = bundle.getString("edit_bookmark_url");

            View view = View.inflate(getContext(), R.layout.dialog_edit_bookmark, null);
            EditText tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(title);
            EditText tvUrl = view.findViewById(R.id.tv_url);
            tvUrl.setText(url);
            // For example, an id of -1 gives an Add/Cancel dialog titled for adding, and an id of
            // 12 gives an OK/Delete dialog titled for editing.
            if (bookmarkId < 0L) {
                Builder builder = new Builder(getContext());
                builder.customView = view;
                builder.setTitle(R.string.title_add_bookmark);
                builder.setPositiveButton(R.string.add, new AddBookmarkSaveListener(this, tvTitle, tvUrl));
                builder.setNegativeButton(R.string.cancel, new DialogClickHandler(this, 7));
                return builder.create();
            } else {
                Builder builder = new Builder(getContext());
                builder.customView = view;
                builder.setTitle(R.string.title_edit_bookmark);
                builder.setPositiveButton(R.string.ok, new EditBookmarkSaveListener(this, tvTitle, tvUrl, 1));
                builder.setNegativeButton(R.string.delete, new BookmarkDeleteListener(this, 5));
                return builder.create();
            }
        }

        @Override
        public final void onStart() {
            super.onStart();
            Context context = getContext();
            // The context is null once the fragment is detached, and then the button color is left
            // alone.
            if (context != null) {
                // Button -2 is DialogInterface.BUTTON_NEGATIVE, which is Cancel (gray) in add mode
                // and Delete (red) in edit mode. This runs after super.onStart because that call
                // shows the dialog, and getButton returns its buttons only once the dialog is
                // shown.
                if (bookmarkId < 0L) {
                    ((AlertDialog) getDialog()).getButton(-2).setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
                } else {
                    ((AlertDialog) getDialog()).getButton(-2).setTextColor(ContextCompat.getColor(context, R.color.th_text_red));
                }
            }
        }
    }
}
