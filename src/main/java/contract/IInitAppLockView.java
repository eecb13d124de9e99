package contract;

/** The first-run app picker, as the screen names it: the same view as InitAppLockView. */
public interface IInitAppLockView extends InitAppLockView {
}
