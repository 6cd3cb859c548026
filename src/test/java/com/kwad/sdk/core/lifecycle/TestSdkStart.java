package com.kwad.sdk.core.lifecycle;

import android.app.Application;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import org.robolectric.RuntimeEnvironment;

/** The kwad tests' SDK start: KsAdSDK.init, with the SDK's activity follower on this test's application. */
public final class TestSdkStart {
    private TestSdkStart() {
    }

    public static void start() {
        Context app = RuntimeEnvironment.getApplication();
        KsAdSDK.init(app, new SdkConfig.Builder().appId("1").appName("app").build());
        if (AppForegroundHelper.getInstance().getApplication() != app) {
            // The SDK's activity follower stays bound to the first application of the run: follow this one too.
            ((Application) app).registerActivityLifecycleCallbacks(AppForegroundHelper.getInstance());
        }
    }
}
