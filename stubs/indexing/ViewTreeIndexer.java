// Stand-in for a class of the Facebook SDK (core), renamed or obfuscated, named by the
// library-internal branches of the app's dispatchers: indexes view trees for the codeless setup; with no server nothing is sent.
package indexing;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewTreeIndexer {
    public String lastDigest;

    public void processRequest(GraphRequest request, String digest) {
        if (request != null && request.c().c == null) {
            lastDigest = digest;
        }
    }

    public static final class RequestFactory {
        private RequestFactory() {
        }

        public static GraphRequest buildIndexRequest(String tree, AccessToken token, String applicationId) {
            JSONObject params = new JSONObject();
            try {
                params.put("tree", tree);
            } catch (JSONException e) {
                return null;
            }
            return GraphRequest.c_2.h(token, applicationId + "/app_indexing", params, null);
        }
    }
}
