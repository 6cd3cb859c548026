package com.bytedance.sdk.component.stats2;

import java.util.Map;

// Reads a response's headers
public class HeaderChecker {
    /** Whether the body came in chunks (Transfer-Encoding: chunked). */
    public static boolean isChunked(Map<String, String> headers) {
        if (headers == null) {
            return false;
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if ("Transfer-Encoding".equalsIgnoreCase(header.getKey())) {
                return header.getValue() != null && header.getValue().toLowerCase().contains("chunked");
            }
        }
        return false;
    }
}
