package control;

public final class ViewController {

    public interface Listener {
        void onFragmentAction();
    }
}
