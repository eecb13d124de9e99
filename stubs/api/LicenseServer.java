package api;

import org.json.JSONObject;

import java.io.IOException;

/**
 * Stand-in for the maker's licence server, which can't be had here: it refuses every request.
 */
public final class LicenseServer {

    private LicenseServer() {
    }

    public static JSONObject request(String method, JSONObject params) throws IOException, ApiException {
        throw new ApiException("License server refused " + method);
    }
}
