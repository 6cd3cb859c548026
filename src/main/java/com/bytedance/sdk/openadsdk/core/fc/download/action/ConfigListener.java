package com.bytedance.sdk.openadsdk.core.fc.download.action;

// A strategy that acts on the ad's own configuration: the action needs no app-information answer loaded first
public abstract class ConfigListener extends ActionStrategy {
}
