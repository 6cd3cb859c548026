// Plain stand-in for the ad SDK's plugin-state listener the plugin bridge registers.
package com.bytedance.sdk.openadsdk;

public interface TTPluginListener {
}
