// Stand-in for a class of the Facebook SDK (app events, conversions API), renamed or obfuscated, named by the
// library-internal branches of the app's dispatchers: the kind of an app-event payload.
package capi;

public enum AppEventType {
    MOBILE_APP_INSTALL, CUSTOM, OTHER
}
