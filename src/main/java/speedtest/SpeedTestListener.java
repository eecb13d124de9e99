package speedtest;

/**
 * Listener a speed-test view contract takes (app.presenter.view.ActionView); nothing calls it.
 */
public interface SpeedTestListener {
}
