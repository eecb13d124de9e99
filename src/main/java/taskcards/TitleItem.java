package taskcards;

/**
 * The heading row above the recommendation cards.
 */
public final class TitleItem extends TaskResultItem {
    public String title;
    /** Native-ad scene shown in the heading card, or null. */
    public String adScene;
}
