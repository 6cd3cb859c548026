package com.kwad.sdk.core.b.a;

import app.codec.Base64Decoder;

import com.encoded.strings.util.StringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdInfo;

import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link AdInfo.AdInsertScreenInfo} from and to JSON.
 */
public final class y implements d_2 {

    @Override
    public final void a(b_2 jsonModel, JSONObject jsonObject) {
        a((AdInfo.AdInsertScreenInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jsonObject) {
        return b((AdInfo.AdInsertScreenInfo) jsonModel, jsonObject);
    }

    private static void a(AdInfo.AdInsertScreenInfo adInsertScreenInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        adInsertScreenInfo.cycleAggregateSwitch = jsonObject.optBoolean(Base64Decoder.decodeAndDecrypt(new byte[]{}, 239));
        adInsertScreenInfo.cycleAggregateDailyShowCount = jsonObject.optInt(Base64Decoder.decodeAndDecrypt(new byte[]{}, 93), Integer.valueOf(StringDecoder.decodeString(new byte[]{}, 77)).intValue());
        adInsertScreenInfo.cycleAggregateStyle = jsonObject.optInt(StringDecoder.decodeString(new byte[]{}, 101));
        adInsertScreenInfo.cycleAggregateInterval = jsonObject.optInt(StringDecoder.decodeString(new byte[]{}, 29), Integer.valueOf(Base64Decoder.decodeAndDecrypt(new byte[]{}, 226)).intValue());
        adInsertScreenInfo.autoCloseTime = jsonObject.optInt(StringDecoder.decodeString(new byte[]{}, 201));
        adInsertScreenInfo.retainWindowStyle = jsonObject.optInt(Base64Decoder.decodeAndDecrypt(new byte[]{}, 35));
        adInsertScreenInfo.retainWindowText = jsonObject.optString(StringDecoder.decodeString(new byte[]{}, 32));
        if (JSONObject.NULL.toString().equals(adInsertScreenInfo.retainWindowText)) {
            adInsertScreenInfo.retainWindowText = "";
        }
        adInsertScreenInfo.retainWindowBasedAdShowCount = jsonObject.optInt(StringDecoder.decodeString(new byte[]{}, 50));
        adInsertScreenInfo.retainWindowDailyShowCount = jsonObject.optInt(StringDecoder.decodeString(new byte[]{}, 9));
    }

    private static JSONObject b(AdInfo.AdInsertScreenInfo adInsertScreenInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (adInsertScreenInfo.cycleAggregateSwitch) {
            com.kwad.sdk.utils.z.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 209), adInsertScreenInfo.cycleAggregateSwitch);
        }
        com.kwad.sdk.utils.z.putValue(jsonObject, Base64Decoder.decodeAndDecrypt(new byte[]{}, 233), adInsertScreenInfo.cycleAggregateDailyShowCount);
        if (adInsertScreenInfo.cycleAggregateStyle != 0) {
            com.kwad.sdk.utils.z.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 63), adInsertScreenInfo.cycleAggregateStyle);
        }
        com.kwad.sdk.utils.z.putValue(jsonObject, Base64Decoder.decodeAndDecrypt(new byte[]{}, 19), adInsertScreenInfo.cycleAggregateInterval);
        if (adInsertScreenInfo.autoCloseTime != 0) {
            com.kwad.sdk.utils.z.putValue(jsonObject, Base64Decoder.decodeAndDecrypt(new byte[]{}, 182), adInsertScreenInfo.autoCloseTime);
        }
        if (adInsertScreenInfo.retainWindowStyle != 0) {
            com.kwad.sdk.utils.z.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 54), adInsertScreenInfo.retainWindowStyle);
        }
        String str = adInsertScreenInfo.retainWindowText;
        if (str != null && !str.equals("")) {
            com.kwad.sdk.utils.z.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 181), adInsertScreenInfo.retainWindowText);
        }
        if (adInsertScreenInfo.retainWindowBasedAdShowCount != 0) {
            com.kwad.sdk.utils.z.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 211), adInsertScreenInfo.retainWindowBasedAdShowCount);
        }
        if (adInsertScreenInfo.retainWindowDailyShowCount != 0) {
            com.kwad.sdk.utils.z.putValue(jsonObject, Base64Decoder.decodeAndDecrypt(new byte[]{}, 105), adInsertScreenInfo.retainWindowDailyShowCount);
        }
        return jsonObject;
    }
}
