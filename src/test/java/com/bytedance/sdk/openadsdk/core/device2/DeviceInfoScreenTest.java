package com.bytedance.sdk.openadsdk.core.device2;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoScreenTest {

    // The device facts the SDK reports class the screen from the configuration: a large screen is a tablet (2),
    // and the class found is kept for later asks.
    @Test
    @Config(qualifiers = "xlarge")
    public void largeScreenIsReportedAsTabletAndKept() throws Exception {
        // the class is kept in a static field: start from "not found yet", whatever ran before in this JVM
        Field kept = DeviceInfo.class.getDeclaredField("screenSizeType");
        kept.setAccessible(true);
        kept.setInt(null, -1);

        assertEquals(2, DeviceInfo.getScreenSizeType(RuntimeEnvironment.getApplication(), false));

        RuntimeEnvironment.setQualifiers("normal");
        assertEquals(2, DeviceInfo.getScreenSizeType(RuntimeEnvironment.getApplication(), false));
    }

    // Sizes given in dp follow the screen's density, whatever font scale the user chose.
    @Test
    @Config(fontScale = 2.0f)
    public void dpSizesIgnoreTheFontScale() {
        Context context = RuntimeEnvironment.getApplication();
        float density = context.getResources().getDisplayMetrics().density;
        assertEquals(10 * density, DisplayUtils.dpToPx(context, 10), 0.01f);
        assertEquals(10, DisplayUtils.px2dp(context, 10 * density));
    }
}
