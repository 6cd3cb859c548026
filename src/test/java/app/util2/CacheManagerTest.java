/*
 * Checks that CacheManager.downloadBitmap answers null when the server replies 404, even while a
 * picture from an earlier download is cached.
 */
package app.util2;

import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pictures fetched by address. */
@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {
    @Test
    public void aDownloadTheServerRefusesAnswersNoPicture() throws Exception {
        // Port 0 lets the system pick a free loopback port; the URL below reads that port back
        // from the server.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            // a picture kept from an earlier download
            CacheManager.cacheBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
            assertNull(CacheManager.downloadBitmap("http://" + server.getAddress().getHostString() + ":"
                    + server.getAddress().getPort() + "/missing.png"));
        } finally {
            // stop(0) in finally frees the port even when the assertion fails.
            server.stop(0);
        }
    }
}
