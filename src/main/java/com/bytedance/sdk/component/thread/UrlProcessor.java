/*
 * Maps a URL string to the string that callers use in its place.
 */
package com.bytedance.sdk.component.thread;

public interface UrlProcessor {
    java.lang.String process(java.lang.String url);
}
