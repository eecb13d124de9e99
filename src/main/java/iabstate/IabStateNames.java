package iabstate;

/**
 * Names of billing.IabHelper's client states, for the log.
 */
public final class IabStateNames {

    private IabStateNames() {
    }

    public static String nameOf(int state) {
        switch (state) {
            case 0:
                return "None";
            case 1:
                return "SettingUp";
            case 2:
                return "Connecting";
            case 3:
                return "SetupFailed";
            case 4:
                return "Ready";
            case 5:
                return "Disposed";
            default:
                return "Unknown(" + state + ")";
        }
    }
}
