/*
 * Loads a video interstitial through GdtInterstitialAdapter and shows it, through an AdManager
 * status callback, as soon as the item reaches STATE_LOADED. Dismissing the latest dialog must
 * leave the item at STATE_CLOSE.
 */
package ad.nativeexpress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import app.ads.manager.AdItem;
import app.ads.manager.AdManager;
import app.ads.manager.TestAdHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The GDT video interstitial (GdtAdapter's plaque-video agent), shown by its host as soon as it is ready. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {

    /**
     * Kept in a field so tearDown can remove this exact callback from the shared AdManager, so it
     * can't fire during later tests.
     */
    private AdManager.ADParamCallback showWhenReady;

    @After
    public void tearDown() {
        AdManager.getInstance().removeADParamCallback(showWhenReady);
    }

    @Test
    public void anInterstitialShownWhenReadyClosesWithItsDialog() {
        TestAdHost host = new TestAdHost();
        GdtInterstitialAdapter interstitials = new GdtInterstitialAdapter();
        AdItem item = new AdItem();
        // Reacts only to this item reaching STATE_LOADED, since the callback hears status changes
        // for every item.
        showWhenReady = (ad, status) -> {
            if (ad == item && status == AdItem.STATE_LOADED) {
                interstitials.showAd(item, host);
            }
        };
        // Registered before fetchAd, so the loaded status can't arrive before anyone listens.
        AdManager.getInstance().addADParamCallback(showWhenReady);
        item.prepareLoad();
        interstitials.fetchAd(item);
        shadowOf(Looper.getMainLooper()).idle();

        // The most recently shown dialog is the one the show opened. Dismissing it and idling lets
        // the close reach the item.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdItem.STATE_CLOSE, item.getStatus());
    }
}
