/*
 * Runs the event reporting pipeline against a local HttpFileServer. HostConfig plays the host: all
 * work runs on one single-thread executor, batches go to the server's URLs, and each payload is
 * built as an "events" array of the items' data. The tests check how RequestDispatcher grows its
 * retry delay, and that DatabaseFacade.delete asks a failing AppInfo once and returns 0. A full
 * trip then sends an event through a session, sees it uploaded as a batch plus a signed copy, and
 * sees it leave the queue. Sessions live in the static SessionRegistry.sessions map, so tearDown
 * clears it along with the executor and server.
 */
package com.bytedance.sdk.component.ei.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import com.bytedance.sdk.component.cache.entry.CacheEntry;
import com.bytedance.sdk.component.cache.sqlite.DatabaseFacade;
import com.bytedance.sdk.component.cache.policy.CachePolicy;
import com.bytedance.sdk.component.database.cache.DatabaseManager;
import com.bytedance.sdk.component.dispatch.TaskDispatcher;
import com.bytedance.sdk.component.ei.dispatch.RequestDispatcher;
import com.bytedance.sdk.component.event.api.AppInfo;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.NetworkInfo2;
import com.bytedance.sdk.component.event.api.ReportConfig;
import com.bytedance.sdk.component.event.api.SdkContext;
import com.bytedance.sdk.component.event.api.SessionApi;
import com.bytedance.sdk.component.event.api.net.HttpClient;
import com.bytedance.sdk.component.event.api.net.RequestBuilder;

