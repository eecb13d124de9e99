// Stand-in for a class of the Facebook SDK (facebook-core), named by the library-internal branches of the
// app's dispatchers: on-device event processing; not supported without its service.
package ondevice;

public final class OnDeviceProcessing {
    private OnDeviceProcessing() {
    }

    public static boolean isSupported() {
        return false;
    }
}
