// Stand-in for an obfuscated class of the Facebook SDK (facebook-core app events), named by the
// library-internal branches of the app's dispatchers: the flush behaviour.
package com.facebook.appevents;

public enum m_2 {
    AUTO, EXPLICIT_ONLY
}
