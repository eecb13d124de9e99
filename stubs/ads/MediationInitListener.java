// Stand-in for AdTiny 1.2.0 (com.adtiny.core): told when a mediation SDK has started (the same
// listener as AdMediation.InitListener).
package ads;

import com.adtiny.core.AdMediation;

public interface MediationInitListener extends AdMediation.InitListener {
}
