package O0000.o0oOo0OO.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Security SDK stand-in: the client of one app id; its session takes reports and the token, and signs no request
// (the security service is absent, so a request gets no extra headers)
public class ooOo0000_2 {
    public final Session ooO0OOoO;

    ooOo0000_2(ooO0OOoO config) {
        ooO0OOoO = new Session(config);
    }

    public static class Session {
        private final ooO0OOoO config;
        private final List<String> reports = new ArrayList<>();
        private volatile String token;

        Session(ooO0OOoO config) {
            this.config = config;
            this.token = config == null ? null : config.token;
        }

        // A report of what the app did
        public synchronized void ooOo0000(String action) {
            reports.add(action);
        }

        // The token the app has now
        public void O0000(String token) {
            this.token = token;
        }

        // The headers to sign a request with
        public Map<String, String> ooO0OOoO(String url, byte[] body) {
            return new HashMap<>();
        }

        public String getToken() {
            return token;
        }
    }
}
