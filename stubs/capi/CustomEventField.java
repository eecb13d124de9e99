// Stand-in for a class of the Facebook SDK (app events, conversions API), renamed or obfuscated, named by the
// library-internal branches of the app's dispatchers: the fields of one custom event, by raw name.
package capi;

public enum CustomEventField {
    EVENT_TIME("_logTime"), EVENT_NAME("_eventName"), VALUE_TO_SUM("_valueToSum"), CONTENT_IDS("fb_content_id"),
    CONTENTS("fb_content"), CONTENT_TYPE("fb_content_type"), CURRENCY("fb_currency"), NUM_ITEMS("fb_num_items");

    public final String rawValue;

    CustomEventField(String rawValue) {
        this.rawValue = rawValue;
    }
}
