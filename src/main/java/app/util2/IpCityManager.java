/*
 * Fetches IP, country and city once from a remote endpoint through HttpClientManager, stores them
 * in KvStore, and reads them back through getters. updateIpCity sends the asynchronous request
 * only when a stored string is empty. The callback parses the JSON body and writes the three
 * fields. getCountryCode uses the device locale when its stored value is empty.
 */
package app.util2;

import android.text.TextUtils;

import app.codec.Base64DecoderKt;
import app.http.client.ApiClient;
import app.http.client.HttpClientManager;
import app.http.client.Response2;
import com.common.text.codec.StringDecoder;

import java.util.Locale;

import org.json.JSONObject;

public class IpCityManager {
    private static IpCityManager instance;
    public static String LOG_TAG = "NetIpCityUtils";

    /**
     * Created lazily on first call and shared afterwards.
     */
    public static IpCityManager getInstance() {
        if (instance == null) {
            instance = new IpCityManager();
        }
        return instance;
    }

    // Requests the location data only when nothing has been stored yet
    public void updateIpCity() {
        String ip = KvStore.getString6(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 11), "");
        if (TextUtils.isEmpty(ip)) {
            HttpClientManager.getInstance().getAsyncTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 48), null, new ApiClient.ResponseCallback() {
                @Override
                public void onResponse(Response2 response2) {
                    // An empty body stores nothing and logs below, so a later call will request
                    // again.
                    if (!TextUtils.isEmpty(response2.getBody())) {
                        try {
                            // optString gives "" for a missing field, so missing fields are stored
                            // as empty strings. A parse failure throws before any write, leaving
                            // the store untouched.
                            JSONObject data = new JSONObject(response2.getBody());
                            String ip = data.optString(StringDecoder.decode(new byte[]{}, 151));
                            String country = data.optString(StringDecoder.decode(new byte[]{}, 64));
                            String city = data.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 105));
                            KvStore.putString3(StringDecoder.decode(new byte[]{}, 163), country);
                            KvStore.putString3(StringDecoder.decode(new byte[]{}, 112), ip);
                            KvStore.putString3(StringDecoder.decode(new byte[]{}, 5), city);
                            LogUtil.logDebugText(IpCityManager.LOG_TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 223) + country + StringDecoder.decode(new byte[]{}, 100) + ip + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 119) + city);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.logDebugText(IpCityManager.LOG_TAG, StringDecoder.decode(new byte[]{}, 147) + e.getMessage());
                        }
                        return;
                    }
                    LogUtil.logDebugTagged(IpCityManager.LOG_TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 84));
                }
            }, StringDecoder.decode(new byte[]{}, 26));
        }
    }

    public String getStoredIp() {
        return KvStore.getString6(StringDecoder.decode(new byte[]{}, 43), "");
    }

    public String getStoredCity() {
        return KvStore.getString6(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 9), "");
    }

    public String getCountryCode() {
        String country = KvStore.getString6(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 129), "");
        if (TextUtils.isEmpty(country)) {
            // The default locale's country code, which can itself be empty.
            return Locale.getDefault().getCountry();
        }
        return country;
    }
}
