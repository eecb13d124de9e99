package contract;

import model.DisguiseEvent;

import mvp.Presenter;

/**
 * What the disguise lock screen asks of its presenter: handleEvent disguises the app of the
 * event, dispatchEvent undoes that; the loads refresh the list.
 */
public interface IDisguiseLockPresenter extends Presenter {
    void loadDisguiseSettings();

    void loadDisguiseIcons();

    void handleEvent(DisguiseEvent event);

    void dispatchEvent(DisguiseEvent event);
}
