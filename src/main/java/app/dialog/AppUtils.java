/*
 * Stateless static helpers that gather values from thread identity, DeviceInfo, bundled assets,
 * PromoConfig remote values and AdReport objects. Nothing is cached; each call reads its source
 * afresh, and every literal it compares or logs comes from a decoder utility at call time. Most
 * bad input yields a fallback such as 0, true or "" rather than an exception.
 */
package app.dialog;

import app.codec.builder.util.BuilderStringDecryptor;
import app.codec.text.decode.util.Base64DecryptUtil;
import app.ads.core.AdsSdkManager;
import app.remoteconfig.PromoConfig;
import app.util2.HashUtils;
import app.util2.LogUtil;
import app.model.values.AdReport;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bellanix.device.DeviceInfo;
import com.strings.codec.decoder.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class AppUtils {
    /**
     * Compares thread ids with the main looper's thread, so the result is true only on the UI
     * thread.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }

    /**
     * The TreeMap sorts keys, so equal parameters sign identically whatever the HashMap's
     * iteration order; params and its keys must not be null. Entries with null or empty values and
     * one decoded excluded key are skipped: for {b=2, a=1, c=""} only a then b are written, each
     * as key, separator, value, second separator. A decoded suffix and the app identifier come
     * last, then the digest hex is uppercased.
     */
    public static String buildSignature(HashMap<String, String> params) {
        StringBuffer signStr = new StringBuffer();

        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() != null && entry.getValue().length() > 0 && !StringDecoder.decode(new byte[]{}, 127).equals(entry.getKey())) {
                signStr.append(entry.getKey());
                signStr.append(StringDecoder.decode(new byte[]{}, 76));
                signStr.append(entry.getValue());
                signStr.append(StringDecoder.decode(new byte[]{}, 74));
            }
        }

        signStr.append(StringDecoder.decode(new byte[]{}, 183)).append(DeviceInfo.getAppIdentifier());
        String sign = HashUtils.digestHex(signStr.toString());
        return sign.toUpperCase();
    }

    /**
     * Reads a whole asset and parses it as an int, returning 0 when the file is absent,
     * unreadable, empty or not numeric; these cases are logged, not thrown.
     */
    public static int readAssetInt(Context context) {
        int val = 0;
        InputStream is = null;
        String assetPath = BuilderStringDecryptor.completeBuilder(new byte[]{}, 9,
                new StringBuilder().append(Base64DecryptUtil.decryptBase64String(new byte[]{}, 251)).append(File.separator));

        try {
            is = context.getAssets().open(assetPath);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            String content = new String(buffer, StringDecoder.decode(new byte[]{}, 150));
            String tag = Base64DecryptUtil.decryptBase64String(new byte[]{}, 50);
            LogUtil.logDebugTagged(tag, StringDecoder.decode(new byte[]{}, 107) + content);
            // The early return still runs the finally block that closes the stream, but skips the
            // final log below.
            if (TextUtils.isEmpty(content)) {
                return 0;
            }
            // After a decoded substring is removed and whitespace trimmed, any remaining non-digit
            // text raises NumberFormatException and val stays 0.
            content = content.replace(StringDecoder.decode(new byte[]{}, 36), "").trim();
            val = Integer.valueOf(content);
        } catch (IOException e) {
            String tag = StringDecoder.decode(new byte[]{}, 31);
            LogUtil.logDebugTagged(tag, Base64DecryptUtil.decryptBase64String(new byte[]{}, 152) + e);
        } catch (NumberFormatException e) {
            String tag = StringDecoder.decode(new byte[]{}, 212);
            LogUtil.logDebugTagged(tag, StringDecoder.decode(new byte[]{}, 230) + e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }

        }

        String message = BuilderStringDecryptor.buildWithInt(new byte[]{}, 219, new StringBuilder(), val);
        LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 172), message);
        return val;
    }

    /**
     * A missing or empty remote value returns true. Otherwise the value is lowercased first, so
     * its letter case in the config does not affect the comparison.
     */
    public static boolean isDisabled() {
        String cf = PromoConfig.getInstance().findValue(Base64DecryptUtil.decryptBase64String(new byte[]{}, 72));
        String message = BuilderStringDecryptor.buildWithString(new byte[]{}, 216, new StringBuilder(), cf);
        LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 195), message);
        if (TextUtils.isEmpty(cf)) {
            return true;
        } else {
            cf = cf.toLowerCase();
            return TextUtils.equals(StringDecoder.decode(new byte[]{}, 49), cf);
        }
    }

    /**
     * Returns the first non-empty identifier, or "" when all are empty. In primary mode the order
     * is getPersistentId, the preferences string for the SDK context, then getOrCreateUuid;
     * otherwise getPersistedId and getOaid are tried before those two.
     */
    public static String getDeviceIdentifier() {
        String deviceId = null;
        if (AdsSdkManager.sharedInstance().isPrimaryMode()) {
            deviceId = DeviceInfo.getPersistentId();
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }

            deviceId = DeviceInfo.getPrefsString(AdsSdkManager.sharedInstance().getContext());
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }

            deviceId = DeviceInfo.getOrCreateUuid();
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        } else {
            String deviceInfo = DeviceInfo.getPersistedId();
            if (!TextUtils.isEmpty(deviceInfo)) {
                return deviceInfo;
            }

            deviceInfo = DeviceInfo.getOaid();
            if (!TextUtils.isEmpty(deviceInfo)) {
                return deviceInfo;
            }

            deviceId = DeviceInfo.getPersistentId();
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }

            deviceId = DeviceInfo.getOrCreateUuid();
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        }

        return "";
    }

    /**
     * Build a {@link CityResult} instance from a {@link AdReport}.
     *
     * @param profile source profile
     * @return CityResult generated from profile (if profile is null, null is returned)
     */
    public static CityResult toPayConfig(AdReport profile) {
        if (profile == null) {
            return null;
        }

        // Edition becomes pay state (0 if empty), author the title ("" if empty), ISBN the pay
        // type (-1 if empty); title, publisher and genre pass through as remark, order id and
        // extra. Non-integer edition or ISBN text makes Integer.valueOf throw
        // NumberFormatException.
        CityResult payConfig = new CityResult();
        String payState = profile.getEdition();
        String title = profile.getAuthor();
        String orderId = profile.getIsbn();

        payConfig.setPayRemark(profile.getTitle());
        payConfig.setPayState(TextUtils.isEmpty(payState) ? 0 : Integer.valueOf(payState));
        payConfig.setPayTitle(TextUtils.isEmpty(title) ? "" : title);
        payConfig.setPayOrderId(profile.getPublisher());
        payConfig.setPayExtra(profile.getGenre());
        payConfig.setPayType(TextUtils.isEmpty(orderId) ? -1 : Integer.valueOf(orderId));
        payConfig.setPayResultMessage(Base64DecryptUtil.decryptBase64String(new byte[]{}, 102));
        payConfig.setPayResultCode(0);
        return payConfig;
    }
}
