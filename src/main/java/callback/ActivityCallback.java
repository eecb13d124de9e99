package callback;

/**
 * Marker interface that screen activities implement; it declares no methods.
 */
public interface ActivityCallback {
}
