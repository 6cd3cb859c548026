/*
 * Checks SntpClient against a local SNTP server whose clock runs 90 s ahead. A request succeeds,
 * and both the clock offset and the time carried forward from the reply stay within 1 s of that
 * lead. With no server listening, requestTime answers false.
 */
package app.util2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import localserver.SntpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class SntpClientTest {

    @Test
    public void readsTheReplacementServersClock() throws Exception {
        // 90 000 ms, the server clock's lead over this machine's clock.
        long offset = 90_000L;
        try (SntpServer server = new SntpServer(InetAddress.getLoopbackAddress(), 123, offset)) {
            SntpClient client = new SntpClient();
            assertTrue(client.requestTime("127.0.0.1", 3000));
            // TimeSync's reading: NTP time carried forward on the elapsed clock
            long now = client.getNtpTime() + SystemClock.elapsedRealtime() - client.getResponseElapsedTime();
            // If the reading is right, now is about currentTimeMillis + 90 000, so drift stays
            // near 0.
            long drift = now - (System.currentTimeMillis() + offset);
            assertTrue("clock offset " + client.getClockOffset(), Math.abs(client.getClockOffset() - offset) < 1000);
            assertTrue("drift " + drift, Math.abs(drift) < 1000);
        }
    }

    @Test
    public void noServerMeansNoTime() {
        SntpClient client = new SntpClient();
        // Nothing answers on that address here, so the request gives up after 500 ms.
        assertFalse(client.requestTime("127.0.0.1", 500));
    }
}
