package com.bytedance.sdk.openadsdk.core.dynamic;

// The dynamic-render part of the settings (the tree holds no values for it)
public class DynamicConfig {
}
