package recyclebin;

import io.reactivex.rxjava3.functions.Consumer;

import ora.lib.whatsappcleaner.ui.presenter.FileRecycleBinPresenter;

/**
 * Logs a failed recycle bin load.
 */
public final class LoadErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        FileRecycleBinPresenter.logger.error("Fail to load recycled files", throwable);
    }
}
