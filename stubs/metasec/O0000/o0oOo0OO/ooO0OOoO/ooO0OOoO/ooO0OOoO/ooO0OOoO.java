package O0000.o0oOo0OO.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.volcengine.mobsecBiz.metasec.listener.PglITokenObserver;

import java.util.HashMap;
import java.util.Map;

// Security SDK stand-in: the configuration of one app's security client (license, app id, channel, collection level,
// the token observer, fields the host withholds, its own device id, the last token, the region)
public class ooO0OOoO {
    public final String license;
    public final String appId;
    public final String channel;
    public final int level;
    public final PglITokenObserver observer;
    public final Map<String, String> withheld;
    public final String deviceId;
    public final String token;
    public final int region;

    private ooO0OOoO(ooO0OOoO_2 builder) {
        license = builder.license;
        appId = builder.appId;
        channel = builder.channel;
        level = builder.level;
        observer = builder.observer;
        withheld = new HashMap<>(builder.withheld);
        deviceId = builder.deviceId;
        token = builder.token;
        region = builder.region;
    }

    public static class ooO0OOoO_2 {
        private final String license;
        private final String appId;
        private final String channel;
        private final int level;
        private PglITokenObserver observer;
        private final Map<String, String> withheld = new HashMap<>();
        private String deviceId;
        private String token;
        private int region;

        public ooO0OOoO_2(String license, String appId, String channel, int level) {
            this.license = license;
            this.appId = appId;
            this.channel = channel;
            this.level = level;
        }

        // The token observer
        public ooO0OOoO_2 ooOo0000(PglITokenObserver observer) {
            this.observer = observer;
            return this;
        }

        // A field the host withholds, with the value to report in its place
        public ooO0OOoO_2 O0000(String field, String value) {
            withheld.put(field, value);
            return this;
        }

        // The host's own device id
        public ooO0OOoO_2 oOOOoO00(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        // The token the app last had
        public ooO0OOoO_2 oOooo00o(String token) {
            this.token = token;
            return this;
        }

        // The region
        public ooO0OOoO_2 o00o00(int region) {
            this.region = region;
            return this;
        }

        public ooO0OOoO o00o0o0O() {
            return new ooO0OOoO(this);
        }
    }
}
