/*
 * Keeps two static sets of names, each held as the keys of a string map with empty values, and
 * fills them from delimited strings. loadPreloadState first restores loadedNames from the
 * key-value store and then calls fetchAndReport, which requests a URL built from stored config and
 * device identifiers. runPreload does the same kind of request to fill max. Each response has one
 * JSON field decrypted with getCacheKey, saved to the key-value store and split into its map.
 * Requests are asynchronous, so the maps change on the HTTP client's callback after the starting
 * method has returned.
 */
package app.box.ad;

import app.codec.Base64DecoderKt;
import app.http.client.ApiClient;
import app.http.client.HttpClientManager;
import app.http.client.Response2;
import app.ads.core.AdsSdkManager;
import app.crypto.support.AesCipher;
import app.util2.ConfigLoader;
import app.util2.KvStore;
import app.util2.LogUtil;
import com.app.strings.codec.StringDecoder;
import com.bellanix.device.DeviceInfo;
import app.text.TextBuilder;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreloadManager {

    /**
     * Key handed to AesCipher.decrypt for both responses; only its initializer sets it within this
     * class.
     */
    private static String cacheKey = "";

    /**
     * putLoaded stores every name with an empty value, so only the keys matter and a repeated name
     * keeps one entry; names are added here but never removed.
     */
    public static HashMap<String, String> loadedNames = new HashMap<>();
    /**
     * Filled by putMax in the same way as loadedNames: keys are names, values are always empty,
     * and duplicates collapse.
     */
    public static HashMap<String, String> max = new HashMap<>();


    public static void addLoaded(String s) {
        putLoaded(s);
    }

    public static void addMax(String s) {
        putMax(s);
    }

    /**
     * Copies each top-level key with its value read by getString, which turns numbers or nested
     * objects into text. Null or empty input gives an empty map, and malformed JSON is printed and
     * also yields an empty map.
     */
    public static HashMap<String, String> parseJsonMap(String jsonStr) {
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                JSONArray jsonArray = jsonObject.names();//获取JSONObject中的所有名字（key列表）
                // names() is null for an object without keys
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        hashMap.put(jsonArray.getString(i), jsonObject.getString(jsonArray.getString(i)));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hashMap;
    }

    private static void putLoaded(String loadedStr) {
        if (!TextUtils.isEmpty(loadedStr)) {
            // String.split treats the decoded delimiter as a regular expression and drops trailing
            // empty pieces, but a leading empty piece is kept and becomes an empty key.
            String[] split = loadedStr.split(StringDecoder.decode(new byte[]{-4}, 170));
            if (split != null && split.length > 0) {
                for (String splitItem : split) {
                    loadedNames.put(splitItem, "");
                }
            }
        }
    }

    // the parameter is not used; the request URL is built from the stored config and device values
    private static void fetchAndReport(String value) {
        // Base URL comes from the app config, using the Application held by the ads SDK singleton
        // as context.
        String baseUrlBase64 = ConfigLoader.loadConfig(AdsSdkManager.sharedInstance().getApplication(),
                false,
                StringDecoder.decode(new byte[]{}, 169),
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 239));

        // Query text joins decoded literals with the device token and two device ids, then passes
        // the result through decryptBuilder.
        String encryptedPath = TextBuilder.decryptBuilder(new byte[]{}, 4,
                new StringBuilder()
                        .append(StringDecoder.decode(new byte[]{}, 78))
                        .append(DeviceInfo.getDeviceToken())
                        .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 137))
                        .append(DeviceInfo.getDeviceId2())
                        .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 65))
                        .append(DeviceInfo.getDeviceId()));

        StringBuilder sb = TextBuilder.newBuilder(baseUrlBase64);
        // Base URL and path are combined here into the final request URL.
        String url = TextBuilder.decryptWithKey(new byte[]{}, 10, sb, encryptedPath);



        // Asynchronous GET with no extra parameters; results arrive only through this callback,
        // and a response with a null body changes nothing.
        HttpClientManager.getInstance().getAsyncTagged(url, null, new ApiClient.ResponseCallback() {
            @Override
            public void onResponse(Response2 response) {
                String body;
                if (response.getBody() != null) {
                    body = response.getBody();
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // optString returns an empty string when the field is absent, and that
                        // text still goes on to decrypt.
                        String encryptedStr = jsonObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 75));

                        try {
                            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 242),
                                    StringDecoder.decode(new byte[]{}, 208) + encryptedStr);

                            // Decrypted text is written to the store before it is split; if
                            // decrypt throws, both the write and addLoaded are skipped.
                            String decryptedStr = AesCipher.decrypt(encryptedStr, getCacheKey());
                            KvStore.putString3(StringDecoder.decode(new byte[]{}, 128), decryptedStr);

                            // A failure in logging or in addLoaded is caught here and does not
                            // undo the store write above.
                            try {
                                LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 169),
                                        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 119) + decryptedStr);

                                addLoaded(decryptedStr);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }, "");

    }

    /**
     * Follows the same steps as fetchAndReport, but builds the URL with buildWithSalt and feeds
     * the decrypted result into max rather than loadedNames.
     */
    public static void runPreload() {
        String baseUrlBase64  = ConfigLoader.loadConfig(AdsSdkManager.sharedInstance().getApplication(),
                false,
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 26),
                StringDecoder.decode(new byte[]{}, 61));

        String params = StringDecoder.decode(new byte[]{}, 82)
                + DeviceInfo.getDeviceToken()
                + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 21) + DeviceInfo.getDeviceId2()
                + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 95) + DeviceInfo.getDeviceId();

        StringBuilder sb = TextBuilder.newBuilder(baseUrlBase64);
        String url = TextBuilder.buildWithSalt(new byte[]{}, 33, sb, params);

        StringBuilder sb2 = new StringBuilder();
        // This decoded form is used only for the log line; the request below is sent with url.
        String decodedUrl = TextBuilder.decryptWithKey(new byte[]{}, 180, sb2, url);
        LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 34),decodedUrl);

        HttpClientManager.getInstance().getAsyncTagged(url, null, new ApiClient.ResponseCallback() {
            @Override
            public void onResponse(Response2 response) {
                String body;
                if (response.getBody() != null) {
                    body = response.getBody();
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // As in fetchAndReport, a missing field becomes an empty string that is
                        // still passed to decrypt.
                        String encryptedStr = jsonObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 29));

                        try {
                            LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 194),
                                    StringDecoder.decode(new byte[]{}, 147) + encryptedStr);

                            String decryptedStr = AesCipher.decrypt(encryptedStr, getCacheKey());
                            // The store write happens before addMax, so a later failure in
                            // splitting leaves the stored value in place.
                            KvStore.putString3(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204), decryptedStr);
                            try {
                                LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 48),
                                        StringDecoder.decode(new byte[]{}, 0) + decryptedStr);

                                addMax(decryptedStr);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }, "");
    }

    /**
     * Returns a value in the half-open range from i up to i2 using a fresh Random; when i2 is not
     * greater than i it returns 0, so randomInRange(5, 5) is 0.
     */
    public static int randomInRange(int i, int i2) {
        if (i2 > i) {
            return new Random().nextInt(i2 - i) + i;
        } else {
            return 0;
        }
    }

    /**
     * For j = 10 the bounds are 12 and 15, so the result is 12, 13 or 14. The int casts truncate,
     * so j = 1 gives bounds 1 and 1 and the result is 0.
     */
    public static int randomScaledUp(int j) {
        double rate1 = 1.2D;
        double rate2 = 1.5D;
        return randomInRange((int) (rate1 * ((double) j)), (int) (rate2 * ((double) j)));
    }

    private static void putMax(String maxStr) {
        if (!TextUtils.isEmpty(maxStr)) {
            // Same splitting rules as putLoaded, with its own decoded delimiter.
            String[] split = maxStr.split(StringDecoder.decode(new byte[]{124}, 154));
            if (split != null && split.length > 0) {
                for (String splitItem : split) {
                    max.put(splitItem, "");
                }
            }
        }
    }

    public static String getCacheKey() {
        return cacheKey;
    }

    /**
     * For j = 10 the products are 8.5 and 9.9, truncated to bounds 8 and 9, so the result is
     * always 8. Small j such as 1 gives bounds 0 and 0 and returns 0.
     */
    public static int randomScaledDown(int j) {
        double rate1 = 0.85D;
        double rate2 = 0.99D;
        return randomInRange((int) (rate1 * ((double) j)), (int) (rate2 * ((double) j)));
    }

    /**
     * Restores loadedNames from the stored string and ignores any error while splitting it. It
     * then starts the asynchronous refresh through fetchAndReport, which may add more names after
     * this method returns.
     */
    public static void loadPreloadState() {
        //加载
        String loadedStr = KvStore.getString6(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183), "");
        if (!TextUtils.isEmpty(loadedStr)) {
            try {
                putLoaded(loadedStr);
            } catch (Exception ignored) {

            }
        }

        StringBuilder builder2 = new StringBuilder()
                .append(DeviceInfo.getDeviceId2());
        fetchAndReport(TextBuilder.finishBuilder(new byte[]{}, 130, builder2));
    }
}
