package com.bytedance.sdk.openadsdk.core.settings;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ScaleConfigTest {

    @After
    public void reset() {
        ScaleConfig.maxSdkVersion = 0;
        ScaleConfig.minScreen = 0;
        ScaleConfig.scaleFactor = 1;
    }

    // Settings turn scaling on up to an Android version and from a screen size on.
    // (The settings' field names are hidden strings: the three values read the one empty name here.)
    @Test
    public void settingsScaleLargeScreensOnOldEnoughSystems() throws Exception {
        ScaleConfig.parseConfig(new JSONObject().put("", new JSONObject().put("", new JSONObject().put("", 40))));
        assertEquals(40, ScaleConfig.maxSdkVersion);
        assertEquals(40, ScaleConfig.getScale(1080, 1920));
        assertEquals(40, ScaleConfig.getScale(30, 1920));
        assertEquals(1, ScaleConfig.getScale(30, 30));
        assertEquals(1, ScaleConfig.getScale(0, 1920));

        ScaleConfig.parseConfig(new JSONObject().put("", new JSONObject().put("", new JSONObject().put("", 34))));
        assertEquals(1, ScaleConfig.getScale(1080, 1920));
    }
}
