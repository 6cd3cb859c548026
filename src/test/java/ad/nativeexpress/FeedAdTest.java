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

/** A GDT express feed ad loaded for a placement (GdtAdapter's native express agent), then shown into its container. */
@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {

    @Test
    public void aLoadedFeedAdGoesIntoItsContainerAndCountsAsShown() {
        TestAdHost host = new TestAdHost();
        FrameLayout container = host.container;

        AdItem item = new AdItem();
        new NativeExpressLoader().loadAd(item);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdItem.STATE_LOADED, item.getStatus());

        // AdManager2 keeps what the item's listener hears, then hands it to the host when the placement shows.
        NativeProxy.getInstance().setOption(item.getId(), item.getClickTargets());
        assertTrue(NativeProxy.getInstance().submitRequest(item, host));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof NativeExpressADView);
        assertTrue(item.isShown());
    }
}
