package com.bytedance.sdk.component.widget.web;

// The cap on WebViews kept alive at once for reuse (0: none kept)
public class MultiWebview {
    private static volatile int maxWebViewCount;

    public static void setMaxWebViewCount(int count) {
        maxWebViewCount = Math.max(count, 0);
    }

}
