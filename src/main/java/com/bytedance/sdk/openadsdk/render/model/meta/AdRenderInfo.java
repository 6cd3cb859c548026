package com.bytedance.sdk.openadsdk.render.model.meta;

// How an ad is rendered: its render type
public class AdRenderInfo {
    private int renderType;

    public int getRenderType() {
        return renderType;
    }

    // The tag the ad's events are tracked under
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
