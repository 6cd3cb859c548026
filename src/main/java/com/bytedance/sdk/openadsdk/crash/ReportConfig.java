package com.bytedance.sdk.openadsdk.crash;

import com.bytedance.embedapplog.cy.vf;

// The device-id source the host gives the SDK: its type and, for the app log, the id record it holds
public interface ReportConfig {
    String getType();

    vf getConfig();
}
