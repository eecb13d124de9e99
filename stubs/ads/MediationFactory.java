// Stand-in for AdTiny 1.2.0 (com.adtiny.core): builds the mediation adapter that the core uses.
package ads;

import android.content.Context;

import com.adtiny.core.AdMediation;
import com.adtiny.core.MediationConfig;

public interface MediationFactory {
    AdMediation create(Context context, MediationConfig core);
}
