package com.bytedance.sdk.component.image.core;

/**
 * Why a request failed: a code, a message and the error.
 */
public class LoadFailure {
    private final int code;
    private final String message;
    private final Throwable error;

    public LoadFailure(int code, String message, Throwable error) {
        this.code = code;
        this.message = message;
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getError() {
        return error;
    }
}
