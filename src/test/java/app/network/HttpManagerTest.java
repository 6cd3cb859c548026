package app.network;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The clients the start-up's HttpManager builds, one for each redirect and cache choice. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    @Test
    public void everyClientSharesTheOneCacheOnItsDirectory() {
        assertNotNull(HttpManager.getClient(true, true).cache());
        assertSame(HttpManager.getClient(true, true).cache(), HttpManager.getClient(false, false).cache());
    }
}
