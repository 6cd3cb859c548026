/*
 * Loads ads through the feed loaders and shows them in a TestAdHost's container. The first test
 * loads an express ad with NativeExpressAdLoader and captures the click targets the item's
 * listener receives. It stores them in NativeProxy under the item's id and submits the show, then
 * expects the loader's express view in the container and one onAdShow for the item. The second
 * test follows the same route through FeedAdLoader after prepareLoad. The third loads a banner
 * directly through the SDK with an ExpressAdLoadListener and records this item's statuses from the
 * AdManager singleton, expecting STATE_LOADED before STATE_IMPRESSION.
 */
package app.ads.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;


import app.ads.manager.TestAdHost;
import app.ads.manager.AdController;
import app.ads.manager.AdItem;
import app.ads.manager.SessionInfo;
import app.ads.manager.AdManager;
import app.ads.manager.NativeProxy;
import app.ads.core.nativead.AdClickTargets;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A Pangle express ad loaded for a placement (HeadlineAdAdapter's express feed loader and banner listener), then shown into its container. */
@RunWith(RobolectricTestRunner.class)
public class ExpressFeedAdTest {

    @Test
    public void aLoadedExpressFeedAdGoesIntoItsContainer() {
        TestAdHost host = new TestAdHost();
        FrameLayout container = host.container;

        AdItem item = new AdItem();
        // the express width comes in the placement's params under a hidden key (it decodes to ""); 0 = the app's width
        item.putParam("", "0");
        // AdManager2.registerAdInfo listens so for a native ad and keeps what it hears for the show
        final List<AdClickTargets> heard = new ArrayList<>();
        // The listener is how the test gets the click targets, and the size check below requires
        // exactly one onSuccess per load.
        item.setListener(new AdItem.ItemListener() {
            @Override public void onError(String code, String message) { }
            @Override public void onSuccess(AdClickTargets targets) { heard.add(targets); }
        });
        // the media views bind a callback to their ad (AdController.bindCallback) and take its onAdShow as the ad's resume
        final List<AdItem> shown = new ArrayList<>();
        // The controller returned by getManager is shared, so the callback bound here also hears
        // the show that NativeProxy starts later.
        AdController.getManager().bindCallback(item, new AdController.AdCallback() {
            @Override public void onAdLoaded(AdItem info) { }
            @Override public void onAdLoadFailed(SessionInfo error) { }
            @Override public void onAdError(AdItem info, SessionInfo error) { }
            @Override public void onAdShow(AdItem info) { shown.add(info); }
            @Override public void onAdHide(AdItem info) { }
            @Override public void onAdClick(AdItem info) { }
        });
        NativeExpressAdLoader loader = new NativeExpressAdLoader();
        loader.loadAd(item);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdItem.STATE_LOADED, item.getStatus());
        // The loader keeps its loaded ads under the item's slot id. The same entry's express view
        // is compared with the container's child below.
        assertTrue(loader.ads.get(item.getSlotId()) != null);
        assertEquals(1, heard.size());

        // The targets heard on load are stored under the item's id before the show is submitted.
        NativeProxy.getInstance().setOption(item.getId(), heard.get(0));
        assertTrue(NativeProxy.getInstance().submitRequest(item, host));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, container.getChildCount());
        // assertSame requires the container's child to be exactly the loaded express view, not
        // merely an equal one.
        assertSame(loader.ads.get(item.getSlotId()).getExpressAdView(), container.getChildAt(0));
        assertEquals(1, shown.size());
        assertSame(item, shown.get(0));
    }

    @Test
    public void aLoadedNativeFeedAdIsHandedOnForItsShow() {
        TestAdHost host = new TestAdHost();
        AdItem item = new AdItem();
        final List<AdClickTargets> heard = new ArrayList<>();
        item.setListener(new AdItem.ItemListener() {
            @Override public void onError(String code, String message) { }
            @Override public void onSuccess(AdClickTargets targets) { heard.add(targets); }
        });
        item.prepareLoad();
        new FeedAdLoader().requestFeedAd(item);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdItem.STATE_LOADED, item.getStatus());
        assertEquals(1, heard.size());

        NativeProxy.getInstance().setOption(item.getId(), heard.get(0));
        assertTrue(NativeProxy.getInstance().submitRequest(item, host));
        // No looper idle comes before this count, so submitRequest must add the view
        // synchronously.
        assertEquals(1, host.container.getChildCount());
    }

    @Test
    public void aRenderedBannerIsReadyBeforeItIsShown() {
        // a banner as HeadlineAdAdapter.openAD shows it: ExpressAdListener.onRenderSuccess puts the view in the host, then
        // reports it ready; the show follows
        TestAdHost host = new TestAdHost();
        AdItem item = new AdItem();
        final List<Integer> statuses = new ArrayList<>();
        // Only this item's statuses are kept, since other ads may report through the same
        // singleton.
        AdManager.ADParamCallback recorder = (ad, status) -> { if (ad == item) statuses.add(status); };
        AdManager.getInstance().addADParamCallback(recorder);
        try {
            TTAdSdk.getAdManager().createAdNative(host.activity).loadBannerExpressAd(
                    new AdSlot.Builder().setCodeId("945").build(), new ExpressAdLoadListener(new ExpressAdHolder(), item, host));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Removing the recorder in finally keeps the singleton from holding it after the test,
            // even if the load throws.
            AdManager.getInstance().removeADParamCallback(recorder);
        }
        assertEquals(1, host.container.getChildCount());
        // Both statuses must appear, in this order. indexOf returns -1 for a missing status, which
        // is why STATE_LOADED is checked for >= 0. A missing impression gives -1, which makes the
        // second comparison false.
        assertTrue(statuses.toString(), statuses.indexOf(AdItem.STATE_LOADED) >= 0
                && statuses.indexOf(AdItem.STATE_LOADED) < statuses.indexOf(AdItem.STATE_IMPRESSION));
        assertEquals(AdItem.STATE_IMPRESSION, item.getStatus());
    }
}
