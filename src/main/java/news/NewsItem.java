package news;

/**
 * A news message to remind the user of, with the page a tap opens.
 */
public final class NewsItem {
    public final String title;
    public final String content;
    public final String url;

    public NewsItem(String title, String content, String url) {
        this.title = title;
        this.content = content;
        this.url = url;
    }
}
