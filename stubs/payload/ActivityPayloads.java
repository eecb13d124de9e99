// Stand-in for a class of the Facebook SDK (core), renamed or obfuscated, named by the
// library-internal branches of the app's dispatchers: builds the activity payload of an install event.
package payload;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityPayloads {
    private ActivityPayloads() {
    }

    public enum ActivityType {
        MOBILE_INSTALL_EVENT, CUSTOM_APP_EVENTS
    }

    public static JSONObject build(ActivityType type, com.facebook.internal.a_2 identifiers, String anonymousId,
                                   boolean limitTracking, Context context) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("event", type.name());
        params.put("anon_id", anonymousId);
        params.put("application_tracking_enabled", !limitTracking);
        params.put("advertiser_tracking_enabled", identifiers != null && !identifiers.d);
        params.put("application_package_name", context.getPackageName());
        return params;
    }
}
