package com.bytedance.sdk.openadsdk.core.jsbridge;

import org.json.JSONObject;

// Where the interactive layer was drawn: the largest area it could take, the area it took, and how far past the
// allowed area it went (a rate)
public class RectInfo {
    private final JSONObject maxRect;
    private final JSONObject actualRect;
    private final float exceedAreaRate;

    public RectInfo(JSONObject maxRect, JSONObject actualRect, float exceedAreaRate) {
        this.maxRect = maxRect;
        this.actualRect = actualRect;
        this.exceedAreaRate = exceedAreaRate;
    }

    public JSONObject getMaxRectJson() {
        return maxRect;
    }

    public JSONObject getActualRectJson() {
        return actualRect;
    }

    public float getExceedAreaRate() {
        return exceedAreaRate;
    }
}
