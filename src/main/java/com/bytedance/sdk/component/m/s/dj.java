/*
 * Wraps an okhttp3 Response so the rest of the SDK reads status, headers, protocol and timing
 * through its own types. Each accessor delegates straight to the wrapped response. request() and
 * protocol() also convert the result into the client's HttpRequest and Protocol types.
 */
package com.bytedance.sdk.component.m.s;

import com.bytedance.sdk.component.http.client.HttpRequest;
import com.bytedance.sdk.component.http.client.Protocol;

import java.io.Closeable;

import okhttp3.Response;

/**
 * Response of the inner client
 */
public class dj implements Closeable {
    /**
     * Left public so adapters such as ResponseAdapter can read the headers and body directly.
     */
    public final Response response;

    public dj(Response response) {
        this.response = response;
    }

    public HttpRequest request() {
        return new HttpRequest(response.request());
    }

    public int code() {
        return response.code();
    }

    public String message() {
        return response.message();
    }

    public String header(String name) {
        return response.header(name);
    }

    public Protocol protocol() {
        return Protocol.of(response.protocol());
    }

    public long sentRequestAtMillis() {
        return response.sentRequestAtMillis();
    }

    public long receivedResponseAtMillis() {
        return response.receivedResponseAtMillis();
    }

    @Override
    public void close() {
        // Closing the okhttp response releases its body and lets the connection be reused.
        response.close();
    }
}
