package com.bytedance.sdk.openadsdk.core.download.click.action;

import com.bytedance.sdk.openadsdk.core.fc.download.action.ActionStrategy;

// A video ad's click: nothing to confirm before it goes on
public class VideoActionStrategy extends ActionStrategy {

    @Override
    public boolean onHandle() {
        return false;
    }
}
