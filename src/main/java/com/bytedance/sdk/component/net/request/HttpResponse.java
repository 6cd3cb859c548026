/*
 * The response type every call of the SDK returns, with its status, headers, body, protocol and
 * send and receive times. It is Closeable, so a caller closes it once done with it.
 */
package com.bytedance.sdk.component.net.request;

import java.io.Closeable;
import java.io.IOException;

/**
 * Response of a call: status, headers, body and its times
 */
public abstract class HttpResponse implements Closeable {
    public abstract int code();

    public abstract String message() throws IOException;

    public abstract boolean isSuccessful();

    public abstract Headers2 headers();

    public abstract String header(String name);

    /**
     * replaced is the value to give back in place of the header's value.
     */
    public abstract String headerOrDefault(String name, String replaced);

    public abstract ResponseBody2 body();

    /**
     * Names the protocol the response came over.
     */
    public abstract ElementParser parser();

    public abstract ConnectionEvent connectionEvent();

    public abstract long sentRequestAtMillis();

    public abstract long receivedResponseAtMillis();

    @Override
    public abstract void close();
}
