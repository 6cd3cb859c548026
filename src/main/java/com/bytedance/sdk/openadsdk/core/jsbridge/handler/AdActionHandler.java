/*
 * Connects three script-side commands to one ad session. register binds three callback keys, each
 * to its own handler, and each handler's fixed action string picks whether handle starts the
 * session, stops it, or sets a count. The session is held weakly, so once it is collected every
 * call returns an empty JSON object and does nothing. The count command runs the requested value
 * through clampCount before applying it. It replies with an error code and the count actually
 * used.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.codec.Base64DecoderKt;

import com.runtime.codec.strings.StringDecoder;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSession;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class AdActionHandler extends ConfigListener<JSONObject, JSONObject> {
    /**
     * Weak so the bridge does not keep the session alive; handle reads it again on every call.
     */
    private final WeakReference<AdSession> adRef;
    private final String action;

    public AdActionHandler(AdSession adSession, String action2) {
        this.adRef = new WeakReference<>(adSession);
        this.action = action2;
    }

    public static void register(Request2 request2, AdSession adSession) {
        byte[] input0 = new byte[0];
        // Each registration creates a separate handler instance, and the second argument fixes
        // which branch of handle that instance takes.
        request2.putCallback(Base64DecoderKt.decodeAndDecrypt(input0, 108), new AdActionHandler(adSession, Base64DecoderKt.decodeAndDecrypt(new byte[0], 236)));
        request2.putCallback(StringDecoder.decode(new byte[0], 49), new AdActionHandler(adSession, Base64DecoderKt.decodeAndDecrypt(new byte[0], 242)));
        request2.putCallback(StringDecoder.decode(new byte[0], 52), new AdActionHandler(adSession, Base64DecoderKt.decodeAndDecrypt(new byte[0], 47)));
    }

    @Override
    public JSONObject handle(JSONObject object, InvokeContext context) throws Exception {
        JSONObject ret = new JSONObject();
        if (this.adRef.get() == null) {
            return ret;
        }
        AdSession adSession = this.adRef.get();
        AdInfo4 adInfo = adSession.getAdInfo();
        int i = 1;
        // The hashCode switch is only a fast pre-check, and each case confirms with equals. An
        // unknown action, or a hash collision, gives -1 and no branch runs. The mapping is 0
        // starts, 1 sets the count and 2 stops.
        switch (this.action.hashCode()) {
            case -1055587680:
                if (this.action.equals(StringDecoder.decode(new byte[0], 194))) {
                    i = 0;
                    break;
                }
                i = -1;
                break;
            case 803356313:
                if (this.action.equals(Base64DecoderKt.decodeAndDecrypt(new byte[0], 44))) {
                    i = 2;
                    break;
                }
                i = -1;
                break;
            case 1254561301:
                if (this.action.equals(Base64DecoderKt.decodeAndDecrypt(new byte[0], 222))) {
                    i = 1;
                    break;
                }
                i = -1;
                break;
            default:
                i = -1;
                break;
        }
        if (i == 0) {
            adSession.start();
        } else if (i != 1) {
            if (i == 2) {
                adSession.stop();
            }
        } else {
            try {
                // A missing flag defaults to 1, so the count is applied unless the caller sends
                // another value. A missing count defaults to -1, which clampCount turns into the
                // ad's own value.
                boolean canEmit = object.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 165), 1) == 1;
                int count = clampCount(adInfo, object.optInt(StringDecoder.decode(new byte[0], 249), -1));
                int errCode = -1;
                // The clamped count is computed and returned even when it is not applied; only the
                // error code shows whether setCount ran (0) or not (-1).
                if (canEmit) {
                    adSession.setCount(count);
                    errCode = 0;
                }
                ret.put(StringDecoder.decode(new byte[0], 181), errCode);
                ret.put(StringDecoder.decode(new byte[0], 26), count);
            } catch (JSONException e) {
                // If a put fails, the exception is logged and the reply may hold only the error
                // code.
                LogUtils.printStackTrace(e);
            }
        }
        return ret;
    }

    // Caps the requested count by the ad's own value; a negative request falls back to that value, auto-close ads always get 0.
    public static int clampCount(AdInfo4 ad, int input) {
        // Worked cases before the auto-close check: request 7 with flag 5 gives 5, request -1 with
        // flag 5 gives 5, and request -1 with flag -2 gives 0. Request 3 with flag -2 stays 3,
        // because a negative flag only matters when the request is also negative. A null ad is
        // treated as flag 0.
        int compat = 0;
        int flag = ad != null ? ad.getCompatFlag() : 0;
        if (input < 0 || flag < 0) {
            if (input < 0) {
                if (flag >= 0) {
                    compat = flag;
                }
                input = compat;
            }
        } else {
            input = Math.min(input, flag);
        }
        if (AdSettings.isAutoCloseEnabled(ad)) {
            return 0;
        }
        return input;
    }
}
