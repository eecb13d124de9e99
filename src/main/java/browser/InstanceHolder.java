/*
 * Declares a public static field of its own type, which the class never assigns.
 */
package browser;

public final class InstanceHolder {
    public static InstanceHolder instance;
}
