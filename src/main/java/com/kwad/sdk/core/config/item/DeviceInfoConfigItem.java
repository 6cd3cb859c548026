/*
 * Reads the imei and oaid strings out of a JSON config value that starts as an empty object.
 */
package com.kwad.sdk.core.config.item;

import org.json.JSONObject;

/**
 * Device ids the config response hands the SDK.
 */
public class DeviceInfoConfigItem extends JsonConfigItem {

    public DeviceInfoConfigItem(String key) {
        super(key, new JSONObject());
    }

    public String getImei() {
        JSONObject value = getValue();
        // A null value gives an empty string; optString also returns an empty string when the key
        // is absent.
        return value == null ? "" : value.optString("imei");
    }

    public String getOaid() {
        JSONObject value = getValue();
        return value == null ? "" : value.optString("oaid");
    }
}
