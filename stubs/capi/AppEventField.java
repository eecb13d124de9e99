// Stand-in for a class of the Facebook SDK (app events, conversions API), renamed or obfuscated, named by the
// library-internal branches of the app's dispatchers: the fields of an app-event payload, by raw name.
package capi;

public enum AppEventField {
    ANON_ID("anon_id"), APP_USER_ID("app_user_id"), ADVERTISER_ID("advertiser_id"), PAGE_ID("page_id"),
    PAGE_SCOPED_USER_ID("page_scoped_user_id"), USER_DATA("ud"), ADV_TE("advertiser_tracking_enabled"),
    APP_TE("application_tracking_enabled"), EXT_INFO("extinfo"), INSTALL_REFERRER("install_referrer");

    public final String rawValue;

    AppEventField(String rawValue) {
        this.rawValue = rawValue;
    }
}
