package ad.nativeexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;


import app.ads.manager.TestAdHost;
import app.ads.manager.AdItem;
import app.ads.manager.NativeProxy;

import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** A GDT express feed ad loaded for a placement (GdtAdapter's native express agent), then shown into its container. */
@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {

    @Test
    @Config(qualifiers = "xhdpi")
    public void aLoadedFeedAdGoesIntoItsContainerAndCountsAsShown() {
        TestAdHost host = new TestAdHost();
        FrameLayout container = host.container;

        AdItem item = new AdItem();
        NativeExpressLoader loader = new NativeExpressLoader();
        loader.loadAd(item);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdItem.STATE_LOADED, item.getStatus());

        // AdManager2 keeps what the item's listener hears, then hands it to the host when the placement shows.
        NativeProxy.getInstance().setOption(item.getId(), item.getClickTargets());
        assertTrue(NativeProxy.getInstance().submitRequest(item, host));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof NativeExpressADView);
        assertTrue(item.isShown());

        // once laid out, the ad's width is kept for the next request's ADSize, which is in dp
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int width = container.getChildAt(0).getWidth();
        assertTrue(width > 0);
        assertEquals(Math.round(width / host.activity.getResources().getDisplayMetrics().density), loader.getAdWidth());
    }
}
