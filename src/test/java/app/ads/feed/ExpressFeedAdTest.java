package app.ads.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;


import app.ads.manager.TestAdHost;
import app.ads.manager.AdItem;
import app.ads.manager.NativeProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A Pangle express feed ad loaded for a placement (HeadlineAdAdapter's express loader), then shown into its container. */
@RunWith(RobolectricTestRunner.class)
public class ExpressFeedAdTest {

    @Test
    public void aLoadedExpressFeedAdGoesIntoItsContainer() {
        TestAdHost host = new TestAdHost();
        FrameLayout container = host.container;

        AdItem item = new AdItem();
        // the express width comes in the placement's params under a hidden key (it decodes to ""); 0 = the app's width
        item.putParam("", "0");
        NativeExpressAdLoader loader = new NativeExpressAdLoader();
        loader.loadAd(item);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdItem.STATE_LOADED, item.getStatus());
        assertTrue(loader.ads.get(item.getSlotId()) != null);

        NativeProxy.getInstance().setOption(item.getId(), item.getClickTargets());
        assertTrue(NativeProxy.getInstance().submitRequest(item, host));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, container.getChildCount());
        assertSame(loader.ads.get(item.getSlotId()).getExpressAdView(), container.getChildAt(0));
    }
}
