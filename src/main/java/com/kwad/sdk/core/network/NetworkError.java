package com.kwad.sdk.core.network;

/**
 * Result codes of requests that got no usable answer.
 */
public enum NetworkError {
    TIMEOUT(-2, "timeout"),
    GENERIC(-3, "request failed"),
    UNKNOWN(-4, "unknown error"),
    DATA_EMPTY(-5, "empty data"),
    PARSE_ERROR(-6, "data parse error");

    public final int errorCode;
    public final String msg;

    NetworkError(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }
}
