/*
 * Handles the keyboard search action in a title bar's search input. On a search action or an Enter
 * key, it clears focus from the input and notifies the title bar's search listener if one is set.
 * It then asks the input method service to hide the soft keyboard.
 */
package app.ui.listener;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.welvelix.common.ui.view.TitleBar;

public final class TitleBarEditorActionListener implements TextView.OnEditorActionListener {
    public final TitleBar titleBar;
    public final TitleBar.SearchBar inputHolder;
    
    public TitleBarEditorActionListener(final TitleBar titleBar, final TitleBar.SearchBar inputHolder) {
        super();
        this.titleBar = titleBar;
        this.inputHolder = inputHolder;
    }
    
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        final TitleBar titleBar = this.titleBar;
        final TitleBar.SearchBar inputHolder = this.inputHolder;
        final boolean notHandled = false;
        // Only actionId 3 (EditorInfo.IME_ACTION_SEARCH) or a key event with code 66
        // (KeyEvent.KEYCODE_ENTER) go further. Anything else returns false, so the system keeps
        // its default handling.
        if (actionId != 3 && (keyEvent == null || keyEvent.getKeyCode() != 66)) {
            return notHandled;
        }
        // Focus is cleared before the search listener is called.
        inputHolder.searchInput.clearFocus();
        final TitleBar.SearchListener searchListener = titleBar.searchListener;
        boolean hasSearchListener;
        if (searchListener != null) {
            hasSearchListener = true;
        }
        else {
            hasSearchListener = false;
        }
        if (hasSearchListener) {
            inputHolder.searchInput.getText().toString();
            searchListener.onSearch();
        }
        final InputMethodManager inputMethodManager = (InputMethodManager)titleBar.getContext().getSystemService("input_method");
        boolean handled = notHandled;
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(titleBar.getApplicationWindowToken(), 0);
            handled = true;
        }
        // Returns true only when the input method service was found and the hide was requested.
        // Without that service the event reports unhandled, even though the search listener has
        // already run.
        return handled;
    }
}
