package contract;

/** The disguise lock presenter, as the presenter names its contract. */
public interface DisguiseLockActions extends IDisguiseLockPresenter {
}
