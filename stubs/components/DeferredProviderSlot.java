// Stand-in for a class of Firebase components, renamed, named by the library-internal branches of the app's
// dispatchers: a provider slot filled once (delegate), with the handler waiting for it.
package components;

import inject.ComponentProvider;

public class DeferredProviderSlot {
    public static final ComponentProvider EMPTY_PROVIDER = () -> null;

    public ComponentProvider delegate = EMPTY_PROVIDER;
    public Handler pendingHandler;

    public interface Handler {
        void handle(ComponentProvider provider);
    }
}
