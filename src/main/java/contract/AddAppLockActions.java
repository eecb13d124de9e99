package contract;

/** The "add apps" presenter, as the presenter names its contract. */
public interface AddAppLockActions extends AddAppLockPresenterContract {
}
