/*
 * Checks two ways a loaded native ad reaches the screen. The first loads through
 * NativeExpressLoader into an AdItem, wraps its NativeAdData in a NativeAdTemplateView and shows
 * that in a TestAdHost; the template must become the container's first child, with the express
 * view last in its media box. The second loads through NativeAdManager, reads the unified ad back
 * from the manager's cache by the item's ad id, and binds it over a body of three plain views;
 * bindAdView must wrap all three in one NativeAdContainer. Each test idles the main looper after a
 * load or show, so work posted there runs before the asserts.
 */
package ad.nativeexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;


import ad.nativeview.template.NativeAdTemplateView;
import app.ads.core.nativead.NativeAdData;
import app.ads.manager.TestAdHost;
import app.ads.manager.AdItem;

import com.cxt.bdjyyb.R;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A native template binding the ad a network sent: the ad's view goes into the template's media box. */
@RunWith(RobolectricTestRunner.class)
public class NativeTemplateTest {

    @Test
    public void theTemplateHoldsTheAdViewAndGoesIntoTheHost() {
        TestAdHost host = new TestAdHost();
        FrameLayout container = host.container;
        AdItem item = new AdItem();
        new NativeExpressLoader().loadAd(item);
        // Drains the main looper so anything the load posted has run before the item's native data
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        NativeAdData data = item.getNativeAdData();
        assertNotNull(data);

        // The template is built from the host's activity and the loaded data, and showAd then
        // places it in the host's container.
        NativeAdTemplateView template = new NativeAdTemplateView(host.activity, data);
        template.showAd(host);
        shadowOf(Looper.getMainLooper()).idle();

        // View does not override equals, so this compares identity: the very template object must
        // be the container's first child.
        assertEquals(template, container.getChildAt(0));
        ViewGroup media = template.findViewById(R.id.zws);
        // the ad network's logo row comes first, then the ad's own view
        assertTrue(media.getChildAt(media.getChildCount() - 1) instanceof NativeExpressADView);
    }

    @Test
    public void aUnifiedAdMovesEveryViewOfItsBodyIntoTheNetworksAdContainer() {
        TestAdHost host = new TestAdHost();
        AdItem item = new AdItem();
        NativeAdManager manager = new NativeAdManager();
        manager.loadNativeAd(item);
        shadowOf(Looper.getMainLooper()).idle();
        // The manager's cache is keyed by the item's ad id. The cast holds only if the cached
        // entry is a unified ad; any other type fails the test with a ClassCastException.
        NativeUnifiedADData ad = (NativeUnifiedADData) NativeAdManager.getAdCache(manager).get(item.getAdId());
        assertNotNull(ad);

        FrameLayout body = new FrameLayout(host.activity);
        host.container.addView(body);
        // Three children give a count the binding must keep: afterwards the body holds one child,
        // the NativeAdContainer, and that container holds all three.
        for (int i = 0; i < 3; i++) {
            body.addView(new View(host.activity));
        }
        // An empty click-view list is passed, so the test covers only how the body's views are
        // moved into the container.
        NativeAdManager.bindAdView(manager, body, new ArrayList<>(), ad, item, item.getNativeAdData());

        assertEquals(1, body.getChildCount());
        assertTrue(body.getChildAt(0) instanceof NativeAdContainer);
        assertEquals(3, ((ViewGroup) body.getChildAt(0)).getChildCount());
    }
}
