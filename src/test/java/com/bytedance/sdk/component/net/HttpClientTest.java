/*
 * Runs the request classes against a local file server and checks the responses they build. Each
 * test gets a fresh server and options with 5-second connect and read timeouts from setUp, and the
 * server is closed in tearDown. Query requests are run both blocking (execute) and queued (enqueue
 * with a callback). Bytes requests are checked on a body of known length and, through a separate
 * JDK server, on a body sent without a length.
 */
package com.bytedance.sdk.component.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.component.host.CacheResponse;
import com.bytedance.sdk.component.net.callback.LoadCallback;
import com.bytedance.sdk.component.net.request.RequestOptions;
import com.bytedance.sdk.component.net.request2.BaseRequest;
import com.bytedance.sdk.component.net.request2.BytesRequest;
import com.bytedance.sdk.component.net.request2.QueryRequest;

import com.sun.net.httpserver.HttpServer;

import localserver.HttpFileServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private HttpFileServer server;
    private RequestOptions options;

    @Before
    public void setUp() throws Exception {
        server = new HttpFileServer();
        options = new RequestOptions.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).build();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void queryRequestGetsTheTextTheServerHolds() {
        server.put("/api/settings", "{\"v\":3}".getBytes(StandardCharsets.UTF_8), "application/json");
        QueryRequest request = new QueryRequest(options);
        request.setUrl(server.url("/api/settings"));

        CacheResponse response = request.execute();

        assertNotNull(response);
        assertTrue(response.isSuccess());
        assertEquals(200, response.getCode());
        assertEquals("{\"v\":3}", response.getBody());
        // The server records each request in arrival order, so index 0 is the only request made so
        // far.
        assertEquals("GET", server.received().get(0).method);
        assertEquals("/api/settings", server.received().get(0).path);
        // The same request object is reused with a new URL. The path was never put on the server,
        // so the response is expected to come back not successful rather than as an exception.
        request.setUrl(server.url("/nothing"));
        assertFalse(request.execute().isSuccess());
    }

    @Test
    public void queuedQueryAnswersThroughItsCallback() throws Exception {
        server.put("/tpl", "ok".getBytes(StandardCharsets.UTF_8), "text/plain");
        QueryRequest request = new QueryRequest(options);
        request.setUrl(server.url("/tpl"));
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<CacheResponse> result = new AtomicReference<>();
        request.enqueue(new LoadCallback() {
            @Override
            public void onResponse(BaseRequest r, CacheResponse response) {
                result.set(response);
                done.countDown();
            }

            @Override
            public void onFailure(BaseRequest r, IOException e) {
                // A failure also releases the latch, leaving the result null. The body check below
                // then fails at once instead of waiting out the timeout.
                done.countDown();
            }
        });

        // await returns false if neither callback ran within ten seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("ok", result.get().getBody());
    }

    @Test
    public void bytesRequestReadsTheWholeBody() {
        byte[] image = new byte[40_000];
        for (int i = 0; i < image.length; i++) {
            // The cast keeps only the low byte, so the values vary along the array: i = 9 gives
            // 279, stored as 23.
            image[i] = (byte) (i * 31);
        }
        server.put("/img.png", image, "image/png");
        BytesRequest request = new BytesRequest(options);
        request.setUrl(server.url("/img.png"));

        CacheResponse response = request.execute();

        assertTrue(response.isSuccess());
        assertArrayEquals(image, response.getBytes());
    }

    @Test
    public void bytesRequestReadsABodyOfUnknownLength() throws Exception {
        byte[] body = "chunked body".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port on the loopback address, and backlog 0 takes the
        // system default.
        HttpServer chunked = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        chunked.createContext("/", exchange -> {
            // With the JDK server, a response length of 0 means chunked transfer, so the client
            // gets no Content-Length and must read until the stream ends.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        chunked.start();
        try {
            BytesRequest request = new BytesRequest(options);
            // The URL is built from the port actually bound, since port 0 was asked for.
            request.setUrl("http://127.0.0.1:" + chunked.getAddress().getPort() + "/data");

            CacheResponse response = request.execute();

            assertTrue(response.isSuccess());
            assertArrayEquals(body, response.getBytes());
        } finally {
            // Stopping happens in finally with no delay, so the server is stopped even when an
            // assertion fails.
            chunked.stop(0);
        }
    }
}
