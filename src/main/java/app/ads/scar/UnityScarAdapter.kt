/*
 * Serves the two ad-load overrides of i_2. Each override resolves the request's ad unit against a
 * registry built in init and builds the interstitial or rewarded loader with the inherited d and
 * the caller's handler. It then gives s_2.runOnMainThread a task holding this adapter, the loader
 * and the request.
 */
package app.ads.scar

import android.content.Context

import app.ads.factory.AdUnitConfig
import app.ads.factory.ScarAdapterFactory

import com.unity3d.scar.adapter.common.d_2
import com.unity3d.scar.adapter.common.i_2
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler

import app.ads.data.AdsDataRegistry

import outline.s_2

import scar.AdLoadRequest

import app.ads.loaders.ScarInterstitialLoader
import app.ads.loaders.ScarRewardedLoader

/**
 * Looks up each ad unit's config in adRegistry, builds a loader and passes it wrapped in a task to
 * s_2.runOnMainThread.
 */
class UnityScarAdapter(handler: d_2?) : i_2(handler) {
    /**
     * Shared with the ScarAdapterFactory stored in a, so lookups here and in the factory read one
     * adInfoMap.
     */
    val adRegistry: AdsDataRegistry

    override fun a(
        context: Context,
        request: AdLoadRequest,
        scarAdCallback: ScarInterstitialAdHandler
    ) {
        // An unknown adUnitId gives a null config, which goes to the loader unchecked.
        val adConfig = (adRegistry.adInfoMap as Map<*, *>)[request.adUnitId] as AdUnitConfig?
        val loader = ScarInterstitialLoader(
            context, adConfig, request, d, scarAdCallback
        )
        s_2.runOnMainThread(ScarInterstitialShowTask(
            this@UnityScarAdapter,
            loader,
            request
        ))
    }

    override fun b(
        context: Context,
        request: AdLoadRequest,
        scarAdCallback: ScarRewardedAdHandler
    ) {
        // Same lookup as a; only the loader and task types differ.
        val adConfig = (adRegistry.adInfoMap as Map<*, *>)[request.adUnitId] as AdUnitConfig?
        val loader = ScarRewardedLoader(
            context, adConfig, request, d, scarAdCallback
        )
        s_2.runOnMainThread(ScarRewardedShowTask(
            this@UnityScarAdapter,
            loader,
            request
        ))
    }

    init {
        adRegistry = AdsDataRegistry()
        // Runs after the i_2 constructor has taken handler; the registry must exist before the
        // factory is built over it.
        a = ScarAdapterFactory(adRegistry)
    }
}
