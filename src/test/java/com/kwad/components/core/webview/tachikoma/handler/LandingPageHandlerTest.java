/*
 * Wires a CreativeIdHandler and a LandingPageHandler over one ad template whose conversion info
 * carries an h5 url and a creative id, with a TestJsCallback as the page side of each. A first
 * handle call leaves the creative handler waiting. The landing call then starts a VIEW intent for
 * the url, answers its own page once and passes the creative id to the waiting page. After
 * onDestroy the waiting page hears nothing more.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.handler.TestJsCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A page asking for the landing page opens the bound ad's page, and the pages waiting for clicks hear its creative.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingPageHandlerTest {

    @Test
    public void landingPageCallOpensTheAdPageAndTellsTheCreative() {
        Application app = RuntimeEnvironment.getApplication();
        AdInfo adInfo = new AdInfo();
        adInfo.adBaseInfo = new AdInfo.AdBaseInfo();
        adInfo.adBaseInfo.creativeId = 42L;
        adInfo.adConversionInfo = new AdInfo.AdConversionInfo();
        adInfo.adConversionInfo.h5Url = "https://example.com/landing";
        AdTemplate ad = new AdTemplate();
        ad.adInfoList.add(adInfo);
        JsBridgeContext bridgeContext = new JsBridgeContext();
        bridgeContext.host = new View(app);

        CreativeIdHandler creatives = new CreativeIdHandler();
        TestJsCallback creativePage = new TestJsCallback();
        // Handling once gives creativePage no answer yet; it is answered only when a landing call
        // follows.
        creatives.handle("{}", creativePage);

        TestJsCallback page = new TestJsCallback();
        new LandingPageHandler(bridgeContext, ad).handle("{}", page);
        shadowOf(Looper.getMainLooper()).idle();

        // The started intent is read from the application's shadow, after idling lets posted work
        // run.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/landing", opened.getDataString());
        assertEquals(1, page.answers);
        assertEquals(42L, ((CreativeIdHandler.CreativeIdResult) creativePage.last).creativeId);

        creatives.onDestroy();
        new LandingPageHandler(bridgeContext, ad).handle("{}", page);
        shadowOf(Looper.getMainLooper()).idle();
        // The second landing call after onDestroy still runs, but the creative page's answer count
        // stays at 1.
        assertEquals(1, creativePage.answers);
    }
}
