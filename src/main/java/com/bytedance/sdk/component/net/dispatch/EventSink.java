package com.bytedance.sdk.component.net.dispatch;

/**
 * What a store did with an upload's result: whether it handled the batch, and a message.
 */
public class EventSink {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
