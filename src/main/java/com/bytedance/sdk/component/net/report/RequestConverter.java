/*
 * Adapts the package's Request2 model to the HTTP client built from an if_.vf builder. The
 * constructor builds the client once and wraps it in a DefaultConverter that body() hands out.
 * newCall copies tag, body, config payload, cache flag and parameters onto an HttpRequest.Builder,
 * then wraps the client's call in a ConvertedCall. The three has*Body checks decide which kind of
 * payload the config contributes.
 */
package com.bytedance.sdk.component.net.report;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.bytedance.sdk.component.http.client.CacheControl;
import com.bytedance.sdk.component.http.client.HttpRequest;
import com.bytedance.sdk.component.http.client.LayerParser;
import com.bytedance.sdk.component.http.client.MediaType;
import com.bytedance.sdk.component.http.client.RequestBody;
import com.bytedance.sdk.component.m.s.if_;
import com.bytedance.sdk.component.net.request.Dispatcher;
import com.bytedance.sdk.component.net.request.Call2;
import com.bytedance.sdk.component.net.request.RequestBody2;
import com.bytedance.sdk.component.net.request.Request2;
import com.bytedance.sdk.component.net.request.RequestOptions;

import java.util.List;
import java.util.Map;

public class RequestConverter extends RequestOptions {
    public if_ client;
    public Dispatcher converter;

    /**
     * The client is built from the same builder passed to the superclass, and the converter
     * receives that client, so newCall and body() share one client instance.
     */
    public RequestConverter(if_.vf builder) {
        super(builder);
        client = builder.build();
        converter = new DefaultConverter(client);
    }

    /**
     * True only for a non-null STRING config whose content is non-empty; an empty string yields
     * false, so the config adds no body.
     */
    private boolean hasStringBody(RequestBody2 config) {
        if (null == config) {
            return false;
        }
        if (config.bodyType != RequestBody2.BodyType.STRING) {
            return false;
        }
        if (TextUtils.isEmpty(config.content)) {
            return false;
        }
        return true;
    }

    private boolean hasByteBody(RequestBody2 config) {
        if (null == config) {
            return false;
        }
        if (config.bodyType != RequestBody2.BodyType.BYTES) {
            return false;
        }
        if (null == config.data || config.data.length <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Multipart payloads are read from data, the same array BYTES uses, not from content; a
     * MULTIPART config with null or zero-length data matches none of the three checks.
     */
    private boolean hasStreamBody(RequestBody2 config) {
        if (null == config) {
            return false;
        }
        if (config.bodyType != RequestBody2.BodyType.MULTIPART) {
            return false;
        }
        if (null == config.data || config.data.length <= 0) {
            return false;
        }
        return true;
    }

    @Override
    public Dispatcher body() {
        return converter;
    }

    @Override
    public Call2 newCall(Request2 request) {
        // A null request yields a null call rather than an exception, so callers must check the
        // result.
        if (null == request) {
            return null;
        }
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.tag(request.tag());
        if (null != request.body()) {
            builder.body(request.body().build());
        }
        if (null != request.config()) {
            // The checks run string, then multipart, then bytes, and only the first match sets the
            // method body; since each one also tests bodyType, at most one can be true for a given
            // config.
            if (hasStringBody(request.config())) {
                builder.method(request.method(),
                        RequestBody.create(MediaType.parse(request.config().mediaType.toString()), request.config().content));
            } else if (hasStreamBody(request.config())) {
                // The multipart data becomes a single form part named by partName and fileName,
                // with a media type decoded here instead of taken from config.mediaType.
                RequestBody stream = RequestBody
                        .create(MediaType.parse(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 194)),
                                request.config().data);
                LayerParser multi = new LayerParser.Builder()
                        .setType(LayerParser.FORM)
                        .addFormDataPart(request.config().partName(), request.config().fileName(), stream)
                        .build();
                builder.method(request.method(), multi);
            } else if (hasByteBody(request.config())) {
                builder.method(request.method(),
                        RequestBody.create(MediaType.parse(request.config().mediaType.toString()), request.config().data));
            }
        }
        // Only a non-null url flagged noCache adds a no-cache CacheControl to the request.
        if (null != request.url() && request.url().noCache) {
            builder.cacheControl(new CacheControl.Builder().noCache().build());
        }
        // Each value of a multi-valued parameter is added separately, so a key mapped to [a, b]
        // produces two add calls with that key; a key with an empty list adds nothing.
        if (null != request.parameters() && request.parameters().size() > 0) {
            for (Map.Entry<String, List<String>> entry : request.parameters().entrySet()) {
                for (String value : entry.getValue()) {
                    builder.add(entry.getKey(), value);
                }
            }
        }
        return new ConvertedCall(client.newCall(builder.build()));
    }
}
