// Stand-in for a class of the Facebook SDK (facebook-login), named by the library-internal branches of the
// app's dispatchers: the login client: its request, and c_2, the login listener type (no login can run here).
package com.facebook.login;

public class LoginClient {
    public interface c_2 {
    }

    public static class Request {
        public final String applicationId;

        public Request(String applicationId) {
            this.applicationId = applicationId;
        }
    }
}
