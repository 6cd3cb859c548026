/*
 * Runs a CallbackAdSession for the placement "home_reward" and records every AdEvent it reports.
 * In the first test, a reward video is queued through RewardVideoLoader and its AdItem is
 * registered in AdManager2's ad-info map by id. The session must then end on OnPageEnd and hand
 * back that same AdItem through its callback. In the second test, a ConfigManager filter matches
 * the reward type, and the session stops at OnPageStart with no callback. The filter is removed in
 * a finally block because ConfigManager is a shared singleton.
 */
package ads.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ad.nativeexpress.RewardVideoLoader;
import app.ads.core.AdsSdkManager;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.ads.service.ConfigManager;
import app.filter.model.DownloadTask2;
import app.filter.model.FilterItem;
import app.info.Predicate;
import app.log.events.AdEvent;
import app.log.events.MediaViewLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A placement requested through the Kotlin pipeline: session → scheduler → its unit's load queue → the ready ad. */
@RunWith(RobolectricTestRunner.class)
public class AdPipelineTest {

    @Test
    public void aSessionGetsTheAdTheNetworkLoadedForItsPlacement() {
        // Both SDK managers are set up on the Robolectric application before the loader and the
        // session use them.
        AdsSdkManager.sharedInstance().attach(RuntimeEnvironment.getApplication());
        AdManager2.getInstance().applicationOnCreate(RuntimeEnvironment.getApplication());
        // The GDT stand-in loads a reward video for the placement "home_reward".
        AdItem item = new AdItem();
        item.setPlace("home_reward");
        new RewardVideoLoader().queueAd(item);
        shadowOf(Looper.getMainLooper()).idle();
        // The loaded item is registered under its own id, so the session can resolve the placement
        // to this exact object, which assertSame checks below.
        AdManager2.getInstance().getAdInfos().put(item.getId(), item);

        final List<AdEvent> states = new ArrayList<>();
        CallbackAdSession session = new CallbackAdSession(
                new DownloadTask2("home_reward", null, null, 0L, 0),
                new FilterItem("home_reward", "reward", "unit_1"),
                (state, info) -> states.add(state));
        session.show();
        shadowOf(Looper.getMainLooper()).idle();

        // The last recorded event is checked, not the first, since the session reports several
        // events on the way. The list is printed if the check fails.
        assertEquals(states.toString(), AdEvent.OnPageEnd, states.get(states.size() - 1));
        MediaViewLoader ad = session.getCallback();
        assertSame(item, ad.getAdPlacement());
        assertEquals("home_reward", session.getConfig().getTag());
    }

    @Test
    public void aPlacementAFilterRejectsIsDroppedBeforeItsUnitQueue() {
        // The predicate is true for the reward type, and the test expects a true result to drop
        // the placement.
        Predicate<FilterItem, Boolean> rejectRewards = item -> item.getType().equals("reward");
        ConfigManager.getInstance().addFilter(rejectRewards);
        try {
            final List<AdEvent> states = new ArrayList<>();
            CallbackAdSession session = new CallbackAdSession(
                    new DownloadTask2("home_reward", null, null, 0L, 0),
                    new FilterItem("home_reward", "reward", "unit_2"),
                    (state, info) -> states.add(state));
            session.show();
            shadowOf(Looper.getMainLooper()).idle();

            // OnPageStart as the last event shows the session started but went no further once the
            // filter matched; the callback then stays null.
            assertEquals(states.toString(), AdEvent.OnPageStart, states.get(states.size() - 1));
            assertEquals(null, session.getCallback());
        } finally {
            ConfigManager.getInstance().removeFilter(rejectRewards);
        }
    }
}
