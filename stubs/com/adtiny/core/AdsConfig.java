// Stand-in for AdTiny 1.2.0 (com.adtiny.core): the registry of global ad listeners that the
// providers tell of shows and closes.
package com.adtiny.core;

import java.util.ArrayList;

public final class AdsConfig {
    public final ArrayList<AdsManager.AdListener> listeners = new ArrayList<>();
}
