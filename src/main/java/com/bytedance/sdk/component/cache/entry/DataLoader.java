package com.bytedance.sdk.component.cache.entry;

public interface DataLoader {
}
