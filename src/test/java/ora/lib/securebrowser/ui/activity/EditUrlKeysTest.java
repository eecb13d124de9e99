package ora.lib.securebrowser.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import clean.master.battery.antivirus.ora.R;

import ora.lib.oblebex.ui.activity.WebBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The browser's URL entry: quick keys, cursor arrows, clear, and Done/Enter handing the text back. */
@RunWith(RobolectricTestRunner.class)
public class EditUrlKeysTest {

    private static WebBrowserActivity browser(String url) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WebBrowserActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(WebBrowserActivity.class, start).setup().get();
    }

    /** Taps the address bar and opens the URL screen with the intent the browser sent. */
    private static WebBrowserEditUrlActivity editUrl(WebBrowserActivity browser, Intent[] sent) {
        browser.urlView.performClick();
        sent[0] = shadowOf(browser).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(WebBrowserEditUrlActivity.class, sent[0]).setup().get();
    }

    private static void tap(Activity screen, int... ids) {
        for (int id : ids) {
            screen.findViewById(id).performClick();
        }
    }

    @Test
    public void quickKeysBuildTheAddressAndDoneLoadsIt() {
        ShadowChoreographer.setPaused(true);
        WebBrowserActivity browser = browser(null);
        Intent[] sent = new Intent[1];
        WebBrowserEditUrlActivity edit = editUrl(browser, sent);
        assertEquals("", edit.urlEditText.getText().toString());

        // "www." + typed "example" + ".com", then "/" at the end.
        tap(edit, R.id.tv_www);
        edit.urlEditText.getText().insert(edit.urlEditText.getSelectionStart(), "examplecom");
        // Back three characters, "." goes in before "com"; forward to the end, then "/".
        tap(edit, R.id.iv_input_back, R.id.iv_input_back, R.id.iv_input_back, R.id.tv_dot);
        assertEquals("www.example.com", edit.urlEditText.getText().toString());
        tap(edit, R.id.iv_input_forward, R.id.iv_input_forward, R.id.iv_input_forward, R.id.iv_input_forward, R.id.tv_slash);
        assertEquals("www.example.com/", edit.urlEditText.getText().toString());
        tap(edit, R.id.tv_com);
        assertEquals("www.example.com/.com", edit.urlEditText.getText().toString());
        // Arrows stop at both ends.
        edit.urlEditText.setSelection(0);
        tap(edit, R.id.iv_input_back, R.id.tv_slash);
        assertEquals("/www.example.com/.com", edit.urlEditText.getText().toString());
        tap(edit, R.id.ib_clear);
        assertEquals("", edit.urlEditText.getText().toString());
        tap(edit, R.id.tv_www);
        edit.urlEditText.getText().insert(edit.urlEditText.getSelectionStart(), "example");
        tap(edit, R.id.tv_com);

        edit.urlEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("www.example.com", shadowOf(edit).getResultIntent().getStringExtra("url"));
        shadowOf(browser).receiveResult(sent[0], Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // A bare host is loaded over http.
        assertEquals("http://www.example.com/", shadowOf(browser.webView).getLastLoadedUrl());
    }

    @Test
    public void pageUrlIsPrefilledAndEnterLeavesThePage() {
        ShadowChoreographer.setPaused(true);
        WebBrowserActivity browser = browser("https://example.org/page");
        assertEquals("https://example.org/page", shadowOf(browser.webView).getLastLoadedUrl());
        Intent[] sent = new Intent[1];
        WebBrowserEditUrlActivity edit = editUrl(browser, sent);
        assertEquals("https://example.org/page", edit.urlEditText.getText().toString());
        assertEquals(0, edit.urlEditText.getSelectionStart());
        assertEquals("https://example.org/page".length(), edit.urlEditText.getSelectionEnd());

        // Another IME action is not a submit.
        assertEquals(false, edit.editorActionListener.onEditorAction(edit.urlEditText, EditorInfo.IME_ACTION_NEXT, null));
        assertEquals(false, edit.isFinishing());

        // Enter on an emptied field returns "" and the browser stays on its page.
        tap(edit, R.id.ib_clear);
        KeyEvent enter = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
        assertTrue(edit.editorActionListener.onEditorAction(edit.urlEditText, EditorInfo.IME_ACTION_UNSPECIFIED, enter));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("", shadowOf(edit).getResultIntent().getStringExtra("url"));
        browser.webView.loadUrl("about:blank");
        shadowOf(browser).receiveResult(sent[0], Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("about:blank", shadowOf(browser.webView).getLastLoadedUrl());
    }
}
