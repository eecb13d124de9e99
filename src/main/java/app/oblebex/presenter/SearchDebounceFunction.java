/*
 * Rx function that maps each search text to a timer Observable, which emits once after 300 ms on
 * the computation scheduler. When the presenter's skipNextDelay flag is set, it returns an empty
 * Observable instead, so that one text gets no timer tick.
 */
package app.oblebex.presenter;

import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

import ora.lib.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.core.Observable;

public final class SearchDebounceFunction implements Function {
    public final WebBrowserEditUrlPresenter presenter;

    public SearchDebounceFunction(WebBrowserEditUrlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object text) throws Exception {
        String query = (String) text;
        WebBrowserEditUrlPresenter owner = this.presenter;
        // The flag is consumed here, so only one text skips the timer; the texts after it get the
        // delay again until the presenter sets the flag once more.
        if (owner.skipNextDelay) {
            owner.skipNextDelay = false;
            // An empty Observable completes at once and never emits.
            return Observable.empty();
        } else {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Scheduler scheduler = Schedulers.computation();
            // Both values are assigned just above, so neither null check can throw here.
            if (unit == null) {
                throw new NullPointerException("unit is null");
            }
            if (scheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            // Math.max only clamps to non-negative, so the wait is always 300 ms on the
            // computation scheduler, Rx's default for timers.
            return Observable.timer(Math.max(300L, 0L), unit, scheduler);
        }
    }
}
