/*
 * Drives RewardVideoLoader and records every status the AdManager singleton reports through an
 * ADParamCallback. setUp registers the recorder and tearDown removes it, so the shared singleton
 * does not keep stale recorders between tests. One test queues a load, waits for STATE_LOADED and
 * then shows; it expects the reward flag set, the reward reported before the close, and the item
 * ending closed. The other shows without a load and expects a load failure with no reward.
 */
package ad.nativeexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ads.manager.TestAdHost;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The GDT reward video as GdtAdapter runs it for a reward placement: queueAd on load, showWithActivity on open. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    private final List<Integer> statuses = new ArrayList<>();
    /**
     * Records statuses from any item that reports, in the order they arrive.
     */
    private final AdManager.ADParamCallback recorder = (item, status) -> statuses.add(status);
    private TestAdHost host;

    @Before
    public void setUp() {
        host = new TestAdHost();
        AdManager.getInstance().addADParamCallback(recorder);
    }

    @After
    public void tearDown() {
        AdManager.getInstance().removeADParamCallback(recorder);
    }

    @Test
    public void aWatchedVideoGrantsTheRewardAndCloses() {
        RewardVideoLoader loader = new RewardVideoLoader();
        AdItem item = new AdItem();
        loader.queueAd(item);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdItem.STATE_LOADED, item.getStatus());

        loader.showWithActivity(item, host);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(item.isRewarded());
        // The order matters: the reward status must come before the close status. The whole list
        // is used as the failure message.
        assertTrue(statuses.toString(), statuses.indexOf(AdItem.STATE_REWARD) < statuses.indexOf(AdItem.STATE_CLOSE));
        assertEquals(AdItem.STATE_CLOSE, item.getStatus());
    }

    @Test
    public void showingBeforeTheVideoLoadedFailsWithoutReward() {
        RewardVideoLoader loader = new RewardVideoLoader();
        AdItem item = new AdItem();
        // No queueAd call comes before this show, so the loader has nothing loaded for this item.
        loader.showWithActivity(item, host);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(item.isRewarded());
        assertEquals(AdItem.STATE_LOAD_FAILED, item.getStatus());
    }
}
