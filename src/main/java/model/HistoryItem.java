package model;

/**
 * One visited page of the secure browser: a row of the browser_history table.
 */
public final class HistoryItem {
    public long id;
    public String url;
    public String host;
    public String title;
    public long lastVisitTimeUtc;
}
