package O0000.o0oOo0OO.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.volcengine.mobsecBiz.metasec.listener.PglITokenObserver;

// Security SDK stand-in: the configuration of one app's security client, found by its license or app id (the other
// values the host hands over are taken and not kept: with no security service nothing would use them)
public class ooO0OOoO {
    public final String license;
    public final String appId;

    private ooO0OOoO(ooO0OOoO_2 builder) {
        license = builder.license;
        appId = builder.appId;
    }

    public static class ooO0OOoO_2 {
        private final String license;
        private final String appId;

        public ooO0OOoO_2(String license, String appId, String channel, int level) {
            this.license = license;
            this.appId = appId;
        }

        // The token observer
        public ooO0OOoO_2 ooOo0000(PglITokenObserver observer) {
            return this;
        }

        // A field the host withholds, with the value to report in its place
        public ooO0OOoO_2 O0000(String field, String value) {
            return this;
        }

        // The host's own device id
        public ooO0OOoO_2 oOOOoO00(String deviceId) {
            return this;
        }

        // The token the app last had
        public ooO0OOoO_2 oOooo00o(String token) {
            return this;
        }

        // The region
        public ooO0OOoO_2 o00o00(int region) {
            return this;
        }

        public ooO0OOoO o00o0o0O() {
            return new ooO0OOoO(this);
        }
    }
}
