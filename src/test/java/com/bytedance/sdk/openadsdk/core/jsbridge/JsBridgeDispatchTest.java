/*
 * Checks how the web view's JS bridge routes page calls to the ad session's handlers and answers
 * the page. setUp loads an address into a web view and builds a bridge request with a pass-through
 * serializer. It then attaches an AdSession whose Host records each callback into a field. Most
 * tests feed a parsed ResourceMeta message to handleRequest, then check which Host callback fired
 * and whether JavaScript was evaluated back into the page. The click-area and volume handlers are
 * also called directly with JSON parameters.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.RectF;

import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.JsonSerializer;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.ResourceMeta;
import com.bytedance.sdk.component.cache2.WebViewJsBridge;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AdSession;
import com.bytedance.sdk.openadsdk.bridge.handler.ClickAreaHandler;
import com.bytedance.sdk.openadsdk.core.jsbridge.handler.SimpleForwardHandler;
import com.bytedance.sdk.openadsdk.core.jsbridge.handler.VolumeHandler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeDispatchTest {
    // Only org.json values cross this bridge
    private static final JsonSerializer SERIALIZER = new JsonSerializer() {
        @Override
        public <T> T deserialize(String json, Type type) {
            // Any attempt to turn page JSON into a typed object fails with the type's name, so a
            // path that needs one shows up at once.
            throw new IllegalArgumentException(String.valueOf(type));
        }

        @Override
        public <T> String serialize(T value) {
            // For org.json values String.valueOf gives their JSON text.
            return String.valueOf(value);
        }
    };
    private SSWebView webView;
    private WebViewJsBridge bridge;
    private AdSession session;
    /**
     * Incremented by the Host's refresh callback, so it counts how many times the refresh handler
     * ran.
     */
    private int refreshes;
    private JSONObject forwarded;
    private final List<Float> volumes = new ArrayList<>();
    private RectF clickArea;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        webView = new SSWebView(context);
        // Gives the web view an address; a web view without one is not served, as the blank-page
        // test shows.
        webView.getWebView().loadUrl("https://ad.test/page.html");
        bridge = new WebViewJsBridge();
        Request2 request = Request2.builder(webView).setUrl("adBridge").setListener(bridge)
                .setConverter(SERIALIZER).build();
        session = new AdSession(context, new JSONObject().put("id", "ad-1"), new AdSession.Host() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onForward(JSONObject message) {
                forwarded = message;
            }

            @Override
            public void onVolume(float volume) {
                volumes.add(volume);
            }

            @Override
            public void onClickArea(RectF area, int type) {
                clickArea = area;
            }
        });
        // Attaching wires the session's handlers to this request's bridge, which is what makes the
        // calls below reach them.
        session.attach(request);
    }

    // The message as the bridge parses it from the page. The method names are hidden strings, which decode to ""
    // here, so every handler stands under "" and the last one registered (the refresh) answers that name.
    private static ResourceMeta call(String method) {
        // The method name travels in ownerUrl and the callback id in dartDeviceId, with empty JSON
        // parameters.
        return ResourceMeta.newBuilder().type("call").ownerUrl(method).params("{}").dartDeviceId("cb1").build();
    }

    @Test
    public void pageCallReachesItsHandlerAndIsAnswered() {
        bridge.handleRequest(call(""));

        assertEquals(1, refreshes);
        // A non-null evaluated script shows the call was answered back to the page.
        assertNotNull(shadowOf(webView.getWebView()).getLastEvaluatedJavascript());
    }

    @Test
    public void unknownMethodIsAnsweredWithoutRunningAHandler() {
        // The method name matches no handler, so the refresh count stays 0, yet the page still
        // gets an answer.
        bridge.handleRequest(call("noSuchMethod"));

        assertEquals(0, refreshes);
        assertNotNull(shadowOf(webView.getWebView()).getLastEvaluatedJavascript());
    }

    // The namespace rides in the message's "js" field: a namespace no invoker serves is answered, nothing runs
    @Test
    public void callToAnUnknownNamespaceIsAnsweredWithoutRunningAHandler() {
        bridge.handleRequest(ResourceMeta.newBuilder().type("call").ownerUrl("").params("{}").dartDeviceId("cb1")
                .js("otherNamespace").build());

        assertEquals(0, refreshes);
        assertNotNull(shadowOf(webView.getWebView()).getLastEvaluatedJavascript());
    }

    @Test
    public void pageWithoutAddressIsNotServed() {
        // This web view never loads a URL.
        SSWebView blank = new SSWebView(RuntimeEnvironment.getApplication());
        WebViewJsBridge blankBridge = new WebViewJsBridge();
        Request2 request = Request2.builder(blank).setUrl("adBridge").setListener(blankBridge)
                .setConverter(SERIALIZER).build();
        // The same session is attached here, so the handlers are registered on this bridge too.
        // Only the missing address can explain the refresh not running.
        session.attach(request);

        blankBridge.handleRequest(call(""));

        assertEquals(0, refreshes);
    }

    // An asynchronous handler is made by its factory for each call and runs with the page's parameters
    @Test
    public void asynchronousHandlerRunsWithThePageParameters() throws Exception {
        // A separate bridge on which only the forward handler is registered, so the refresh
        // handler cannot answer here.
        WebViewJsBridge asyncBridge = new WebViewJsBridge();
        Request2 request = Request2.builder(webView).setUrl("adBridge").setListener(asyncBridge)
                .setConverter(SERIALIZER).build();
        SimpleForwardHandler.register(request, session);

        asyncBridge.handleRequest(ResourceMeta.newBuilder().type("call").ownerUrl("").params("{\"step\":2}")
                .dartDeviceId("cb2").build());

        // The page's parameter object {"step":2} reaches the Host's forward callback unchanged.
        assertEquals(2, forwarded.getInt("step"));
        assertEquals(0, refreshes);
    }

    // The rectangle's keys are hidden strings ("") as well, so x, y, width and height read one value
    @Test
    public void clickAreaIsTakenFromThePageRectangle() throws Exception {
        ClickAreaHandler handler = new ClickAreaHandler(session);

        handler.handle(new JSONObject(), new InvokeContext());
        // Empty parameters give no rectangle, so the Host is never called.
        assertNull(clickArea);

        handler.handle(new JSONObject().put("", new JSONObject().put("", 10)), new InvokeContext());
        // With 10 for every field, the right edge is 10 + 10 = 20 and the bottom is 10 + 10 = 20.
        assertEquals(new RectF(10, 10, 20, 20), clickArea);
    }

    // The volume key is a hidden string too ("")
    @Test
    public void volumeIsTakenOnlyInsideItsRange() throws Exception {
        VolumeHandler handler = new VolumeHandler(session);
        InvokeContext context = new InvokeContext();

        // The values are handled in order: 5.0 and 0.0 fall outside the accepted range, while 3.0
        // and 0.5 fall inside.
        handler.handle(new JSONObject().put("", 5.0), context);
        handler.handle(new JSONObject().put("", 0.0), context);
        handler.handle(new JSONObject().put("", 3.0), context);
        handler.handle(new JSONObject().put("", 0.5), context);

        // Only the in-range values reach the Host, in the order they were sent.
        assertEquals(List.of(3f, 0.5f), volumes);
    }
}
