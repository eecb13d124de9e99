package jsonvalue;

import org.json.JSONObject;

/**
 * Stand-in for an SDK's JSON value reader, which app.ads.ResultAdapter implements in one of its
 * library-internal branches; nothing in the app calls it.
 */
public final class JsonValueReader {
    private JsonValueReader() {
    }

    /** Reads one value out of a JSON object. */
    public interface Parser {
        Object readValue(JSONObject object);
    }
}
