package com.kwad.sdk.app;

/**
 * One installed app as the SDK reports it; reportMethod tells how it was found (1 launcher query, 2 package list,
 * 3 the cached list).
 */
public class AppPackageInfo {
    public String packageName;
    public String appName;
    public String versionName;
    public boolean isSystemApp;
    public long firstInstallTime;
    public long lastUpdateTime;
    public int reportMethod;
}
