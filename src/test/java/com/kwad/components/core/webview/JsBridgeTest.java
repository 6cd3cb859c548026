package com.kwad.components.core.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.kwad.components.core.webview.jshandler.clipboard.CloseJsHandler;
import com.kwad.components.core.webview.jshandler.clipboard.CloseListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The handler keys are hidden strings (all read as ""), so a call naming nothing reaches the registered handler and
 * a call naming anything else gets the unsupported answer at the page function it names.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    @Test
    public void pageCallsAreRoutedToTheirHandlerUntilTheBridgeIsDestroyed() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        JsBridge bridge = new JsBridge(webView);
        final int[] closes = {0};
        bridge.registerHandler(new CloseJsHandler(new CloseListener() {
            @Override
            public void close() {
                closes[0]++;
            }
        }));

        bridge.callAdBridge("{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, closes[0]);

        bridge.callAdBridge("{\"\":\"onAnswer\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, closes[0]);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:onAnswer("));

        bridge.destroy();
        bridge.callAdBridge("{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, closes[0]);
    }
}
