// Stand-in for an obfuscated class of the ExoPlayer copy bundled in the AppLovin SDK, named by the
// library-internal branches of the app's dispatchers (no player runs in this app): the analytics collector: each method hands one event to a listener.
package com.applovin.exoplayer2.a;

public final class a_2 {
    private a_2() {
    }

    /** Load started. */
    public static void J(b_2.a_2 eventTime, com.applovin.exoplayer2.h.j_2 loadEventInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData, b_2 listener) {
        listener.a(eventTime, loadEventInfo, mediaLoadData);
    }

    /** Player released. */
    public static void p(b_2.a_2 eventTime, b_2 listener) {
        listener.a(eventTime);
    }

    /** Seek processed. */
    public static void c0(b_2.a_2 eventTime, b_2 listener) {
        listener.a(eventTime);
    }

    /** Rendering stopped. */
    public static void m(b_2.a_2 eventTime, b_2 listener) {
        listener.a(eventTime);
    }

    /** Video decoder released. */
    public static void E(b_2.a_2 eventTime, String decoderName, b_2 listener) {
        listener.a(eventTime, decoderName);
    }

    /** Video size changed. */
    public static void v(b_2.a_2 eventTime, com.applovin.exoplayer2.m.o_2 videoSize, b_2 listener) {
        listener.a(eventTime, videoSize);
    }

    /** Playback parameters changed. */
    public static void k(b_2.a_2 eventTime, com.applovin.exoplayer2.am_2 parameters, b_2 listener) {
        listener.a(eventTime, parameters);
    }

    /** Downstream format changed. */
    public static void h0(b_2.a_2 eventTime, com.applovin.exoplayer2.h.m_2 mediaLoadData, b_2 listener) {
        listener.a(eventTime, mediaLoadData);
    }
}
