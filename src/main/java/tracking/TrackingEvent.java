package tracking;

/**
 * The native-ad scene ("N_TR_...") of a task-result page, handed on with its summary.
 */
public final class TrackingEvent {
    public final String scene;

    public TrackingEvent(String scene) {
        this.scene = scene;
    }
}
