package com.bytedance.sdk.component.cache.store2;

public interface SessionRequestSender {
}
