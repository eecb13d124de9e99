package home;

/**
 * A section of the home page whose content its listener reloads; a RefreshTask asks for that
 * reload (androidx.activity.a_2 case 16).
 */
public class HomeSection {
    public Listener listener;

    public interface Listener {
        void onRefresh();
    }

    public static final class RefreshTask {
        public final HomeSection section;

        public RefreshTask(HomeSection section) {
            this.section = section;
        }
    }
}
