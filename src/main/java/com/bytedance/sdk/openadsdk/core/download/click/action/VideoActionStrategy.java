package com.bytedance.sdk.openadsdk.core.download.click.action;

// A video ad's click: nothing to confirm before it goes on
public class VideoActionStrategy extends DefaultActionStrategy {
}
