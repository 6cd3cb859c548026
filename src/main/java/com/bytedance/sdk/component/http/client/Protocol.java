/*
 * Maps okhttp3's Protocol onto the three values this client reports.
 */
package com.bytedance.sdk.component.http.client;

/**
 * Protocol a connection of the inner client speaks
 */
public enum Protocol {
    HTTP_1_0, HTTP_1_1, HTTP_2;

    public static Protocol of(okhttp3.Protocol protocol) {
        switch (protocol) {
            case HTTP_1_0:
                return HTTP_1_0;
            case HTTP_2:
            // Prior-knowledge HTTP/2 is still HTTP/2 on the wire, so both values map to HTTP_2.
            case H2_PRIOR_KNOWLEDGE:
                return HTTP_2;
            // Any other okhttp3 value, including HTTP_1_1 itself, is reported as HTTP_1_1.
            default:
                return HTTP_1_1;
        }
    }
}
