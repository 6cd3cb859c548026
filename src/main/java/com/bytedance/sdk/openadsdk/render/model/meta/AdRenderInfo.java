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
}
