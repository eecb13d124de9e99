package model;

/**
 * One bookmark of the secure browser: a row of the web_url table.
 */
public final class BookmarkItem {
    public long id = -1;
    public String url;
    public String title;
    public byte[] favIcon;
    public String favIconUrl;
    public String screenshotName;
    public long createTimeUtc;
    public int visitCount;
    public long lastVisitTimeUtc;
}
