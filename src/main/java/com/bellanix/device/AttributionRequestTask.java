/*
 * Sends one asynchronous GET whose response AttributionResponseCallback turns into a saved buy
 * channel for the given channel. The owner adapter, id and channel are fixed at construction and
 * read back by the callback, so the task carries everything the callback needs.
 */
package com.bellanix.device;

import app.http.client.HttpClientManager;
import app.util2.Base64Codec;
import app.util2.LogUtil;
import app.codec.Base64DecoderKt;

import com.shared.strings.codec.StringDecoder;

import java.util.HashMap;

public class AttributionRequestTask implements Runnable {
    public final String channel;
    public final String id;
    public final SolarAnalyticsAdapter owner;

    public AttributionRequestTask(final SolarAnalyticsAdapter owner, final String id, final String channel) {
        this.owner = owner;
        this.id = id;
        this.channel = channel;
    }

    @Override
    public void run() {
        // The URL is a value read through DeviceInfo.queryAppValue with the Base64 form of id
        // appended to its end, so the id travels in the URL while the device token, device id and
        // channel go in the headers.
        final String queryAppValue = DeviceInfo.queryAppValue(
                StringDecoder.decrypt(new byte[] {}, 246), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 251)) + Base64Codec.encodeString(this.id);
        final HashMap headers = new HashMap();
        headers.put(StringDecoder.decrypt(new byte[] {}, 124), DeviceInfo.getDeviceToken());
        headers.put(StringDecoder.decrypt(new byte[] {}, 255), DeviceInfo.getDeviceId());
        headers.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 62), this.channel);
        LogUtil.logDebug(StringDecoder.decrypt(new byte[] {}, 58), StringDecoder.decrypt(new byte[] {}, 4) + headers);
        // The same URL string is handed to the callback, which uses it only in its log line.
        HttpClientManager.getInstance().getAsyncWithHeaders(queryAppValue, null, headers, new AttributionResponseCallback(this, queryAppValue),
                StringDecoder.decrypt(new byte[] {}, 217));
    }
}
