package utils;

public final class ConnectivityWatcher {

    public interface Listener {
        void onConnectionChanged(boolean connected);
    }
}
