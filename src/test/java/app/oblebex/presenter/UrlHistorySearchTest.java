package app.oblebex.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import browser.history.BrowserHistoryStore;

import clean.master.battery.antivirus.ora.R;

import cursors.HistoryCursor;

import java.net.URL;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import ora.lib.securebrowser.ui.activity.WebBrowserEditUrlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The secure browser's URL box lists the visited pages whose URL holds the typed text, 300 ms after typing stops. */
@RunWith(RobolectricTestRunner.class)
public class UrlHistorySearchTest {

    private static HistoryCursor awaitNewCursor(WebBrowserEditUrlActivity screen, HistoryCursor old) throws InterruptedException {
        for (int i = 0; i < 100 && screen.historyAdapter.cursor == old; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(screen.historyAdapter.cursor != old);
        return screen.historyAdapter.cursor;
    }

    private static Set<String> urls(HistoryCursor cursor) {
        Set<String> urls = new HashSet<>();
        for (int i = 0; cursor.moveToPosition(i); i++) {
            urls.add(cursor.getUrl());
        }
        return urls;
    }

    @Test
    public void typedTextSearchesTheHistoryAfterThePause() throws Exception {
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        BrowserHistoryStore store = new BrowserHistoryStore(context, 1);
        store.recordVisit(new URL("https://news.example.com/today"), "Today");
        store.recordVisit(new URL("https://shop.example.org/"), "Shop");
        store.recordVisit(new URL("https://example.net/old-news"), "Old");

        WebBrowserEditUrlActivity screen = Robolectric.buildActivity(WebBrowserEditUrlActivity.class,
                new Intent(context, WebBrowserEditUrlActivity.class).putExtra("url", "")).setup().get();
        // The first search, for the text passed in, runs without the pause: all visits.
        assertEquals(3, urls(awaitNewCursor(screen, null)).size());

        HistoryCursor all = screen.historyAdapter.cursor;
        long typed = System.currentTimeMillis();
        screen.urlEditText.setText("NEWS");
        HistoryCursor found = awaitNewCursor(screen, all);
        assertTrue(System.currentTimeMillis() - typed >= 300);
        // LIKE ignores the case of ASCII letters.
        assertEquals(Set.of("https://news.example.com/today", "https://example.net/old-news"), urls(found));
        assertEquals(2, screen.historyAdapter.getItemCount());

        // Picking a listed page returns its URL to the browser.
        RecyclerView list = screen.findViewById(R.id.rv_history);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(list.getChildAt(0));
        list.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(urls(found).contains(shadowOf(screen).getResultIntent().getStringExtra("url")));
    }
}
