package contract;

/** The disguise lock screen, as the screen names its contract. */
public interface IDisguiseLockView extends DisguiseLockView {
}
