package com.bytedance.sdk.openadsdk.core.download.click.action;

import com.bytedance.sdk.openadsdk.core.fc.download.action.ActionStrategy;

// A controller that can't take the click (isSupported): nothing to confirm, the click goes on
public class BlockedActionStrategy extends ActionStrategy {

    @Override
    public boolean onHandle() {
        return false;
    }
}
