/*
 * Factory that turns a context and a mediation config into a MaxAdapter; each call to create
 * builds a separate adapter with its own set of providers.
 */
package adapters.max;

import android.content.Context;

import androidx.annotation.NonNull;

import ads.MediationFactory;

import com.adtiny.core.AdMediation;
import com.adtiny.core.MediationConfig;

public final class MaxAdapterFactory implements MediationFactory {
    @Override
    @NonNull
    public final AdMediation create(@NonNull Context context, @NonNull MediationConfig core) {
        return new MaxAdapter(context, core);
    }
}
