package com.bytedance.sdk.component.event.api.processor;

public interface ResponseProcessor {
}
