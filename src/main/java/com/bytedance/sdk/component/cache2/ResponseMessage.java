package com.bytedance.sdk.component.cache2;

/**
 * A failed bridge call: the code sent back to the page with its message
 */
public class ResponseMessage extends RuntimeException {
    public final int code;

    public ResponseMessage(int code, String message) {
        super(message);
        this.code = code;
    }
}
