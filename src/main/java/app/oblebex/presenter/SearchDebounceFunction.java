package app.oblebex.presenter;

import callbacks.ValueMapper;

import java.util.concurrent.TimeUnit;

import ora.lib.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;

import schedulers.MainThreadScheduler;

import streams.TaskScheduler;

import streamsources.EmptyStream;
import streamsources.TimerStream;

/**
 * Maps each query text to a stream that waits before it is handled.
 */
public final class SearchDebounceFunction implements ValueMapper {
    public final WebBrowserEditUrlPresenter presenter;

    public SearchDebounceFunction(WebBrowserEditUrlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object text) throws Exception {
        String query = (String) text;
        WebBrowserEditUrlPresenter owner = this.presenter;
        // The flag lets exactly one query skip the wait. It is cleared and an empty stream is
        // returned instead of a timer.
        if (owner.skipNextDelay) {
            owner.skipNextDelay = false;
            return EmptyStream.INSTANCE;
        } else {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            TaskScheduler scheduler = MainThreadScheduler.DEFAULT;
            if (unit == null) {
                throw new NullPointerException("unit is null");
            }
            if (scheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            // Math.max only clamps to non-negative, so the wait is always 300 ms on the
            // main-thread scheduler.
            return new TimerStream(Math.max(300L, 0L), unit, scheduler);
        }
    }
}
