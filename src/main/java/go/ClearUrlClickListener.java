package go;

import android.view.View;

import ora.lib.securebrowser.ui.activity.WebBrowserEditUrlActivity;

/**
 * The clear button of the URL field: empties the typed text.
 */
public final class ClearUrlClickListener implements View.OnClickListener {
    public final WebBrowserEditUrlActivity activity;

    public ClearUrlClickListener(WebBrowserEditUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.urlEditText.setText("");
    }
}
