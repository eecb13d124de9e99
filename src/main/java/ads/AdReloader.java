package ads;

/**
 * Reloads an ad provider when asked (a provider's retry or refresh hook).
 */
public final class AdReloader {

    public interface Callback {
        void onRefresh();
    }

    private AdReloader() {
    }
}
