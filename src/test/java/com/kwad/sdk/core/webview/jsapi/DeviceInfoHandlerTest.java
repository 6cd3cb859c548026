/*
 * Sets ANDROID_ID in Robolectric's secure settings, starts the SDK, and waits for the
 * ComponentProvider registration to change before asking DeviceInfoHandler for the device info.
 * The answer is read from TestJsCallback.last right after handle returns, so the test expects the
 * handler to answer on the calling thread.
 */
package com.kwad.sdk.core.webview.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.components.ComponentManager;
import com.kwad.sdk.components.ComponentProvider;
import com.kwad.sdk.core.webview.handler.TestJsCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * After the SDK's start-up, the device-id component (egid through the fingerprint library) is registered and the
 * page asking for the device info gets its device id and screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoHandlerTest {

    @Test
    public void pageGetsTheDeviceIdTheStartUpFound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        ComponentProvider earlier = ComponentManager.get(ComponentProvider.class);
        KsAdSDK.init(app, new SdkConfig.Builder().appId("test").build());
        // Polls every 50 ms, up to 100 times or about five seconds, for the provider to differ
        // from the one seen before init. If it never changes, the loop ends and the non-null check
        // still runs.
        for (int i = 0; i < 100 && ComponentManager.get(ComponentProvider.class) == earlier; i++) {
            Thread.sleep(50);
        }
        assertNotNull(ComponentManager.get(ComponentProvider.class));

        TestJsCallback page = new TestJsCallback();
        new DeviceInfoHandler().handle("{}", page);
        DeviceInfoHandler.DeviceInfo info = (DeviceInfoHandler.DeviceInfo) page.last;
        assertEquals("a1b2c3", info.deviceId);
        assertEquals(1, info.platform);
        assertTrue(info.screenWidth > 0);
    }
}
