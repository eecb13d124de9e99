// Stand-in for a class of the Facebook SDK (app events, conversions API), renamed or obfuscated, named by the
// library-internal branches of the app's dispatchers: how app-event fields map to conversions-API fields and sections.
package capi;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class CapiTransformer {

    private CapiTransformer() {
    }

    /** Section 0 = user data, 1 = app data. */
    public enum Section {
        USER_DATA, APP_DATA
    }

    public enum CommonField {
        EVENT_TIME("event_time"), EVENT_NAME("event_name");

        public final String rawValue;

        CommonField(String rawValue) {
            this.rawValue = rawValue;
        }
    }

    /** A conversions-API field name. */
    public static final class CapiField {
        public final String rawValue;

        public CapiField(String rawValue) {
            this.rawValue = rawValue;
        }
    }

    public static final class SectionField {
        public final Section section;
        public final CapiField field;

        public SectionField(Section section, String rawValue) {
            this.section = section;
            this.field = rawValue == null ? null : new CapiField(rawValue);
        }
    }

    public static final class CustomMapping {
        public final CustomEventSection section;
        public final CapiField field;

        public CustomMapping(CustomEventSection section, String rawValue) {
            this.section = section;
            this.field = new CapiField(rawValue);
        }
    }

    public static final Map<AppEventField, SectionField> appEventFieldMapping = new EnumMap<>(AppEventField.class);
    public static final Map<CustomEventField, CustomMapping> customEventFieldMapping = new EnumMap<>(CustomEventField.class);
    public static final Map<String, CapiField> eventNameMapping = new HashMap<>();

    static {
        appEventFieldMapping.put(AppEventField.ANON_ID, new SectionField(Section.USER_DATA, "anon_id"));
        appEventFieldMapping.put(AppEventField.APP_USER_ID, new SectionField(Section.USER_DATA, "fb_login_id"));
        appEventFieldMapping.put(AppEventField.ADVERTISER_ID, new SectionField(Section.USER_DATA, "madid"));
        appEventFieldMapping.put(AppEventField.PAGE_ID, new SectionField(Section.USER_DATA, "page_id"));
        appEventFieldMapping.put(AppEventField.PAGE_SCOPED_USER_ID, new SectionField(Section.USER_DATA, "page_scoped_user_id"));
        appEventFieldMapping.put(AppEventField.USER_DATA, new SectionField(Section.USER_DATA, null));
        appEventFieldMapping.put(AppEventField.ADV_TE, new SectionField(Section.APP_DATA, "advertiser_tracking_enabled"));
        appEventFieldMapping.put(AppEventField.APP_TE, new SectionField(Section.APP_DATA, "application_tracking_enabled"));
        appEventFieldMapping.put(AppEventField.EXT_INFO, new SectionField(Section.APP_DATA, "extinfo"));
        appEventFieldMapping.put(AppEventField.INSTALL_REFERRER, new SectionField(Section.APP_DATA, "install_referrer"));
        customEventFieldMapping.put(CustomEventField.EVENT_TIME, new CustomMapping(null, "event_time"));
        customEventFieldMapping.put(CustomEventField.EVENT_NAME, new CustomMapping(null, "event_name"));
        customEventFieldMapping.put(CustomEventField.VALUE_TO_SUM, new CustomMapping(CustomEventSection.CUSTOM_DATA, "value"));
        customEventFieldMapping.put(CustomEventField.CONTENT_IDS, new CustomMapping(CustomEventSection.CUSTOM_DATA, "content_ids"));
        customEventFieldMapping.put(CustomEventField.CONTENTS, new CustomMapping(CustomEventSection.CUSTOM_DATA, "contents"));
        customEventFieldMapping.put(CustomEventField.CONTENT_TYPE, new CustomMapping(CustomEventSection.CUSTOM_DATA, "content_type"));
        customEventFieldMapping.put(CustomEventField.CURRENCY, new CustomMapping(CustomEventSection.CUSTOM_DATA, "currency"));
        customEventFieldMapping.put(CustomEventField.NUM_ITEMS, new CustomMapping(CustomEventSection.CUSTOM_DATA, "num_items"));
        eventNameMapping.put("fb_mobile_purchase", new CapiField("Purchase"));
        eventNameMapping.put("fb_mobile_add_to_cart", new CapiField("AddToCart"));
        eventNameMapping.put("fb_mobile_complete_registration", new CapiField("CompleteRegistration"));
    }

    /** Event times become numbers; other values pass unchanged. */
    public static Object convertValue(Object value, String key) {
        if (CustomEventField.EVENT_TIME.rawValue.equals(key) && value instanceof String) {
            try {
                return Long.parseLong((String) value);
            } catch (NumberFormatException e) {
                return value;
            }
        }
        return value;
    }
}
