/*
 * Presents a dj response of the inner client as the SDK's HttpResponse. Status, headers, body,
 * protocol and times are read from the wrapped okhttp response each time they are asked for.
 * Headers, body, protocol and timeline come back as new SDK objects on every call, not as cached
 * ones. Closing this response closes the dj.
 */
package com.bytedance.sdk.component.net.request.http.adapter;

import com.bytedance.sdk.component.m.s.dj;
import com.bytedance.sdk.component.net.request.ConnectionEvent;
import com.bytedance.sdk.component.net.request.ElementParser;
import com.bytedance.sdk.component.net.request.Headers2;
import com.bytedance.sdk.component.net.request.HttpResponse;
import com.bytedance.sdk.component.net.request.MediaType2;
import com.bytedance.sdk.component.net.request.ResponseBody2;
import com.bytedance.sdk.component.transport.core.RequestTimeline;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Headers;
import okhttp3.ResponseBody;

/**
 * A response of the inner client seen as an {@link HttpResponse}
 */
public class ResponseAdapter extends HttpResponse {
    public final dj response;

    public ResponseAdapter(dj response) {
        this.response = response;
    }

    @Override
    public int code() {
        return response.code();
    }

    @Override
    public String message() {
        return response.message();
    }

    @Override
    public boolean isSuccessful() {
        // Any status from 200 through 299 counts as success. For example, 204 is successful, while
        // 304 is not.
        return code() >= 200 && code() < 300;
    }

    @Override
    public Headers2 headers() {
        Headers headers = response.response.headers();
        // Names and values go into one flat array in pairs. Two headers give four slots: name0,
        // value0, name1, value1. A name that repeats takes one pair per value.
        String[] namesAndValues = new String[headers.size() * 2];
        for (int i = 0; i < headers.size(); i++) {
            namesAndValues[i * 2] = headers.name(i);
            namesAndValues[i * 2 + 1] = headers.value(i);
        }
        return new Headers2(namesAndValues);
    }

    @Override
    public String header(String name) {
        return response.header(name);
    }

    @Override
    public String headerOrDefault(String name, String replaced) {
        String value = header(name);
        // Both a missing header and an empty value give the fallback. Header "X" set to "" with
        // replaced "d" returns "d".
        return value == null || value.isEmpty() ? replaced : value;
    }

    @Override
    public ResponseBody2 body() {
        final ResponseBody body = response.response.body();
        // A response with no body gives null, so callers have to check before reading it.
        if (body == null) {
            return null;
        }
        return new ResponseBody2() {
            @Override
            public MediaType2 contentType() {
                // The okhttp media type is passed back through its string form. When the content
                // type is absent, the result is null.
                return body.contentType() == null ? null : MediaType2.parse(body.contentType().toString());
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }

            @Override
            public InputStream byteStream() {
                return body.byteStream();
            }

            @Override
            public byte[] bytes() {
                // okhttp's body can be read only once. A read failure gives an empty array instead
                // of throwing.
                try {
                    return body.bytes();
                } catch (IOException e) {
                    return new byte[0];
                }
            }

            @Override
            public String string() {
                // The same one-time read applies here. A failure gives an empty string.
                try {
                    return body.string();
                } catch (IOException e) {
                    return "";
                }
            }

            @Override
            public void close() {
                body.close();
            }
        };
    }

    @Override
    public ElementParser parser() {
        // Only HTTP/1.0 and HTTP/2 are mapped to their own values. Every other protocol is
        // reported as HTTP_1_1.
        switch (response.protocol()) {
            case HTTP_1_0:
                return ElementParser.HTTP_1_0;
            case HTTP_2:
                return ElementParser.HTTP_2;
            default:
                return ElementParser.HTTP_1_1;
        }
    }

    @Override
    public ConnectionEvent connectionEvent() {
        // A new timeline is made on each call. It carries only the send and receive times.
        RequestTimeline timeline = new RequestTimeline();
        timeline.setSendTime(response.sentRequestAtMillis());
        timeline.setReceiveTime(response.receivedResponseAtMillis());
        return new ConnectionEvent(timeline);
    }

    @Override
    public long sentRequestAtMillis() {
        return response.sentRequestAtMillis();
    }

    @Override
    public long receivedResponseAtMillis() {
        return response.receivedResponseAtMillis();
    }

    @Override
    public void close() {
        response.close();
    }
}
