/*
 * Reads a single integer from the JSON payload of the ads SDK manager's remote configuration, and
 * falls back to 0 whenever the configuration, payload or value is unavailable.
 */
package ad.config;

import app.ads.core.AdsSdkManager;
import app.codec.Base64DecoderKt;
import app.box.ad.RemoteConfig;
import app.util2.LogUtil;

import android.text.TextUtils;

import com.strings.runtime.codec.StringDecoder;

import org.json.JSONObject;

public class AdCountLoader {

    private static final String TAG = StringDecoder.decode(new byte[]{},5);

    /**
     * num starts at 0 and is only replaced by optInt, which also returns 0 for a missing or
     * non-numeric key.
     */
    public static int loadCount() {
        int num = 0;
        RemoteConfig remoteConfigEntries = AdsSdkManager.sharedInstance().getEntries();
        if (remoteConfigEntries != null) {
            String payloadString = remoteConfigEntries.getPayload();
            LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{},67), StringDecoder.decode(new byte[]{},199) + payloadString);

            if (!TextUtils.isEmpty(payloadString)) {
                try {
                    JSONObject jsonObject = new JSONObject(payloadString);
                    num = jsonObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{},121));
                    LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{},66), StringDecoder.decode(new byte[]{},41) + num);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return num;
    }
}
