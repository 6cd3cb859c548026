package com.bytedance.sdk.openadsdk.core.load;

import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import java.util.List;

/**
 * Told when a load of ads ends: whether it succeeded, the ads, and whether they came from the cache
 */
public interface AdLoadListener {
    void onLoad(boolean success, List<AdInfo4> ads, boolean withCache);
}
