package com.app.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.ads.core.AdsSdkManager;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager;
import app.ads.manager.ConfigLoader;
import app.ads.service.AdReport;
import app.binding.SessionStore;
import app.filter.model.SessionEntry;
import app.sdk.core.ads.service.RouteFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartupTest {
    @Test
    public void theStartUpPutsTheSessionSinkBehindTheAdRoutesAndQueuesLoadedAdsOfAllowedTypes() {
        // The app started from the manifest: the module loader ran AppStartup, which put the ad session sink
        // behind the ad routes and made the event logger the ad manager's listener.
        assertTrue(RouteFactory.holder.INSTANCE.getValue() instanceof SessionStore);

        AdReport report = AdReport.Companion.getInstance();
        report.setAllowedTypes(Collections.singletonList("banner"));
        // The report and the ad manager are process-wide: clear what other tests queued. Each test's app start adds
        // its own logger, so a loaded ad may be queued once per start; every entry must be the allowed banner.
        report.getEntries().clear();
        HashMap<String, String> params = new HashMap<>();
        params.put(AdItem.KEY_TYPE, "banner");
        params.put(AdItem.KEY_EVENT, "home_banner");
        params.put(AdItem.KEY_PRIORITY, "3");
        AdItem banner = new AdItem(params);
        HashMap<String, String> other = new HashMap<>(params);
        other.put(AdItem.KEY_TYPE, "feed");

        banner.onReady();
        new AdItem(other).onReady();
        AdManager.getInstance().onStatusChanged(banner, AdItem.STATE_CLICK);

        List<SessionEntry> entries = report.getEntries();
        assertTrue(!entries.isEmpty());
        for (SessionEntry entry : entries) {
            assertEquals("banner", entry.getItem().getType());
            assertEquals("home_banner", entry.getItem().getName());
            assertEquals(3, entry.getPriority());
        }
    }

    @Test
    public void aFailedParameterFetchLeavesTheStartedSdkReady() {
        // A first launch starts the SDK; then its remote parameters fail to come. The SDK still started, so ads stay on.
        Application app = RuntimeEnvironment.getApplication();
        ConfigLoader.shared().loadAssetConfig(app);
        AdsSdkManager sdk = AdsSdkManager.sharedInstance();
        sdk.clearState();
        ConfigLoader.shared().reportLaunch(app);
        sdk.onParamsFetched(false);
        assertTrue(sdk.isReady());
    }
}
