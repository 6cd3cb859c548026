package com.kwad.sdk.core.webview.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kwad.sdk.core.webview.handler.TestJsCallback;

import localserver.AdSdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * A web card's data request is fetched from the address the page gives and its answer handed back as the server
 * sent it; a failed fetch answers the page with an error. The request's keys are hidden strings (all read as ""),
 * so the page's one value is its address.
 */
@RunWith(RobolectricTestRunner.class)
public class GetDataHandlerTest {

    @Test
    public void cardDataComesFromThePageAddress() throws Exception {
        try (AdSdkServer server = new AdSdkServer()) {
            server.put("/card", "{\"title\":\"hello\",\"count\":3}");
            TestJsCallback page = new TestJsCallback();
            new GetDataHandler().handle(new JSONObject().put("", server.baseUrl() + "/card").toString(), page);
            assertTrue(page.done.await(10, TimeUnit.SECONDS));
            JSONObject answer = page.last.toJson();
            assertEquals("hello", answer.getString("title"));
            assertEquals(3, answer.getInt("count"));

            TestJsCallback missing = new TestJsCallback();
            new GetDataHandler().handle(new JSONObject().put("", server.baseUrl() + "/none").toString(), missing);
            assertTrue(missing.done.await(10, TimeUnit.SECONDS));
            assertEquals(404, missing.error);
        }
    }
}
