package ora.lib.applock.business.lockingscreen;

// MainApplication registers this class's log tag; no other code names it.
public class FloatingLockScreen {
}
