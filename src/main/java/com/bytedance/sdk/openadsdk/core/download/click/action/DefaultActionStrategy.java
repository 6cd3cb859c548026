package com.bytedance.sdk.openadsdk.core.download.click.action;

import com.bytedance.sdk.openadsdk.core.fc.download.action.ActionStrategy;

// A plain ad's click: nothing to confirm before it goes on
public class DefaultActionStrategy extends ActionStrategy {

    @Override
    public boolean onHandle() {
        return false;
    }
}
