package com.bytedance.sdk.component.widget.web;

// The cap on WebViews kept alive at once for reuse; nothing in the tree pools WebViews by it, so it is not kept
public class MultiWebview {

    public static void setMaxWebViewCount(int count) {
    }

}
