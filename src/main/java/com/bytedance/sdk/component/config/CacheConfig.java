/*
 * Holds one set of cache tuning values as public mutable fields with built-in defaults, and
 * renders them as a single labelled line for logging. A fresh instance is the fallback state:
 * disabled, cache use on, no key maps, maxSize and batchSize 10, timeoutMs 900, expireSeconds 120.
 * toString reports the two maps only by entry count, using 0 when a map is null, and leaves out
 * errorCode and lastUpdateTime.
 */
package com.bytedance.sdk.component.config;

import app.codec.Base64DecoderKt;

import com.codec.strings.text.StringDecoder;

import java.util.Map;

public class CacheConfig {
    public boolean enabled = false;

    public boolean useCache = true;

    /**
     * Parsing leaves this null when its key is absent and sets a possibly empty map when the key
     * is present, so null and empty mean different things.
     */
    public Map<String, Integer> preloadKeys = null;

    public Map<String, String> extraParams = null;

    public int maxSize = 10;

    public int threadCount = 1;

    public int retryCount = 1;

    public int batchSize = 10;

    public int priority = 1;

    public int batchCount = 1;

    public int timeoutMs = 900;

    public int expireSeconds = 120;

    public String tag = null;

    public int errorCode = 0;

    public long lastUpdateTime = 0;



    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, 196) + enabled + Base64DecoderKt.decode(new byte[]{}, 199) + useCache + Base64DecoderKt.decode(new byte[]{}, 244) + (preloadKeys != null ? preloadKeys.size() : 0) + StringDecoder.decode(new byte[]{}, 35) + (extraParams != null ? extraParams.size() : 0) + Base64DecoderKt.decode(new byte[]{}, 37) + maxSize + Base64DecoderKt.decode(new byte[]{}, 136) + threadCount + Base64DecoderKt.decode(new byte[]{}, 223) + retryCount + Base64DecoderKt.decode(new byte[]{}, 85) + batchSize + Base64DecoderKt.decode(new byte[]{}, 68) + priority + StringDecoder.decode(new byte[]{}, 81) + batchCount + Base64DecoderKt.decode(new byte[]{}, 228) + timeoutMs + Base64DecoderKt.decode(new byte[]{}, 247) + expireSeconds + StringDecoder.decode(new byte[]{}, 127) + tag;
    }
}
