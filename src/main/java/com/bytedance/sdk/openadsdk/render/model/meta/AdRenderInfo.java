package com.bytedance.sdk.openadsdk.render.model.meta;

// How an ad is rendered: its render type
public class AdRenderInfo {
    private int renderType;

    public int getRenderType() {
        return renderType;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    // The render model's tracking tag, reported with the ad's events
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
