/*
 * Preloads two bidding splash items through the SplashAdManager singleton. The item whose floor
 * lies below the network's bid must end loaded, while the one above it stays in its request state.
 * The helper builds each item from a parameter map with bidding on and the floor as its price. It
 * then calls prepareLoad before returning the item.
 */
package ad.nativeexpress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ads.manager.AdItem;
import app.ads.manager.TestAdHost;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A bidding GDT splash (SplashAdManager.preloadAd): the network's price against the placement's floor. */
@RunWith(RobolectricTestRunner.class)
public class SplashBidTest {

    @Test
    public void aSplashThatWinsItsBidIsReadyAndOneThatLosesIsNot() {
        // The host is built only for what its constructor sets up, so the instance is not kept.
        new TestAdHost();
        // the GDT stand-in bids 100
        AdItem winner = bidding("50");
        AdItem loser = bidding("500");
        SplashAdManager.getInstance().preloadAd(winner);
        SplashAdManager.getInstance().preloadAd(loser);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AdItem.STATE_LOADED, winner.getStatus());
        assertEquals(AdItem.STATE_REQUEST, loser.getStatus());
    }

    private static AdItem bidding(String floor) {
        HashMap<String, String> params = new HashMap<>();
        // The floor is part of the ad key, so the two items get distinct keys.
        params.put(AdItem.KEY_AD_KEY, "splash_bid_" + floor);
        params.put(AdItem.KEY_BIDDING, "1");
        params.put(AdItem.KEY_PRICE, floor);
        AdItem item = new AdItem(params);
        item.prepareLoad();
        return item;
    }
}
