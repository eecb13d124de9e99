package listing;

/**
 * A loader of list items. Only its Listener type is named (app.ads.CallbackDispatcher implements
 * it); no caller in the app calls a method on it.
 */
public interface ItemLoader {

    interface Listener {
    }
}
