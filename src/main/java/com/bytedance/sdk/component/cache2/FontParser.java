package com.bytedance.sdk.component.cache2;

/**
 * A fetcher set on the bridge's builder and kept with the bridge's tasks
 */
public interface FontParser {
}
