package mvp;

/**
 * Type every presenter contract extends; activities and fragments name their presenter by it.
 */
public interface Presenter {
}
