package com.bytedance.sdk.component.net.http.call;

import shield.strings.runtime.codec.impl.TextDecoder;

import android.text.TextUtils;

import com.bytedance.sdk.component.net.request.ConnectionEvent;
import com.bytedance.sdk.component.net.request.ElementParser;
import com.bytedance.sdk.component.net.request.Headers2;
import com.bytedance.sdk.component.net.request.HttpResponse;
import com.bytedance.sdk.component.net.request.Request2;
import com.bytedance.sdk.component.net.request.ResponseBody2;
import com.bytedance.sdk.component.transport.core.RequestTimeline;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * HttpURLConnection implement class, corresponding to HttpResponse
 */
public class HttpUrlResponse extends HttpResponse {

    /**
     * Request instance
     */
    public Request2 request;
    /**
     * HttpURLConnection
     */
    public HttpURLConnection connection;

    public RequestTimeline eventListener = null;
    /**
     * send time
     */
    public long sentAtMillis;
    /**
     * receive time
     */
    public long receivedAtMillis;

    /**
     * new instance
     *
     * @param connection HttpURLConnection
     * @param request    HttpRequest
     */
    public HttpUrlResponse(HttpURLConnection connection, Request2 request) {
        this.connection = connection;
        this.request = request;
    }

    /**
     * release connection
     */
    @Override
    public void close() {
        try {
            body().close();
        } catch (Exception e) {
        }
    }

    /**
     * get response responseMessage
     *
     * @return response message
     * @throws IOException
     */
    @Override
    public String message() throws IOException {
        return connection.getResponseMessage();
    }

    /**
     * parser
     *
     * @return parser
     */
    @Override
    public ElementParser parser() {
        return ElementParser.DEFAULT;
    }

    /**
     * get ResponseCode
     *
     * @return ResponseCode
     */
    @Override
    public int code() {
        try {
            return connection.getResponseCode();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * determine whether HttpResponse is success
     *
     * @return boolean of success
     */
    @Override
    public boolean isSuccessful() {
        return code() >= 200 && code() < 300;
    }

    /**
     * get sendTime of HttpResponse
     *
     * @return long of sendTime
     */
    @Override
    public long sentRequestAtMillis() {
        return sentAtMillis;
    }

    /**
     * get headers of HttpResponse
     *
     * @return Headers
     */
    @Override
    public Headers2 headers() {
        List<String> headers = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            for (String value : entry.getValue()) {
                if (TextDecoder.decode(new byte[]{}, 207).equalsIgnoreCase(entry.getKey()) &&
                        code() == 206) {
                } else {
                    headers.add(entry.getKey());
                    headers.add(value);
                }
            }
        }
        return new Headers2(headers.toArray(new String[headers.size()]));
    }

    @Override
    public ConnectionEvent connectionEvent() {
        ConnectionEvent connectionEvent = new ConnectionEvent(eventListener);
        return connectionEvent;
    }

    /**
     * get finish time
     *
     * @return long of finish time
     */
    @Override
    public long receivedResponseAtMillis() {
        return receivedAtMillis;
    }

    /**
     * get ResponseBody instance
     *
     * @return ResponseBody
     */
    @Override
    public ResponseBody2 body() {
        try {
            return new ConnectionResponseBody(connection);
        } catch (Exception e) {
            return null;

        }
    }

    /**
     * get field of response header
     *
     * @param name headerName
     * @return head field
     */
    @Override
    public String header(String name) {
        return connection.getHeaderField(name);
    }

    /**
     * get specified header of response header
     *
     * @param name     headerName
     * @param replaced if empty, use "replaced" value
     * @return specified header
     */
    @Override
    public String headerOrDefault(String name, String replaced) {
        if (!TextUtils.isEmpty(header(name))) {
            return header(name);
        }
        return replaced;
    }

    @Override
    public String toString() {
        return "";
    }
}
