package app.ads.data;

import java.util.concurrent.ConcurrentHashMap;

import app.ads.factory.AdUnitConfig;

/**
 * The GMA ad unit configs the SCAR adapter knows, by ad unit id.
 */
public final class AdsDataRegistry {
    public final ConcurrentHashMap<String, AdUnitConfig> adInfoMap = new ConcurrentHashMap<>();
}
