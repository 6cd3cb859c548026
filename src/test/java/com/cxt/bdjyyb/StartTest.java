package com.cxt.bdjyyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager2.widget.ViewPager2;

import app.ads.manager.AdItem;
import app.ads.manager.AdManager;
import app.bootstrap.AppBootstrap;
import app.tabs.RouteFactory;
import app.tabs.pager.TabPagerAdapter;
import app.web.bridge.WebJsBridge;

import com.daldavel.SplashActivity;
import com.shared.ui.about.PageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {
    @Test
    public void appStartsFromTheManifestThroughTheSplashToTheScreenHostingTheTabs() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.cxt.bdjyyb.App", app.getClass().getName());
        // The start-up ran through the module loader to the app's set-up.
        assertTrue(AppBootstrap.INSTANCE.isInitialized());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertEquals("com.daldavel.SplashActivity",
                app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);

        List<String> splashAd = new ArrayList<>();
        AdManager.ADParamCallback recorder = (item, status) -> splashAd.add(item.getPlatform() + " " + status);
        AdManager.getInstance().addADParamCallback(recorder);
        // The splash, given the binding its hidden inflate name can't find, ends its intro; then its splash ad shows and
        // closes, and it opens the main screen.
        SplashActivity splash = AppStart.startSplash();
        AppStart.endIntro(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        AdManager.getInstance().removeADParamCallback(recorder);
        // the splash ad came from the first network (GDT), was seen, then closed
        int seen = splashAd.indexOf("gdt " + AdItem.STATE_IMPRESSION);
        assertTrue(splashAd.toString(), seen >= 0 && seen < splashAd.indexOf("gdt " + AdItem.STATE_CLOSE));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The main screen: one tab item per tab of the tab list.
        ActivityController<PageActivity> main = Robolectric.buildActivity(PageActivity.class, next).setup();
        PageActivity page = main.get();
        ViewGroup tabBar = page.findViewById(R.id.page_tabs);
        assertTrue(tabBar.getChildCount() > 0);
        assertEquals(RouteFactory.Companion.getInstance().getVisibleItems().size(), tabBar.getChildCount());
        // a tab item taken off the window and put back keeps its one layout
        ViewGroup item = (ViewGroup) tabBar.getChildAt(0);
        tabBar.removeView(item);
        tabBar.addView(item, 0);
        assertEquals(1, item.getChildCount());
        // Its pager shows the first tab's page: the fragment that tab made.
        shadowOf(Looper.getMainLooper()).idle();
        TabPagerAdapter pages = (TabPagerAdapter) ((ViewPager2) page.findViewById(R.id.page_pager)).getAdapter();
        assertEquals(tabBar.getChildCount(), pages.getItemCount());
        assertTrue(page.getSupportFragmentManager().getFragments().contains(pages.getList().get(0).getCachedFragment()));
        // A page's switchTab names a tab by its id, as the category tab bar reads it: the pager turns to that tab.
        ViewPager2 pager = page.findViewById(R.id.page_pager);
        new WebJsBridge(new WebView(page)).switchTab(pages.getList().get(1).getType());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        tabBar.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        // the screen observes the process-wide tab position: end it, or a later test's tab switch moves its pager
        main.pause().stop().destroy();
    }
}
