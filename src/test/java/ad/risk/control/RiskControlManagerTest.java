package ad.risk.control;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ads.core.AdsSdkManager;
import app.box.ad.RemoteConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RiskControlManagerTest {

    @Before
    public void setUp() {
        AdsSdkManager.sharedInstance().attach(RuntimeEnvironment.getApplication());
    }

    private static void limits(int launches, int seconds) throws Exception {
        RemoteConfig.saveRemoteConfig(new JSONObject()
                .put(RemoteConfig.KEY_LAUNCH_LIMIT, launches)
                .put(RemoteConfig.KEY_TIME_LIMIT, seconds).toString());
    }

    @Test
    public void withoutALaunchLimitNoLaunchIsCountedAndAdsStayAllowed() throws Exception {
        limits(0, 0);
        assertFalse(RiskControlManager.getInstance().recordLaunch());
        assertTrue(RiskControlManager.getInstance().checkAllowed());
    }

    @Test
    public void whenTheCounterStoreCannotOpenAdsStayAllowed() throws Exception {
        // Both limits set: the counts live in KvStore, whose store id is hidden data (emptied here), so the
        // store fails to open and the manager takes its error path.
        limits(5, 600);
        assertTrue(RiskControlManager.getInstance().recordLaunch());
        assertTrue(RiskControlManager.getInstance().checkAllowed());
    }
}
