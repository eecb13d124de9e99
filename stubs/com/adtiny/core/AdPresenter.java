// Stand-in for AdTiny 1.2.0 (com.adtiny.core): only its callback type is named by the app, which
// calls nothing on it.
package com.adtiny.core;

public final class AdPresenter {
    private AdPresenter() {
    }

    public interface Callback {
    }
}
