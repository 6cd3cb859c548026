/*
 * Packs several small signed limits into one int and applies remote rules against them. The
 * getters read 4-bit fields at shifts 0, 4 and 8, and a field whose magnitude is zero reads as the
 * default 2. applyRemoteConfig looks up four rule objects from settings, each paired with a field
 * shift. For each one it may dispatch an SdkBridge event, depending on codes from SdkBridge and
 * comparisons the rule names. The two-argument constructor also schedules a background check that
 * tracks an event when the daily limit equals 5.
 */
package com.bytedance.sdk.openadsdk.core.frequency;

import app.codec.Base64DecoderKt;

import com.encoded.text.decoder.StringDecoder;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.MainThreadHandler;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.live.cy.FrequencyCap;
import com.bytedance.sdk.openadsdk.playback.SdkBridge;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;

import org.json.JSONObject;

public class FrequencyConfig {
    /**
     * The named getters read only bits 0 to 11. toString returns this raw int, so passing it back
     * to the constructor recreates the same limits.
     */
    private final int flags;

    public FrequencyConfig(int num) {
        this.flags = num;
    }

    /**
     * The boolean is never read; choosing this constructor is what schedules the delayed check.
     */
    public FrequencyConfig(int num, boolean flag) {
        this.flags = num;
        final Runnable sendLiveStatusEvent = new Runnable() {
            public void run() {
                FrequencyConfig.sendLiveStatusEvent(FrequencyConfig.this);
            }
        };
        // Runs after 5000 ms on the main handler. It then hands off to the thread pool, so the
        // check itself runs off the main thread.
        MainThreadHandler.getHandler().postDelayed(sendLiveStatusEvent, 5000);
    }

    public static void sendLiveStatusEvent(FrequencyConfig frequencyConfig) {
        frequencyConfig.checkLiveStatus();
    }

    private void checkLiveStatus() {
        ThreadPool.execute(new NamedRunnable(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14)) {
            public void run() {
                // The daily field equals 5 when bits 4 to 7 are 0101, for example with flags 0x50.
                if (FrequencyConfig.this.getDailyLimit() == 5) {
                    FrequencyCap.trackEvent();
                }
            }
        });
    }

    public void applyRemoteConfig() {
        JSONObject rules = SdkContext.getSettings().getFrequencyRules();
        if (rules != null) {
            try {
                // The rules run in order. An exception from one item skips the items after it. The
                // last two items share shift 0 but differ in force.
                applyConfigItem(rules, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 127), 4, true);
                applyConfigItem(rules, StringDecoder.decode(new byte[]{}, 90), 8, true);
                applyConfigItem(rules, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12), 0, true);
                applyConfigItem(rules, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204), 0, false);
            } catch (Throwable e) {
                LogUtils.logError(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 95), e);
            }
        }
    }

    public int getTotalLimit() {
        return getFieldValue(0);
    }

    public int getDailyLimit() {
        return getFieldValue(4);
    }

    public int getWeeklyLimit() {
        return getFieldValue(8);
    }

    public int getLimitByType(String type) {
        if (StringDecoder.decode(new byte[]{}, 235).equals(type)) {
            // When the feature is disabled, this returns a fixed 4 no matter what the flags hold.
            // A type that matches none of the three cases gives the default 2.
            return SdkContext.getSettings().isFeatureEnabled() ? getDailyLimit() : 4;
        }
        if (StringDecoder.decode(new byte[]{}, 222).equals(type)) {
            return getWeeklyLimit();
        }
        if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 240).equals(type)) {
            return getTotalLimit();
        }
        return getDefaultValue();
    }

    @Override
    public String toString() {
        return String.valueOf(this.flags);
    }

    // Each field is a 4-bit group: the low 3 bits hold the magnitude, the high bit the sign.
    public int getFieldValue(int shift) {
        int value = (this.flags >> shift) & 7;
        if (value == 0) {
            return getDefaultValue();
        }
        if (((this.flags >> shift) & 8) >> 3 == 1) {
            value = -value;
        }
        return value;
    }

    public int getDefaultValue() {
        return 2;
    }

    /**
     * A missing rule object does nothing. The mode comes from the rule and defaults to 2; modes
     * other than 5 and -1 have no effect.
     */
    private void applyConfigItem(JSONObject config, String key, int shift, boolean force) {
        JSONObject optJSONObject = config.optJSONObject(key);
        if (optJSONObject != null) {
            int optInt = optJSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 195), 2);
            if (optInt == 5) {
                int mediaCode = SdkBridge.getMediaCode(key);
                int adCode = SdkBridge.getAdCode(key);
                int featureCode = SdkBridge.getFeatureCode(key);
                // With force false, the comparisons are made only when adCode exceeds featureCode.
                // Both comparisons must hold for the event to be dispatched, and every outcome
                // then returns.
                if (force || adCode > featureCode) {
                    String optString = optJSONObject.optString(StringDecoder.decode(new byte[]{}, 166), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 50));
                    String optString2 = optJSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 219));
                    if (compareWithOperator(mediaCode, optJSONObject.optInt(StringDecoder.decode(new byte[]{}, 9), 0), optString) && compareWithOperator(adCode, optJSONObject.optInt(StringDecoder.decode(new byte[]{}, 215), 0), optString2)) {
                        SdkBridge.dispatchEvent(key);
                        return;
                    }
                    return;
                }
                return;
            }
            // In mode -1 the rule's thresholds are ignored. The event is dispatched only when this
            // config's own field at the given shift equals 5 and adCode is greater than
            // featureCode.
            if (optInt == -1 && getFieldValue(shift) == 5 && SdkBridge.getAdCode(key) > SdkBridge.getFeatureCode(key)) {
                SdkBridge.dispatchEvent(key);
            }
        }
    }

    private boolean compareWithOperator(int value, int threshold, String operator) {
        int index;
        // The hashCode switch only narrows the candidates, and equals then confirms the match. A
        // string that shares a hash but not the text maps to -1 and so compares false.
        switch (operator.hashCode()) {
            case 60:
                index = operator.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79)) ? 1 : -1;
                break;
            case 61:
                index = operator.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 16)) ? 2 : -1;
                break;
            case 62:
                index = operator.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 13)) ? 0 : -1;
                break;
            case 1921:
                index = operator.equals(StringDecoder.decode(new byte[]{}, 244)) ? 5 : -1;
                break;
            case 1952:
                index = operator.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 70)) ? 3 : -1;
                break;
            case 1983:
                index = operator.equals(StringDecoder.decode(new byte[]{}, 170)) ? 4 : -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            // For example, value 3 with threshold 2 at index 0 gives true. Indexes 2 and 3 both
            // test equality, and an unknown operator always gives false.
            case 0:
                return value > threshold;
            case 1:
                return value < threshold;
            case 2:
            case 3:
                return value == threshold;
            case 4:
                return value >= threshold;
            case 5:
                return value <= threshold;
            default:
                return false;
        }
    }
}
