/*
 * Handles the response to the attribution request: it reads a status code and an encoded field,
 * decodes the field with Base64 and saves it as the buy channel for the task's channel through the
 * owner's setBuyChannel. Every path that does not yield a non-empty decoded value saves an empty
 * string instead. After a body parses as JSON, the shared attribution listener is notified and a
 * stored boolean is set, whatever the status was.
 */
package com.bellanix.device;

import app.http.client.ApiClient;
import app.http.client.Response2;
import app.util2.Base64Codec;
import app.util2.KvStore;
import app.util2.LogUtil;
import sdk.text.builder.format.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.shared.strings.codec.StringDecoder;

import org.json.JSONObject;

public class AttributionResponseCallback implements ApiClient.ResponseCallback {
    public final AttributionRequestTask task;
    public final String url;

    /**
     * The url is kept only so the log line can show which request this response belongs to.
     */
    public AttributionResponseCallback(AttributionRequestTask task, String str) {
        this.task = task;
        this.url = str;
    }

    @Override
    public void onResponse(Response2 response) {
        String body = response.getBody();
        StringBuilder builder = new StringBuilder().append(StringDecoder.decrypt(new byte[]{}, 170)).append(this.url);
        LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, 211), BuilderStringDecryptor.appendValueAndBuild(new byte[]{}, 14, builder, body));
        // An empty or null body skips parsing and falls through to the end, where the channel is
        // saved as an empty string; on this path the listener is not notified and the flag is not
        // set.
        if (TextUtils.isEmpty(body)) {
            LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 89));
        } else {
            try {
                JSONObject jsonResponse = new JSONObject(body);
                // optInt returns 0 when the field is missing or not numeric, so such a response
                // takes the non-200 branch and saves an empty channel.
                int optInt = jsonResponse.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 167));
                // Any response without a usable account id clears the buy channel
                if (optInt == 200) {
                    // optString returns an empty string for a missing key, so a 200 response
                    // without the field takes the empty branch below.
                    String optString = jsonResponse.optString(StringDecoder.decrypt(new byte[]{}, 180));
                    LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, 8), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 237) + optString);
                    if (TextUtils.isEmpty(optString)) {
                        LogUtil.logDebugTagged(StringDecoder.decrypt(new byte[]{}, 106), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176));
                        this.task.owner.setBuyChannel(this.task.channel, "");
                    } else {
                        // A value that decodes to nothing is treated like a missing one, so only a
                        // non-empty decoded string is ever saved as the channel.
                        String decode = Base64Codec.decodeToString(optString);
                        LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, 191), StringDecoder.decrypt(new byte[]{}, 59) + decode);
                        if (!TextUtils.isEmpty(decode)) {
                            AttributionRequestTask attributionRequestTask = this.task;
                            attributionRequestTask.owner.setBuyChannel(attributionRequestTask.channel, decode);
                        } else {
                            LogUtil.logDebugTagged(StringDecoder.decrypt(new byte[]{}, 54), StringDecoder.decrypt(new byte[]{}, 121));
                            this.task.owner.setBuyChannel(this.task.channel, "");
                        }
                    }
                } else {
                    LogUtil.logDebugTagged(StringDecoder.decrypt(new byte[]{}, 206), StringDecoder.decrypt(new byte[]{}, 123) + optInt);
                    this.task.owner.setBuyChannel(this.task.channel, "");
                }
                // This runs for every parsed response after the channel has been saved, so the
                // listener fires whether or not a channel was found.
                if (SolarAnalyticsAdapter.mSolarAttributionResultListener != null) {
                    SolarAnalyticsAdapter.mSolarAttributionResultListener.onFinish();
                    LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 231));
                }
                KvStore.putBoolean3(StringDecoder.decrypt(new byte[]{}, 225), true);
                // The return skips the trailing empty-channel save, which would otherwise
                // overwrite a decoded value saved above.
                return;
            } catch (Throwable th) {
                th.printStackTrace();
                LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 212), StringDecoder.decrypt(new byte[]{}, 176) + th.getMessage());
            }
        }
        AttributionRequestTask attributionRequestTask2 = this.task;
        attributionRequestTask2.owner.setBuyChannel(attributionRequestTask2.channel, "");
    }
}
