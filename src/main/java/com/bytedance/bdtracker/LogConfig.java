package com.bytedance.bdtracker;

/**
 * What a log processor is made with: the app id its records carry and the debug text it logs first.
 */
public class LogConfig {
    public String appId;
    public String debugInfo;

    public LogConfig(String appId, String debugInfo) {
        this.appId = appId;
        this.debugInfo = debugInfo;
    }
}
