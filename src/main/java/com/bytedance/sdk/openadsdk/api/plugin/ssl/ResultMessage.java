package com.bytedance.sdk.openadsdk.api.plugin.ssl;

import com.bykv.vk.openvk.api.proto.Result;

// A download event's result: the saved file's path or the failure's message
public class ResultMessage implements Result {
    private final String message;

    public ResultMessage(String message) {
        this.message = message;
    }

    @Override
    public String message() {
        return message;
    }
}
