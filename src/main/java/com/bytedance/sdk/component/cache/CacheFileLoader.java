/*
 * Reads a file back into a map of cache items by key.
 */
package com.bytedance.sdk.component.cache;

import java.io.File;
import java.util.Map;

public interface CacheFileLoader {
    Map<String, Object> load(File file);
}
