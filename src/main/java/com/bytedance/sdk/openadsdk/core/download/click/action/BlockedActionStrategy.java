package com.bytedance.sdk.openadsdk.core.download.click.action;

// A controller that can't take the click (isSupported): nothing to confirm, the click goes on
public class BlockedActionStrategy extends DefaultActionStrategy {
}
