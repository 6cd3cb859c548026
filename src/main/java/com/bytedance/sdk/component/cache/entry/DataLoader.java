package com.bytedance.sdk.component.cache.entry;

import org.json.JSONObject;

/**
 * Loads an event's data on first use, and orders events of one type for upload.
 */
public interface DataLoader {
    JSONObject load(String checksum);

    long getOrder();

    long getSubOrder();
}
