package ora.lib.securebrowser.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import browser.BookmarkManager;

import clean.master.battery.antivirus.ora.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import model.BookmarkItem;

import ora.lib.main.ui.activity.LandingActivity;
import ora.lib.oblebex.ui.activity.WebBrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** The secure browser: bookmarks, its menu, and the tip over a multi-file picker. */
@RunWith(RobolectricTestRunner.class)
public class SecureBrowserTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static WebBrowserActivity browser(String url) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WebBrowserActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(WebBrowserActivity.class, start).setup().get();
    }

    /** Waits, bounded, until the list holds the given number of rows (the load runs on an io thread). */
    private static RecyclerView waitForRows(Activity screen, int rows) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.rv_bookmarks);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != rows; i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        assertEquals(rows, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static AlertDialog dialog(androidx.fragment.app.FragmentActivity screen, String tag) {
        idle();
        return (AlertDialog) ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static void menuItem(WebBrowserActivity browser, int title) {
        Menu menu = browser.menuPopup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (browser.getString(title).contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                return;
            }
        }
        throw new AssertionError("no menu item " + browser.getString(title));
    }

    private static WebChromeClient.FileChooserParams picker(int mode) {
        return new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return mode; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        };
    }

    /** A fresh install: no bookmarks (the database and manager singletons outlive a test's application here). */
    @Before
    public void noBookmarks() {
        ShadowChoreographer.setPaused(true);
        BookmarkManager.instance = null;
        BookmarkManager manager = BookmarkManager.getInstance(RuntimeEnvironment.getApplication());
        for (BookmarkItem item : manager.database.getBookmarks()) {
            manager.deleteBookmark(item.id);
        }
    }

    @Test
    public void bookmarkIsAddedThenDeleted() throws Exception {
        WebBrowserActivity browser = browser(null);
        browser.bottomBar.bookmarkButton.performClick();
        Intent intent = shadowOf(browser).getNextStartedActivity();
        ActivityController<WebBrowserBookmarkActivity> controller = Robolectric.buildActivity(WebBrowserBookmarkActivity.class, intent).setup();
        WebBrowserBookmarkActivity screen = controller.get();
        waitForRows(screen, 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());

        // The title bar's "+" opens the dialog in add mode.
        ArrayList<View> found = new ArrayList<>();
        screen.findViewById(R.id.title_bar).findViewsWithText(found, screen.getString(R.string.title_add_bookmark), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        AlertDialog add = dialog(screen, "EditBookmarkDialogFragment");
        ((EditText) add.findViewById(R.id.tv_title)).setText(" Example ");
        ((EditText) add.findViewById(R.id.tv_url)).setText(" https://example.org/ ");
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        RecyclerView list = waitForRows(screen, 1);
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());
        assertEquals("Example", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://example.org/", ((TextView) list.getChildAt(0).findViewById(R.id.tv_url)).getText().toString());
        // Stored: it is still there when the screen comes back.
        controller.stop().start();
        list = waitForRows(screen, 1);

        // The row's edit button opens the edit dialog; Delete removes the bookmark.
        list.getChildAt(0).findViewById(R.id.iv_edit).performClick();
        AlertDialog edit = dialog(screen, "EditBookmarkDialogFragment");
        assertEquals("https://example.org/", ((EditText) edit.findViewById(R.id.tv_url)).getText().toString());
        edit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForRows(screen, 0);
        controller.stop().start();
        waitForRows(screen, 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void menuBookmarksThePageOnceAndABookmarkOpensIt() throws Exception {
        WebBrowserActivity browser = browser("https://example.com/news");
        menuItem(browser, R.string.title_add_bookmark);
        assertEquals(browser.getString(R.string.msg_bookmark_added), ShadowToast.getTextOfLatestToast());
        // The same page again is not added twice.
        menuItem(browser, R.string.title_add_bookmark);

        browser.bottomBar.bookmarkButton.performClick();
        Intent intent = shadowOf(browser).getNextStartedActivity();
        WebBrowserBookmarkActivity screen = Robolectric.buildActivity(WebBrowserBookmarkActivity.class, intent).setup().get();
        RecyclerView list = waitForRows(screen, 1);
        assertEquals("https://example.com/news", ((TextView) list.getChildAt(0).findViewById(R.id.tv_url)).getText().toString());

        browser.webView.loadUrl("about:blank");
        list.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        shadowOf(browser).receiveResult(intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals("https://example.com/news", shadowOf(browser.webView).getLastLoadedUrl());
    }

    @Test
    public void darkModeRecoloursTheBarsAndShortcutIsPinned() {
        WebBrowserActivity browser = browser(null);
        assertEquals(browser.getColor(R.color.bg_browser), ((ColorDrawable) browser.addressBar.getBackground()).getColor());
        menuItem(browser, R.string.browser_dark_mode);
        assertTrue(browser.getSharedPreferences("secure_browser", 0).getBoolean("is_dark_mode_enabled", false));
        assertEquals(browser.getColor(R.color.bg_browser_bar_dark), ((ColorDrawable) browser.addressBar.getBackground()).getColor());
        assertTrue(browser.menuPopup.getMenu().findItem(3).isChecked());
        WebBrowserEditUrlActivity edit = Robolectric.buildActivity(WebBrowserEditUrlActivity.class).setup().get();
        assertEquals(browser.getColor(R.color.bg_browser_bar_dark), ((ColorDrawable) edit.findViewById(R.id.ll_view).getBackground()).getColor());

        menuItem(browser, R.string.browser_add_shortcut);
        List<ShortcutInfo> pinned = browser.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(browser.getString(R.string.title_secure_browser), pinned.get(0).getShortLabel().toString());
        assertEquals(LandingActivity.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());
        assertEquals("secure_browser", pinned.get(0).getIntent().getStringExtra("to_feature"));
    }

    @Test
    public void multiFilePickerShowsTheTipUntilNeverShow() {
        WebBrowserActivity browser = browser(null);
        Uri[][] picked = new Uri[1][];
        assertTrue(browser.chromeClient.onShowFileChooser(browser.webView, uris -> picked[0] = uris, picker(WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE)));
        // The tip shows over the document picker (the latest started screen comes first).
        Intent tip = shadowOf(browser).getNextStartedActivityForResult().intent;
        assertEquals(MultiSelectTip4DocumentSelectorActivity.class.getName(), tip.getComponent().getClassName());
        ShadowActivity.IntentForResult chooser = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        shadowOf(browser).clearNextStartedActivities();
        // The picked files go back to the page.
        Uri first = Uri.parse("content://media/external/images/1");
        Uri second = Uri.parse("content://media/external/images/2");
        ClipData files = ClipData.newRawUri("files", first);
        files.addItem(new ClipData.Item(second));
        Intent result = new Intent();
        result.setClipData(files);
        shadowOf(browser).receiveResult(chooser.intent, Activity.RESULT_OK, result);
        assertArrayEquals(new Uri[]{first, second}, picked[0]);

        MultiSelectTip4DocumentSelectorActivity screen = Robolectric.buildActivity(MultiSelectTip4DocumentSelectorActivity.class, tip).setup().get();
        dialog(screen, "multi_select_tip_4_document_selector").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(screen.isFinishing());
        // "Never show": the next multi-file picker comes without the tip.
        browser.chromeClient.onShowFileChooser(browser.webView, uris -> picked[0] = uris, picker(WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE));
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(browser).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(browser).getNextStartedActivityForResult());
    }
}
