/*
 * Starts an AdSdkServer with two fixed resources before each test and closes it after, so each
 * test talks to a fresh local server. One test streams a download into memory and counts the
 * listener's start, progress and end calls. Another sends a GET with a custom header and reads
 * back what the server recorded. The last feeds RequestEncryptor three URL and body pairs and
 * compares the header maps it fills.
 */
package com.kwad.sdk.core.network.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.core.crypto.RequestEncryptor;
import com.kwad.sdk.core.network.HttpResponse;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;

import localserver.AdSdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Requests against a server the test starts on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpTransportTest {
    private static final byte[] PACKAGE = "offline package bytes".getBytes(StandardCharsets.UTF_8);
    private AdSdkServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        KsAdSDK.init(RuntimeEnvironment.getApplication(), new SdkConfig.Builder().appId("test").build());
        server = new AdSdkServer();
        server.put("/pkg.zip", PACKAGE);
        server.put("/config", "{}");
        base = server.baseUrl();
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void downloadsIntoTheStreamAndTellsTheListener() throws Exception {
        // Slots 0, 1 and 2 count the start, progress and end calls.
        final int[] calls = new int[3];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean done = HttpRequester.downloadUrlToStream(base + "/pkg.zip", out, -1, false, new AdHttpResponseListener() {
            @Override
            public void onResponseStart() {
                calls[0]++;
            }

            @Override
            public boolean onResponseProgress(long downloaded, long total) {
                calls[1]++;
                return false;
            }

            @Override
            public void onResponseEnd() {
                calls[2]++;
            }
        });

        assertTrue(done);
        assertArrayEquals(PACKAGE, out.toByteArray());
        assertEquals(1, calls[0]);
        // Progress may be reported any number of times, so only at least one call is required,
        // while start and end each come exactly once.
        assertTrue(calls[1] >= 1);
        assertEquals(1, calls[2]);
    }

    @Test
    public void okHttpGetCarriesTheCallersHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Test", "ad");
        HttpResponse response = HttpHelper.executeGet(base + "/config", headers, false, false);

        assertEquals(200, response.code);
        // The recorded header is looked up in lower case, though it was sent as X-Test.
        assertEquals("ad", server.requests().get(0).headers.get("x-test"));
    }

    @Test
    public void signatureIgnoresQueryOrderButNotTheBody() {
        RequestEncryptor crypto = new RequestEncryptor();
        Map<String, String> a = new HashMap<>();
        Map<String, String> b = new HashMap<>();
        Map<String, String> c = new HashMap<>();
        crypto.addSignature(base + "/ad?b=2&a=1", a, "{}");
        crypto.addSignature(base + "/ad?a=1&b=2", b, "{}");
        crypto.addSignature(base + "/ad?a=1&b=2", c, "{\"n\":1}");

        // Each call adds one entry to its map. Equal maps for the swapped query order show that
        // order does not change the signature, while a different body gives a different entry.
        assertEquals(1, a.size());
        assertEquals(a, b);
        assertNotEquals(a, c);
    }
}
