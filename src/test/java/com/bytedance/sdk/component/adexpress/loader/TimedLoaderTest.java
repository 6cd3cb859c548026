/*
 * Drives TimedLoader, which renders an ad through a BaseAdWebView, against a LoadCallback that
 * holds an ordered list of loaders and an AdListener. request builds a RenderRequest whose
 * settings and error hooks append to the shared events list. webAd makes a web view with a URL and
 * material that also logs its state changes. The tests cover a full render, where the page is
 * loaded and the listener is told once, and a timeout that passes the render to the next loader
 * without failing the listener. They also check the immediate failure codes for a missing URL or
 * missing material.
 */
package com.bytedance.sdk.component.adexpress.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.ClickInfo;
import com.bytedance.sdk.component.adexpress.render.RenderView;
import com.bytedance.sdk.component.adexpress.util.DisplayUtils;
import com.bytedance.sdk.component.adexpress.webviewpool.BaseAdWebView;
import com.bytedance.sdk.component.adexpress.theme.ThemeStatusBroadcastReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimedLoaderTest {
    private Context context;
    /**
     * A shared log of callbacks whose order the first test asserts; JUnit makes a new test
     * instance per test, so it starts empty each time.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The loader and web view get their context from this holder, so it is set and marked
        // ready before any of them are built.
        AdContextHolder.getInstance().setContextProvider(() -> context);
        AdContextHolder.setReady(true);
    }

    /**
     * The timeout is the third argument: 5000 leaves time for a full render, while 50 forces the
     * timeout path.
     */
    private RenderRequest request(int timeout) {
        return new RenderRequest("express", false, timeout, new RenderRequest.RenderSettings() {
            @Override
            public void setWebViewReused(boolean reused) {
                events.add("reused=" + reused);
            }

            @Override
            public void onLoadStart() {
                events.add("loadStart");
            }

            @Override
            public void onLayout() {
                events.add("layout");
            }
        }, (code, msg) -> events.add("error " + code));
    }

    private BaseAdWebView webAd(RenderRequest request) throws Exception {
        BaseAdWebView view = new BaseAdWebView(context, request, new ThemeStatusBroadcastReceiver()) {
            @Override
            public void onStateChanged(int state) {
                events.add("state " + state);
            }

            @Override
            public void onBeforeRelease() {
            }

            @Override
            public void onThemeChanged(int nightMode) {
            }
        };
        view.setUrl("https://templates.example/express.html");
        // The material holds a JSON string with a title; the missing-material test replaces it
        // with an empty object and expects code 103.
        view.materialMeta = new JSONObject().put("", "{\"title\":\"ad\"}");
        return view;
    }

    /**
     * A DisplayInfo whose click handlers do nothing, since no test clicks.
     */
    private static DisplayInfo noClicks() {
        return new DisplayInfo() {
            @Override
            public void onClick(View view, int clickType, ClickInfo clickInfo) {
            }

            @Override
            public void onClick(View view, int clickType, ClickInfo clickInfo, int subType) {
            }
        };
    }

    @Test
    public void webRenderLoadsThePageAndReportsTheRenderedViewAtThePagesSize() throws Exception {
        BaseAdWebView view = webAd(request(5000));
        final List<Object> rendered = new ArrayList<>();
        TimedLoader loader = new TimedLoader(context, view.getRenderConfig(), view, noClicks());
        LoadCallback callback = new LoadCallback(Arrays.<Loader>asList(loader), new AdListener() {
            @Override
            public void onAdRendered(RenderView renderView, AdData data) {
                rendered.add(renderView);
            }

            @Override
            public void onAdFailed(int code) {
                rendered.add(code);
            }
        });

        // start returns true and loads the page at once; the web view shadow records the last
        // loaded URL.
        assertTrue(loader.start(callback));
        assertEquals("https://templates.example/express.html",
                shadowOf(view.getSSWebView().getWebView()).getLastLoadedUrl());

        // Reports a 320 by 50 page size, then idles the main looper so any work queued there,
        // including the listener call, has run before the checks.
        view.onRenderSizeChanged(new AdData(true, 320, 50, 0, null));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, rendered.size());
        assertSame(view, rendered.get(0));
        assertTrue(callback.isFinished());
        // The web view's width is set to the reported 320 dp converted to pixels.
        assertEquals((int) DisplayUtils.dpToPxRounded(context, 320), view.getSSWebView().getLayoutParams().width);
        // Expected order: reuse flag, load start, layout, then state 8 once the size arrives.
        assertEquals(Arrays.asList("reused=false", "loadStart", "layout", "state 8"), events);
    }

    @Test
    public void aLoaderThatTimesOutHandsTheRenderToTheNextLoader() throws Exception {
        BaseAdWebView view = webAd(request(50));
        TimedLoader first = new TimedLoader(context, view.getRenderConfig(), view, noClicks());
        final CountDownLatch nextStarted = new CountDownLatch(1);
        Loader next = new Loader() {
            @Override
            public boolean start(LoadCallback callback) {
                nextStarted.countDown();
                return true;
            }

            @Override
            public void cancel() {
            }
        };
        final List<Integer> failures = new ArrayList<>();
        LoadCallback callback = new LoadCallback(Arrays.asList(first, next), new AdListener() {
            @Override
            public void onAdRendered(RenderView renderView, AdData data) {
            }

            @Override
            public void onAdFailed(int code) {
                failures.add(code);
            }
        });

        first.start(callback);

        // The next loader counts the latch down from its start, so a successful wait shows the
        // handoff happened within five seconds.
        assertTrue(nextStarted.await(5, TimeUnit.SECONDS));
        // The timeout is reported as 107 through the request's error hook. The listener sees no
        // failure and the callback stays unfinished, because the next loader now owns the render.
        assertTrue(events.contains("error 107"));
        assertTrue(failures.isEmpty());
        assertFalse(callback.isFinished());
    }

    @Test
    public void aPageWithoutAnAddressOrMaterialFailsTheRenderAtOnce() throws Exception {
        final List<Integer> failures = new ArrayList<>();
        AdListener listener = new AdListener() {
            @Override
            public void onAdRendered(RenderView renderView, AdData data) {
            }

            @Override
            public void onAdFailed(int code) {
                failures.add(code);
            }
        };
        BaseAdWebView noUrl = webAd(request(5000));
        // A null URL fails the first render with 102 and empty material fails the second with 103.
        // Both use one listener, so the failure list follows the call order.
        noUrl.setUrl(null);
        TimedLoader first = new TimedLoader(context, noUrl.getRenderConfig(), noUrl, noClicks());
        first.start(new LoadCallback(Arrays.<Loader>asList(first), listener));

        BaseAdWebView noMaterial = webAd(request(5000));
        noMaterial.materialMeta = new JSONObject();
        TimedLoader second = new TimedLoader(context, noMaterial.getRenderConfig(), noMaterial, noClicks());
        second.start(new LoadCallback(Arrays.<Loader>asList(second), listener));

        assertEquals(Arrays.asList(102, 103), failures);
        assertTrue(events.containsAll(Arrays.asList("error 102", "error 103")));
    }
}
