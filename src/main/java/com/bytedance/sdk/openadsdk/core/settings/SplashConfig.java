/*
 * Holds an ad's splash settings parsed from one nested JSON object and writes them back into a
 * nested object through putJson. The enabled flag records whether that nested object was present,
 * and putJson does nothing while it is false. Static getters take an AdInfo4, obtain its
 * SplashConfig via configOf, and return a fixed default (0, an empty string or false) when the ad
 * or its config is null. The timeout always passes through setTimeoutSeconds, which replaces
 * out-of-range values.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import com.shield.strings.codec.StringDecoder;

import org.json.JSONObject;

public class SplashConfig {

    private boolean enabled;
    private String name;
    private String pageUrl;
    private int timeoutSeconds;
    private String label;
    private int displayCount;
    private int cooldown;
    private int interval;
    private int priority;
    private String imageUrl;
    private String tag;
    private int minVersion;
    private int maxVersion;

    /**
     * With a null argument or no nested object, every field keeps its Java default (0, null or
     * false), and enabled stays false.
     */
    public SplashConfig(JSONObject obj) {
        if (obj == null) {
            return;
        }
        JSONObject splash = obj.optJSONObject(StringDecoder.decode(
                new byte[] {},
                190));
        if (splash != null) {
            enabled = true;
            // Routed through the setter so that a missing key (default 60) or an out-of-range
            // value is normalized rather than stored raw.
            setTimeoutSeconds(splash.optInt(StringDecoder.decode(new byte[] {}, 150), 60));
            pageUrl = splash.optString(StringDecoder.decode(new byte[] {}, 226));
            // -1 marks a version bound that the JSON did not supply. The static getters instead
            // return 0 when no config exists at all.
            minVersion = splash.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 113), -1);
            maxVersion = splash.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 95), -1);
            name = splash.optString(StringDecoder.decode(new byte[] {}, 54));
            label = splash.optString(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 201));
            imageUrl = splash.optString(StringDecoder.decode(new byte[] {}, 118));
            tag = splash.optString(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 226));
            // The four counters below take optInt's default of 0 when their keys are absent.
            displayCount = splash.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 82));
            interval = splash.optInt(StringDecoder.decode(new byte[] {}, 237));
            cooldown = splash.optInt(StringDecoder.decode(new byte[] {}, 112));
            priority = splash.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 233));
        }
    }

    public static int getDisplayCount(AdInfo4 info) {
        SplashConfig config = configOf(info);
        if (config == null) {
            return 0; // Default
        }
        return config.displayCount;
    }

    /**
     * Returns the stored bound, which is -1 when the key was missing from the parsed JSON; 0 comes
     * back only when no config is reachable.
     */
    public static int getMaxVersion(AdInfo4 info) {
        SplashConfig config = configOf(info);
        if (config == null) {
            return 0; // Default
        }
        return config.maxVersion;
    }

    /**
     * A config whose nested object was absent keeps null string fields, which these string getters
     * return as they are. Only a missing config yields the empty-string default.
     */
    public static String getImageUrl(AdInfo4 info) {
        SplashConfig config = configOf(info);
        if (config == null) {
            return ""; // Default
        }
        return config.imageUrl;
    }

    public static int getInterval(AdInfo4 info) {
        SplashConfig config = configOf(info);
        if (config == null) {
            return 0;
        }
        return config.interval;
    }

    /**
     * Shared null-safe lookup for every static getter; the ad's getDataParser supplies the config,
     * and either a null ad or a null result sends the getters to their defaults.
     */
    private static SplashConfig configOf(AdInfo4 info) {
        if (info == null) return null;
        return  info.getDataParser();
    }

    public static String getPageUrl(AdInfo4 info) {
        SplashConfig config = configOf(info);
        if (config == null) {
            return ""; // Default
        }
        return config.pageUrl;
    }

    public static int getCooldown(AdInfo4 info) {
        SplashConfig config = configOf(info);
        if (config == null) {
            return 0;
        }
        return config.cooldown;
    }

    public static int getPriority(AdInfo4 info) {
        SplashConfig config = configOf(info);
        if (config == null) {
            return 0; // Default
        }
        return config.priority;
    }

    public static int getMinVersion(AdInfo4 info) {
        SplashConfig config = configOf(info);
        if (config == null) {
            return 0;
        }
        return config.minVersion;
    }

    /**
     * A config whose nested object was parsed reports a value from 1 to 300 because of the setter.
     * A config built without that object reports 0, as does a missing config.
     */
    public static int getTimeoutSeconds(AdInfo4 info) {
        SplashConfig config = configOf(info);
        if (config == null) {
            return 0; // Default
        }
        return config.timeoutSeconds;
    }

    public static String getLabel(AdInfo4 info) {
        SplashConfig config = configOf(info);
        if (config == null) {
            return ""; // Default
        }
        return config.label;
    }

    public static String getTag(AdInfo4 info) {
        SplashConfig config = configOf(info);
        if (config == null) {
            return ""; // Default
        }
        return config.tag;
    }

    public static String getName(AdInfo4 info) {
        SplashConfig config = configOf(info);
        if (config == null) {
            return ""; // Default
        }
        return config.name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Serializes twelve fields (enabled itself is not written) into a fresh nested object and
     * attaches it to obj as the last step. Any exception during the puts is caught with no action,
     * so obj then lacks the nested entry.
     */
    public void putJson(JSONObject obj) {
        if (!enabled) {
            return;
        }
        try {
            JSONObject splash = new JSONObject();
            splash.put(StringDecoder.decode(new byte[] {}, 249), timeoutSeconds);
            splash.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 108), pageUrl);
            splash.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 5), minVersion);
            splash.put(StringDecoder.decode(new byte[] {}, 50), maxVersion);
            splash.put(StringDecoder.decode(new byte[] {}, 23), name);
            splash.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 226), label);
            splash.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 192), imageUrl);
            splash.put(StringDecoder.decode(new byte[] {}, 3), tag);
            splash.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 68), cooldown);
            splash.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 138), priority);
            splash.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 162), displayCount);
            splash.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 144), interval);
            obj.put(StringDecoder.decode(new byte[] {}, 25), splash);
        } catch (Exception e) {
        }
    }

    /**
     * False for a null ad, for a missing config, or for a config built without its nested object.
     */
    public static boolean isEnabled(AdInfo4 info) {
        SplashConfig config = configOf(info);
        if (config == null) {
            return false;
        }
        return config.enabled;
    }

    /**
     * Values at or below 0 or above 300 become 60. For example, 0 and 301 both store 60, while 120
     * is kept as 120.
     */
    public void setTimeoutSeconds(int timeoutSeconds) {
        if (timeoutSeconds <= 0 || timeoutSeconds > 300) {
            this.timeoutSeconds = 60;
        } else {
            this.timeoutSeconds = timeoutSeconds;
        }
    }
}