import localserver.HttpFileServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EventPipelineTest {
    private HttpFileServer server;
    private ExecutorService executor;

    @Before
    public void setUp() throws Exception {
        server = new HttpFileServer();
        // The server answers these two paths with fixed JSON bodies and records every request it
        // receives.
        server.put("/log/batch", "{\"status\":\"ok\"}".getBytes(StandardCharsets.UTF_8), "application/json");
        server.put("/log/signed", "{}".getBytes(StandardCharsets.UTF_8), "application/json");
        // One thread backs both executor getters, so pipeline work runs in submission order.
        executor = Executors.newSingleThreadExecutor();
    }

    @After
    public void tearDown() {
        // The registry is static, so sessions are cleared here to keep one test's sessions out of
        // the next.
        SessionRegistry.sessions.clear();
        executor.shutdownNow();
        server.close();
    }

    /** The host's side of a session: its executor and where its batches go (JSON, no encryption). */
    private class HostConfig implements ReportConfig, NetworkInfo2 {
        @Override public Executor getExecutor() { return executor; }
        @Override public Executor getBackgroundExecutor() { return executor; }
        @Override public boolean isNetworkAvailable(Context context) { return true; }
        @Override public String getIdentifier() { return "host"; }
        @Override public String getUserAgent() { return "test"; }
        @Override public String encode(String str) { return str; }
        @Override public String decode(String str) { return str; }
        @Override public NetworkInfo2 getNetworkInfo() { return this; }
        @Override public HttpClient getHttpClient() { return new HttpClient(); }
        @Override public CacheItem createEvent(JSONObject extra) { return null; }
        @Override public void reportJson(JSONObject data, JSONObject params) { }
        @Override public boolean isVerbose() { return false; }
        @Override public boolean isEnabled() { return true; }
        @Override public Looper getLooper() { return null; }

        @Override public int getLevel() { return 0; }
        @Override public RequestBuilder newRequest() { return new RequestBuilder(); }
        /**
         * Fallback requests go to /log/batch and signed copies to /log/signed, the two paths the
         * full-trip test expects.
         */
        @Override public String getFallbackUrl() { return server.url("/log/batch"); }
        @Override public String getEndpoint() { return server.url("/log/single"); }
        @Override public String getUrl() { return server.url("/log/signed"); }
        /**
         * With signing on, the full trip produces a second request to the signed URL carrying the
         * same body.
         */
        @Override public boolean isSigningEnabled() { return true; }
        @Override public JSONObject getDeviceInfo() { return new JSONObject(); }
        @Override public byte[] encryptBytes(JSONObject body, int level) { return null; }
        @Override public byte[] encodeBytes(JSONObject body, int level) { return null; }
        /**
         * encrypt hands the body back unchanged, so the uploaded body stays readable JSON that the
         * test can search.
         */
        @Override public JSONObject encrypt(JSONObject body) { return body; }

        @Override
        public JSONObject buildPayload(List<CacheItem> items, boolean rooted) {
            JSONArray events = new JSONArray();
            for (CacheItem item : items) {
                events.put(item.getData());
            }
            JSONObject body = new JSONObject();
            try {
                body.put("events", events);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return body;
        }
    }

    /**
     * Polls every 20 ms for up to 10 seconds until at least count requests arrive, then returns
     * whatever came in, so callers still assert the exact size.
     */
    private List<HttpFileServer.Received> awaitRequests(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (server.received().size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return server.received();
    }

    @Test
    public void retryDelayGrowsByItsStepAndStartsOverAfterFourTries() {
        SdkContext sdkContext = new SdkContext.Builder().setName("retry").setReportConfig(new HostConfig()).build();
        RequestDispatcher dispatcher = new RequestDispatcher(sdkContext, new TaskDispatcher(sdkContext));
        List<Long> delays = new ArrayList<>();
        // The override records each delay relative to the current uptime and queues nothing, so no
        // retry actually runs.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                delays.add(uptimeMillis - SystemClock.uptimeMillis());
                return true;
            }
        };
        for (int i = 0; i < 5; i++) {
            // With a 15000 ms step the delays go 15000, 30000, 45000, 60000, and the fifth call
            // starts over at 15000.
            dispatcher.scheduleRetry(3, 15000L, handler);
        }
        // This call adds no entry, since the expected list holds only the five delays above.
        dispatcher.scheduleRetry(72, 15000L, handler);
        assertEquals(Arrays.asList(15000L, 30000L, 45000L, 60000L, 15000L), delays);
    }

    @Test
    public void aDatabaseThatWontOpenIsAskedForOnce() {
        Context context = RuntimeEnvironment.getApplication();
        SdkContext sdkContext = new SdkContext.Builder().setName("db").setContext(context).setReportConfig(new HostConfig()).build();
        AtomicInteger opens = new AtomicInteger();
        // Every AppInfo call is counted and throws; delete returning 0 with a count of 1 shows the
        // database was asked for once and not again.
        sdkContext.setAppInfo((AppInfo) Proxy.newProxyInstance(AppInfo.class.getClassLoader(), new Class<?>[]{AppInfo.class}, (proxy, method, args) -> {
            opens.incrementAndGet();
            throw new IllegalStateException("database file can't be opened");
        }));

        assertEquals(0, DatabaseFacade.delete(context, "events", null, null, sdkContext));
        assertEquals(1, opens.get());
    }

    @Test
    public void eventGoesFromTheSessionThroughItsQueueToTheUploadAndItsSignedCopy() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HostConfig host = new HostConfig();
        SdkContext sdkContext = new SdkContext.Builder()
                .setName("ads")
                .setContext(context)
                .setReportConfig(host)
                .setDatabase(DatabaseManager.INSTANCE)
                .setSendPolicy(CachePolicy.create(1, 10))
                .setRetryPolicy(CachePolicy.create(1, 10))
                .setCachePolicy(CachePolicy.create(1, 10))
                .build();
        // The session is registered under the name "ads", which the later calls use to find it.
        SessionApi session = SessionRegistry.createSession(sdkContext);
        assertNotNull(session);
        // The upload handler finds its session by a hidden name, which decodes to "" here.
        SessionRegistry.sessions.put("", SessionRegistry.sessions.get("ads"));
        // The session is started before the event is sent.
        SessionRegistry.startSession("ads");

        JSONObject data = new JSONObject().put("label", "click_button").put("ad_id", 42);
        CacheEntry event = new CacheEntry("event-1", data);
        event.setType((byte) 1);
        SessionRegistry.sendEvent(event, "ads");

        // Two requests are expected, and they may arrive in either order, so the batch and the
        // signed copy are picked out by path.
        List<HttpFileServer.Received> received = awaitRequests(2);
        assertEquals(2, received.size());
        HttpFileServer.Received batch = received.get(0).path.equals("/log/batch") ? received.get(0) : received.get(1);
        HttpFileServer.Received signed = batch == received.get(0) ? received.get(1) : received.get(0);
        assertEquals("POST", batch.method);
        assertEquals("/log/signed", signed.path);
        String body = new String(batch.body, StandardCharsets.UTF_8);
        assertTrue(body, body.contains("click_button"));
        // The signed copy carries exactly the batch body.
        assertEquals(body, new String(signed.body, StandardCharsets.UTF_8));

        // The batch left the memory queue: asking the session to upload again sends nothing.
        SessionRegistry.getSession("ads").getDispatcher().postStart();
        Thread.sleep(500);
        assertEquals(2, server.received().size());
    }
}
