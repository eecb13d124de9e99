// Stand-in for a class of the Facebook SDK (app events, conversions API), renamed or obfuscated, named by the
// library-internal branches of the app's dispatchers: where a custom-event field goes.
package capi;

public enum CustomEventSection {
    CUSTOM_DATA
}
