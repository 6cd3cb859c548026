package ad.nativeexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ads.core.AdsSdkManager;
import app.ads.manager.ActivityHost;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager;
import app.ads.manager.AdManager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The GDT reward video as GdtAdapter runs it for a reward placement: queueAd on load, showWithActivity on open. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    private final List<Integer> statuses = new ArrayList<>();
    private final AdManager.ADParamCallback recorder = (item, status) -> statuses.add(status);
    private ActivityHost host;

    @Before
    public void setUp() {
        AdsSdkManager.sharedInstance().attach(RuntimeEnvironment.getApplication());
        AdManager2.getInstance().applicationOnCreate(RuntimeEnvironment.getApplication());
        AdManager.getInstance().addADParamCallback(recorder);
        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host = new ActivityHost() {
            @Override public Activity getActivity() { return activity; }
            @Override public void bindView(View view, String label) { }
        };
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
        assertTrue(statuses.toString(), statuses.indexOf(AdItem.STATE_REWARD) < statuses.indexOf(AdItem.STATE_CLOSE));
        assertEquals(AdItem.STATE_CLOSE, item.getStatus());
    }

    @Test
    public void showingBeforeTheVideoLoadedFailsWithoutReward() {
        RewardVideoLoader loader = new RewardVideoLoader();
        AdItem item = new AdItem();
        loader.showWithActivity(item, host);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(item.isRewarded());
        assertEquals(AdItem.STATE_LOAD_FAILED, item.getStatus());
    }
}
