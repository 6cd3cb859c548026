package O0000.o0oOo0OO.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import java.util.HashMap;
import java.util.Map;

// Security SDK stand-in: the client of one app id; its session takes reports and tokens, which go nowhere with no
// security service, and signs no request (a request gets no extra headers)
public class ooOo0000_2 {
    public final Session ooO0OOoO = new Session();

    ooOo0000_2() {
    }

    public static class Session {
        // A report of what the app did
        public void ooOo0000(String action) {
        }

        // The token the app has now
        public void O0000(String token) {
        }

        // The headers to sign a request with
        public Map<String, String> ooO0OOoO(String url, byte[] body) {
            return new HashMap<>();
        }
    }
}
