package com.volcengine.mobsecBiz.metasec.listener;

// Security SDK stand-in: told the device token once the SDK has one
public interface PglITokenObserver {
    void onTokenLoaded(String token);
}
