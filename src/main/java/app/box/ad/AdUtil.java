/*
 * Keeps a counter in `KvStore` that resets daily and forwards ad configs from cached responses to
 * `ServiceRegistry`. `handleAdResponse` reads a string field holding nested JSON. Unless that
 * field equals a decoded marker value, it parses the field, adds the ad id and saves the result
 * through `ServiceRegistry.instance`. On the first forward it lazily registers a listener whose
 * only action is logging messages. Parse and JSON errors are caught and logged, never rethrown.
 */
package app.box.ad;

import app.codec.Base64DecoderKt;
import app.util2.KvStore;
import app.util2.LogUtil;
import registry.ServiceRegistry;
import app.box.core.base.registry.listener.AdListener;
import app.codec.builder.decrypt.BuilderStringDecryptor;

import android.text.TextUtils;

import com.text.codec.decode.StringDecoder;

import org.json.JSONObject;

public class AdUtil {
    /**
     * Null until the first config is forwarded; shared static state with no synchronization.
     */
    private static AdListener adListener;
    private static String logTag = "BoxAdUtil";

    /**
     * Resets once at least 86,400,000 ms (24 hours) have passed since the saved stamp, e.g. a
     * stamp T and a call at T+86,400,000 zero the counter and store the current time. A missing
     * stamp defaults to 0, so the first call resets.
     */
    public static void resetDailyCounter() {
        long savedTimestamp = KvStore.getLong4(
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 70), 0L);
        long now = System.currentTimeMillis();
        if (now >= savedTimestamp + 86400000L) {
            KvStore.putInt3(StringDecoder.decode(new byte[]{}, 91), 0);
            KvStore.putLong3(StringDecoder.decode(new byte[]{}, 21), now);
        }
    }

    public static void handleAdResponse(String adId, String cachedResponse) {
        // Null is logged and dropped; an empty string is logged below but skips parsing.
        if (cachedResponse == null) {
            LogUtil.logDebugTagged(logTag, StringDecoder.decode(new byte[]{}, 147));
            return;
        }
        StringBuilder builder = new StringBuilder();
        BuilderStringDecryptor.appendDecodedPrefix(new byte[]{}, 156, builder, adId);
        LogUtil.logDebugTagged(logTag, builder.append(StringDecoder.decode(new byte[]{}, 192))
                .append(cachedResponse).toString());
        if (!TextUtils.isEmpty(cachedResponse)) {
            try {
                // `optString` falls back to the decoded default when the key is absent; the value
                // is itself JSON text and is parsed again below.
                String result = new JSONObject(cachedResponse).optString(
                        StringDecoder.decode(new byte[]{}, 80),
                        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 20));
                // A result equal to the marker value forwards nothing.
                if (!result.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 107))) {
                    JSONObject config = new JSONObject(result);
                    config.put(StringDecoder.decode(new byte[]{}, 21), adId);
                    // Without a registry the config is dropped after logging, and no listener is
                    // registered.
                    if (ServiceRegistry.instance == null) {
                        LogUtil.logDebugTagged(logTag,
                                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 206));
                        return;
                    }
                    // The listener is created only once, before the first save.
                    if (adListener == null) {
                        registerAdListener();
                    }
                    LogUtil.logDebugTagged(logTag,
                            StringDecoder.decode(new byte[]{}, 194) + config);
                    ServiceRegistry.instance.saveConfig(config.toString());
                }
            } catch (Exception e) {
                // Reached by malformed JSON at either parse step or a failing put.
                LogUtil.logDebugText(logTag,
                        StringDecoder.decode(new byte[]{}, 251) + e);
            }
        }
    }

    private static void registerAdListener() {
        // Every callback except `onAdMessage` does nothing.
        adListener = new AdListener() {
            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdError(int errorCode) {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdReward() {
            }

            @Override
            public void onAdMessage(String message) {
                LogUtil.logDebugTagged(getLogTag(),
                        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 152) + message);
            }
        };
        // Assumes `ServiceRegistry.instance` is non-null, which `handleAdResponse` checks before
        // calling this.
        ServiceRegistry.instance.addListener(adListener);
    }

    public static String getLogTag() {
        return logTag;
    }
}
