package com.bytedance.sdk.component.event.api;

public interface NetworkInfo2 {
}
