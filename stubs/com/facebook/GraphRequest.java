// Stand-in for a class of the Facebook SDK (core), named by the library-internal branches of the
// app's dispatchers: a Graph API request (b = graph path, c = graph object, e = its custom events).
// No Graph server is reachable: c() answers with an error response. b_2 is a request's callback,
// c_2 makes requests.
package com.facebook;

import org.json.JSONObject;

import sdk.Response;

public class GraphRequest {
    public final String b;
    public final JSONObject c;
    public final Object e;

    public GraphRequest(String graphPath, JSONObject graphObject, Object customEvents) {
        this.b = graphPath;
        this.c = graphObject;
        this.e = customEvents;
    }

    /** Executes the request. */
    public Response c() {
        return new Response(this, "No Graph API server is reachable");
    }

    public interface b_2 {
        void b(Response response);
    }

    public static final class c_2 {
        private c_2() {
        }

        /** A POST request to the graph path with the object. */
        public static GraphRequest h(AccessToken token, String graphPath, JSONObject graphObject, b_2 callback) {
            return new GraphRequest(graphPath, graphObject, null);
        }
    }
}
