/*
 * Holds a process-wide status code that decides whether the current device is allowed, and
 * resolves that code from persisted settings or the vendor configuration. getStatus returns 0
 * while AdSdkManager is disabled. Otherwise it lazily replaces the unresolved -1 with the value
 * cached in SettingsCache, falling back to 1 or 2 depending on whether a vendor config exists.
 * resolveStrategy matches Build.MANUFACTURER and Build.BRAND against two name lists in that config
 * and passes the current status to ConfigPrefetcher or TimedLoader. setStatus persists each
 * change.
 */
package com.bytedance.sdk.openadsdk.core.vendor;

import android.os.Build;

import com.guard.strings.runtime.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.cache3.SettingsCache;
import com.bytedance.sdk.openadsdk.core.timing.ConfigPrefetcher;
import com.bytedance.sdk.openadsdk.core.timing.TimedLoader;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceGate {

    /**
     * Created eagerly when the class loads.
     */
    private static DeviceGate instance = new DeviceGate();

    // -1 means not resolved yet.
    private volatile int status = -1;

    /**
     * Recorded through setTimes and returned as-is by the getters. This class never reads these
     * two values itself.
     */
    private volatile long lastTimeMillis = 0;

    private volatile long timeoutMillis = 0;

    private DeviceGate() {
    }

    public static DeviceGate getInstance() {
        return instance;
    }

    public long getLastTimeMillis() {
        return this.lastTimeMillis;
    }

    public long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public boolean isAllowed() {
        // Only codes 0 and 3 count as allowed. The check reads the field directly, so an
        // unresolved -1 is not allowed, even where getStatus would resolve it.
        return this.status == 0 || this.status == 3;
    }

    public void setStatus(int i) {
        // The code is persisted only when it changes, so repeated calls with the same code do not
        // rewrite settings. The field is still assigned on every call.
        if (this.status != i) {
            SettingsCache.getInstance().putStateCode(i);
        }
        this.status = i;
    }

    public void setTimes(long lastTimeMillis, long timeoutMillis) {
        this.lastTimeMillis = lastTimeMillis;
        this.timeoutMillis = timeoutMillis;
    }

    public int getStatus() {
        if (!AdSdkManager.getInstance().isEnabled()) {
            // A disabled SDK returns 0 straight away, without resolving or storing anything.
            return 0;
        }
        if (this.status == -1) {
            int timeoutMs = SettingsCache.getInstance().getTimeoutMs(-1);
            // A cached value of -1 means nothing was persisted. For example, with no cached code
            // and no vendor config, the status becomes 1.
            if (timeoutMs == -1) {
                if (SdkContext.getInstance().getVendorConfig() == null) {
                    this.status = 1;
                } else {
                    this.status = 2;
                }
            } else {
                // Any other cached value becomes the status directly.
                this.status = timeoutMs;
            }
        }
        return this.status;
    }

    public void resolveStrategy() {
        JSONObject config = SdkContext.getInstance().getVendorConfig();
        // A null config sets 1 here. It then reaches the final else as well, because both matchers
        // return false for null.
        if (config == null) {
            this.status = 1;
        }
        // The brand list is checked first, so a device that matches both lists runs only the
        // prefetcher.
        if (matchesBrandList(config)) {
            new ConfigPrefetcher().refreshIfStale(config, this.status);
        } else if (matchesVendorList(config)) {
            new TimedLoader().maybeLoad(config, this.status);
        } else {
            this.status = 1;
        }
    }

    public boolean isDeviceVendor(String name) {
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        // When one of the two Build values is null, only the other is compared. When both are
        // null, nothing matches.
        if (manufacturer == null || brand == null) {
            if (manufacturer != null) {
                return manufacturer.equalsIgnoreCase(name);
            }
            if (brand != null) {
                return brand.equalsIgnoreCase(name);
            }
            return false;
        }
        return manufacturer.equalsIgnoreCase(name) || brand.equalsIgnoreCase(name);
    }

    public boolean matchesVendorList(JSONObject config) {
        if (config == null) {
            return false;
        }
        JSONArray names = config.optJSONArray(StringDecoder.decode(new byte[]{}, 67));
        if (names == null || names.length() == 0) {
            return false;
        }
        // The first name that matches ends the search.
        for (int i = 0; i < names.length(); i++) {
            if (isDeviceVendor(names.optString(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean matchesBrandList(JSONObject config) {
        if (config == null) {
            return false;
        }
        // Uses the same matching as matchesVendorList, against an array stored under a different
        // key.
        JSONArray names = config.optJSONArray(StringDecoder.decode(new byte[]{}, 31));
        if (names == null || names.length() == 0) {
            return false;
        }
        for (int i = 0; i < names.length(); i++) {
            if (isDeviceVendor(names.optString(i))) {
                return true;
            }
        }
        return false;
    }
}
