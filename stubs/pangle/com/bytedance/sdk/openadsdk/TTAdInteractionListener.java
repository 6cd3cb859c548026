// Plain stand-in for the ad SDK's host interaction listener the download bridge keeps.
package com.bytedance.sdk.openadsdk;

public interface TTAdInteractionListener {
}
