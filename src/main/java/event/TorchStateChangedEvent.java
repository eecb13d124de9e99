package event;

/**
 * Posted on the default EventBus when the torch screen turns the flash on or off.
 */
public final class TorchStateChangedEvent {
    public final boolean isOn;

    public TorchStateChangedEvent(boolean isOn) {
        this.isOn = isOn;
    }
}
