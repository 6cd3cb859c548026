/*
 * Writes a map of cache items into the given file; failure throws IOException.
 */
package com.bytedance.sdk.component.cache;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public interface CacheFileHandler {
    void save(Map<String, Object> items, File file) throws IOException;
}
