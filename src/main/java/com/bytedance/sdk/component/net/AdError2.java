package com.bytedance.sdk.component.net;

// The result of a network request: the address asked, its status code and body text
public class AdError2 {
    private final String url;
    private final int statusCode;
    private final String body;

    /** When the request started and ended, and whether the answer came from a cache. */
    public static class Timing {
        private final long startTime;
        private final long endTime;
        private final boolean fromCache;

        public Timing(long startTime, long endTime, boolean fromCache) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.fromCache = fromCache;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public boolean isFromCache() {
            return fromCache;
        }
    }

    public AdError2(String url, int statusCode, String body) {
        this.url = url;
        this.statusCode = statusCode;
        this.body = body;
    }

    public String getUrl() {
        return url;
    }
}
