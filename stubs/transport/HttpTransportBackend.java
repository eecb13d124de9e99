// Stand-in for a renamed class of Google datatransport (CCT backend), named by the library-internal branches of the app's
// dispatchers: the HTTP backend (read timeout, request encoder) with its request and response.
package transport;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;

import encoding.EncodingException;

public class HttpTransportBackend {
    public final int readTimeout;
    public final Encoder encoder;

    public HttpTransportBackend(int readTimeout, Encoder encoder) {
        this.readTimeout = readTimeout;
        this.encoder = encoder;
    }

    public interface Encoder {
        void encode(Object body, Writer writer) throws EncodingException, IOException;
    }

    public static final class HttpRequest {
        public final URL url;
        public final Object body;
        public final String apiKey;

        public HttpRequest(URL url, Object body, String apiKey) {
            this.url = url;
            this.body = body;
            this.apiKey = apiKey;
        }
    }

    public static final class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
