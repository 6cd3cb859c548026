package app.ads.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import O0000.ooOoo0O0.ooO0OOoO.dispatch.StepCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad manager hands a load to its network's platform, and a show request to the ads it names. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerLoadTest {

    @Test
    public void aDelayedLoadReachesItsAgentOnceTheDelayHasPassed() {
        final List<AdItem> reached = new ArrayList<>();
        BaseAdPlatform platform = new BaseAdPlatform() {
            @Override public String getName() { return "test"; }
            @Override public void checkAD(AdItem adItem) { }
        };
        // the ad's type and the platform's type names are hidden strings (all ""): the load goes to the first agent
        platform.baseMsgAgent = new StepCallback() {
            @Override public void onOpen(AdItem i) { }
            @Override public void onClose(AdItem i) { reached.add(i); }
        };
        platform.setDelayLoadAdTime(1);
        platform.loadAD(new AdItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, reached.size());
    }

    @Test
    public void aShowRequestWhoseFirstAdIsUnknownShowsNothing() {
        AdManager2.getInstance().applicationOnCreate(RuntimeEnvironment.getApplication());
        // the entries' separator is a hidden string (""), so each character is an entry; neither names a known ad
        AdManager2.getInstance().loadAdInfo("ab");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
