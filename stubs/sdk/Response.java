// Stand-in for a class of the Facebook SDK (core), renamed or obfuscated, named by the
// library-internal branches of the app's dispatchers: a Graph response (c = its error, null on success).
package sdk;

import com.facebook.GraphRequest;

public class Response {
    public final GraphRequest a;
    public final String c;

    public Response(GraphRequest request, String error) {
        this.a = request;
        this.c = error;
    }
}
