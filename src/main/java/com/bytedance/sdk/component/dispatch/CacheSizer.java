package com.bytedance.sdk.component.dispatch;

public interface CacheSizer {
}
