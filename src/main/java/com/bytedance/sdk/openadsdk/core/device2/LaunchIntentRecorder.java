package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Intent;

// The last intent an activity of the host came to the front with: its action and address
public class LaunchIntentRecorder {
    private static final LaunchIntentRecorder INSTANCE = new LaunchIntentRecorder();
    private volatile String action;
    private volatile String data;

    public static LaunchIntentRecorder getInstance() {
        return INSTANCE;
    }

    public void record(Intent intent) {
        if (intent == null) {
            return;
        }
        action = intent.getAction();
        data = intent.getDataString();
    }

    public String getAction() {
        return action;
    }

    public String getData() {
        return data;
    }
}
