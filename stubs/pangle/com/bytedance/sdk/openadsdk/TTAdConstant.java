// Plain stand-in for the ad SDK's constants.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static class RitScenes {
        private final String scenesName;

        public RitScenes(String name) {
            scenesName = name;
        }

        public String getScenesName() {
            return scenesName;
        }
    }
}
