package com.cxt.bdjyyb;

import static org.junit.Assert.assertEquals;

import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = ShadowMMKV.class)
public class StartTest {
    @Ignore("the start-up chain (BaseApplication, AppBootstrap, the splash) is not in the build yet")
    @Test
    public void appStartsFromTheManifestAndReachesTheMainScreenAfterTheSplash() throws Exception {
        assertEquals("com.cxt.bdjyyb.App", RuntimeEnvironment.getApplication().getClass().getName());
        AppStart.Screen screen = AppStart.run(10);
        assertEquals("com.shared.ui.about.PageActivity", screen.activity.getClass().getName());
    }
}
