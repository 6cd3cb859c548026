/*
 * Drives a banner through BannerAdManager. refreshBanner marks a prepared AdItem loaded straight
 * away. attachBanner then places a UnifiedBannerView inside a wrapper in the host's container.
 * After the main looper idles, the view must hold one child and the item must be at
 * STATE_IMPRESSION.
 */
package ad.nativeexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import app.ads.manager.AdItem;
import app.ads.manager.TestAdHost;

import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A GDT banner (GdtAdapter's banner agent: load = refreshBanner, show = attachBanner) without bidding. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    @Test
    public void aBannerIsReadyAtOnceAndLoadsIntoItsContainerWhenShown() {
        TestAdHost host = new TestAdHost();
        AdItem item = new AdItem();
        item.prepareLoad();
        BannerAdManager banners = new BannerAdManager();
        banners.refreshBanner(item);
        assertEquals(AdItem.STATE_LOADED, item.getStatus());

        banners.attachBanner(item, host);
        // Runs the work posted to the main thread, so the attach and the banner's load finish
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The host container's first child is the wrapper, and the banner view is that wrapper's
        // first child.
        ViewGroup container = (ViewGroup) host.container.getChildAt(0);
        assertTrue(container.getChildAt(0) instanceof UnifiedBannerView);
        // the banner view loaded its ad in place
        assertEquals(1, ((ViewGroup) container.getChildAt(0)).getChildCount());
        // and, filled on screen, was seen
        assertEquals(AdItem.STATE_IMPRESSION, item.getStatus());
    }
}
