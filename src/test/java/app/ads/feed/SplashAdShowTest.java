/*
 * Drives two splash paths. The first builds an AdContainer by hand, a RelativeLayout holding a
 * FrameLayout added to the host. It loads a splash through the SDK with SplashLoadCallback and a
 * 5000 ms timeout. The splash must be attached after the first idle, and adView must be cleared
 * once five more seconds of looper time pass. The second feeds FeedAdLoader2 a TTFeedAd made as a
 * dynamic proxy, and expects the NativeSplashAd's item to end in STATE_CLOSE.
 */
package app.ads.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.ads.manager.AdItem;
import app.ads.manager.TestAdHost;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A Pangle splash loaded into HeadlineAdAdapter.openSplash's container: it is shown, then closes after its countdown. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdShowTest {

    @Test
    public void aRenderedSplashIsShownThenTakenOffAfterItsCountdown() {
        TestAdHost host = new TestAdHost();
        AdContainer splash = new AdContainer();
        splash.adView = new RelativeLayout(host.activity);
        splash.container = new FrameLayout(host.activity);
        // The container is nested in adView, and only adView is added to the host.
        splash.adView.addView(splash.container);
        host.container.addView(splash.adView);

        TTAdSdk.getAdManager().createAdNative(host.activity)
                .loadSplashAd(new AdSlot.Builder().setCodeId("887").build(), new SplashLoadCallback(splash), 5000);
        shadowOf(Looper.getMainLooper()).idle();
        // SplashLoadCallback adds the splash view, then sets the listener that hears the show
        assertTrue(splash.attached);

        // idleFor moves the looper clock forward five seconds, running the countdown's posted
        // steps without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // A null adView means the close has run and the container no longer refers to the splash
        // view.
        assertNull(splash.adView);
    }

    @Test
    public void aFeedSplashWithoutAPictureEndsTheSplash() {
        // HeadlineAdAdapter's feed splash: a loaded feed ad whose picture list is empty
        TTFeedAd ad = (TTFeedAd) Proxy.newProxyInstance(TTFeedAd.class.getClassLoader(), new Class<?>[]{TTFeedAd.class},
                (proxy, method, args) -> method.getReturnType() == List.class ? Collections.emptyList() : null);
        NativeSplashAd splash = new NativeSplashAd();
        AdItem item = new AdItem();
        // The item is set as the splash's callback, so the close shows up in the item's status.
        splash.callback = item;
        // onFeedAdLoad is called directly with the single proxied ad, so no network load takes
        // place.
        new FeedAdLoader2(splash, "886", null).onFeedAdLoad(Collections.singletonList(ad));
        assertEquals(AdItem.STATE_CLOSE, item.getStatus());
    }
}
