package com.cxt.bdjyyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import app.bootstrap.AppBootstrap;
import app.tabs.RouteFactory;

import com.shared.ui.about.PageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {
    @Test
    public void appStartsFromTheManifestAndTheScreenAfterTheSplashHostsTheTabs() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.cxt.bdjyyb.App", app.getClass().getName());
        // The start-up ran through the module loader to the app's set-up.
        assertTrue(AppBootstrap.INSTANCE.isInitialized());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertEquals("com.daldavel.SplashActivity",
                app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);

        // The splash leads to the main screen: one tab item per tab of the tab list.
        PageActivity page = Robolectric.buildActivity(PageActivity.class).setup().get();
        ViewGroup tabBar = page.findViewById(R.id.page_tabs);
        assertTrue(tabBar.getChildCount() > 0);
        assertEquals(RouteFactory.Companion.getInstance().getVisibleItems().size(), tabBar.getChildCount());
    }
}
