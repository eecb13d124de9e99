// Stand-in for a renamed class of Firebase installations, named by the library-internal branches of the app's
// dispatchers: an installation auth token.
package installations;

public class AuthToken {
    private final String token;

    public AuthToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
