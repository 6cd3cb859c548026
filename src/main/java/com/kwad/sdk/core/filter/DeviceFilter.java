/*
 * Decides once per process, on a thread-pool task, whether the device is allowed, using a remote
 * switch and a JSON rule set read from AppConfigService, and persists the answer through
 * TimeUtils. load claims initStarted, parses the config into a FilterConfig and calls refresh.
 * refresh resets allowed to true, turns each non-empty rule into a bit with computeMask and lets
 * applyRuleBits evaluate the bits through checkRule. All state is static and shared: isAllowed
 * reads the in-memory flag once initStarted is set, and the stored value before that.
 */
package com.kwad.sdk.core.filter;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.guard.strings.codec.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.SystemInfoUtils;
import com.kwad.sdk.utils.ThreadPool;
import com.kwad.sdk.utils.TimeUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class DeviceFilter {
    /**
     * Null until load's task runs; applyResult treats a null config as no rules and leaves the
     * device allowed.
     */
    private static FilterConfig config;
    /**
     * The static default true is what isAllowed reports after initStarted is set but before any
     * rule has run, and also when the load task throws before changing it.
     */
    private static boolean allowed = true;
    private static boolean remoteEnabled = false;
    /**
     * Set by the first load task through getAndSet, so later load calls return without work even
     * if that first run failed.
     */
    private static final AtomicBoolean initStarted = new AtomicBoolean(false);

    @KsJson
    public static class FilterConfig extends BaseJsonModel {
        public List<String> allowedModels;
        public List<String> allowedVendors;
        public List<String> blockedValues;
        public int minThreshold;
    }

    public static void refresh() {
        applyResult();
    }

    public static void load() {
        ThreadPool.execute(new AsyncTask2() {
            @Override
            public final void doTask() {
                if (DeviceFilter.getInitStarted().getAndSet(true)) {
                    return;
                }
                // Any failure, including malformed JSON, is swallowed: allowed keeps its current
                // value and nothing is persisted.
                try {
                    DeviceFilter.setConfig(new FilterConfig());
                    DeviceFilter.setRemoteEnabled(ServiceProvider.get(AppConfigService.class).isFilterEnabled());
                    String configJson = ServiceProvider.get(AppConfigService.class).getFilterConfig();
                    // Rules are evaluated only when the switch is on and a config string exists.
                    // Otherwise allowed mirrors the switch, so an off switch blocks the device and
                    // an on switch with an empty config permits it.
                    if (DeviceFilter.isRemoteEnabled() && !TextUtils.isEmpty(configJson)) {
                        DeviceFilter.getConfig().parseJson(new JSONObject(configJson));
                        DeviceFilter.refresh();
                    } else {
                        DeviceFilter.setAllowed(DeviceFilter.isRemoteEnabled());
                    }
                } catch (Throwable unused) {
                }
            }
        });
    }

    private static void applyResult() {
        // Starting from true means an empty mask or a null config leaves the device allowed.
        setAllowed(true);
        if (getConfig() == null) {
            return;
        }
        applyRuleBits(computeMask());
        // The outcome is stored so that isAllowed can answer before the next load task has claimed
        // initStarted.
        TimeUtils.putBoolean(StringDecoder.decode(new byte[0], 224), StringDecoder.decode(new byte[0], 180), allowed);
    }

    // One bit per configured rule: models, threshold, values, vendors.
    private static int computeMask() {
        // The bits never overlap, so XOR acts like OR. For example, models and values set with the
        // rest empty gives 1 ^ 4 = 5.
        int mask = getConfig().allowedModels.isEmpty() ? 0 : 1;
        return mask ^ (getConfig().minThreshold == 0 ? 0 : 2) ^ (getConfig().blockedValues.isEmpty() ? 0 : 4) ^ (getConfig().allowedVendors.isEmpty() ? 0 : 8);
    }

    public static boolean isAllowed() {
        // Until load's task sets initStarted, the stored result is read with true as the default.
        return getInitStarted().get() ? allowed : TimeUtils.getBoolean(StringDecoder.decode(new byte[0], 210), Base64DecoderKt.decodeAndDecrypt(new byte[0], 133), true);
    }

    public static AtomicBoolean getInitStarted() {
        return initStarted;
    }

    public static boolean isRemoteEnabled() {
        return remoteEnabled;
    }

    public static FilterConfig getConfig() {
        return config;
    }

    /**
     * Each setter returns its argument unchanged.
     */
    public static FilterConfig setConfig(FilterConfig filterConfig) {
        config = filterConfig;
        return filterConfig;
    }

    public static boolean setRemoteEnabled(boolean enabled) {
        remoteEnabled = enabled;
        return enabled;
    }

    public static boolean setAllowed(boolean value) {
        allowed = value;
        return value;
    }

    // Each configured rule disables the device until one of them allows it again.
    private static void applyRuleBits(int mask) {
        // The bound is the bit length of mask: mask 5 ("101") visits bits 0 to 2, and mask 0 ("0")
        // visits only bit 0, finds it clear and leaves allowed true. The first rule that sets
        // allowed ends the loop, so the device stays blocked only if every configured rule leaves
        // it false.
        for (int bit = 0; bit < Integer.toBinaryString(mask).length(); bit++) {
            if (((1 << bit) & mask) != 0) {
                setAllowed(false);
                checkRule(bit);
                if (allowed) {
                    return;
                }
            }
        }
    }

    /**
     * A rule keeps the device blocked only when it matches: the model is listed, the threshold is
     * at or above the version number, the decoded value is listed, or the manufacturer is listed.
     * Example: allowedModels [A], minThreshold 30, model A, version 29 gives mask 3. Bit 0
     * matches, and bit 1 matches because 30 < 29 is false, so allowed ends false. With version 31,
     * bit 1 sets it true.
     */
    private static void checkRule(int bit) {
        if (bit == 0) {
            if (!getConfig().allowedModels.contains(SystemInfoUtils.getModel())) {
                setAllowed(true);
            }
        } else if (bit == 1) {
            if (getConfig().minThreshold < SystemInfoUtils.getVersionNumber()) {
                setAllowed(true);
            }
        } else if (bit == 2) {
            if (!getConfig().blockedValues.contains(Base64DecoderKt.decodeAndDecrypt(new byte[0], 197))) {
                setAllowed(true);
            }
        } else if (bit == 3) {
            if (!getConfig().allowedVendors.contains(SystemInfoUtils.getManufacturer())) {
                setAllowed(true);
            }
        }
    }
}
