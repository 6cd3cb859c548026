// Stand-in for the Kuaishou ad SDK public API: the host app's ids given at init.
package com.kwad.sdk.api;

public class SdkConfig {
    final String appId;
    final String appName;

    SdkConfig(Builder b) {
        appId = b.appId;
        appName = b.appName;
    }

    public static class Builder {
        private String appId = "";
        private String appName = "";

        public Builder appId(String id) {
            appId = id;
            return this;
        }

        public Builder appName(String name) {
            appName = name;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
