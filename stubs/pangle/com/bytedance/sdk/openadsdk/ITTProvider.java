// Plain stand-in for the ad SDK's content-provider delegate type.
package com.bytedance.sdk.openadsdk;

public interface ITTProvider {
}
