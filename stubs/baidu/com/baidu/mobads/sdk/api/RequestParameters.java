// Stand-in for the Baidu Mobads SDK public API: loads answer with a plain placeholder ad; no network.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class RequestParameters {
    private final int width;
    private final int height;
    private final int confirmPolicy;
    private final Map<String, String> extras;

    /**
     * Width, height and confirm policy are stored but never read here, so, unlike the SDK's
     * requests, they shape no ad.
     */
    private RequestParameters(Builder b) {
        width = b.width;
        height = b.height;
        confirmPolicy = b.confirmPolicy;
        extras = new HashMap<>(b.extras);
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public static class Builder {
        private int width;
        private int height;
        private int confirmPolicy;
        private final Map<String, String> extras = new HashMap<>();

        public Builder setWidth(int w) {
            width = w;
            return this;
        }

        public Builder setHeight(int h) {
            height = h;
            return this;
        }

        public Builder downloadAppConfirmPolicy(int policy) {
            confirmPolicy = policy;
            return this;
        }

        public Builder addExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
