// Stand-in for AdTiny 1.2.0 (com.adtiny.core): the core as a mediation adapter receives it
// (AdsManager implements it).
package com.adtiny.core;

public interface MediationConfig {
}
