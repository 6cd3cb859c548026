package com.kwad.sdk.core.webview.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kwad.sdk.core.webview.handler.TestJsCallback;

import localserver.AdSdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * A web card's data request is fetched from the address the page gives, through the SDK's HttpRequester; its GET
 * method name is a hidden string (read as ""), which HttpURLConnection refuses, so the page is answered with the
 * requester's generic error. The request's keys are hidden strings too (all read as ""): the page's one value is its
 * address.
 */
@RunWith(RobolectricTestRunner.class)
public class GetDataHandlerTest {

    @Test
    public void cardDataFetchStopsAtTheHiddenRequestMethod() throws Exception {
        try (AdSdkServer server = new AdSdkServer()) {
            server.put("/card", "{\"title\":\"hello\",\"count\":3}");
            TestJsCallback page = new TestJsCallback();
            new GetDataHandler().handle(new JSONObject().put("", server.baseUrl() + "/card").toString(), page);
            assertTrue(page.done.await(10, TimeUnit.SECONDS));
            assertNull(page.last);
            assertEquals(-3, page.error);
        }
    }
}
