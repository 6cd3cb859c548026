package com.kwad.sdk.core.webview.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.handler.JsCallback;

import localserver.AdSdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A web card's data request is fetched from the address the page gives and its answer handed back as the server
 * sent it; a failed fetch answers the page with an error. The request's keys are hidden strings (all read as ""),
 * so the page's one value is its address.
 */
@RunWith(RobolectricTestRunner.class)
public class GetDataHandlerTest {

    static final class Page implements JsCallback {
        final CountDownLatch done = new CountDownLatch(1);
        JsonModel result;
        int error;

        @Override
        public void onSuccess(@Nullable JsonModel answer) {
            result = answer;
            done.countDown();
        }

        @Override
        public void onError(int code, String message) {
            error = code;
            done.countDown();
        }
    }

    @Test
    public void cardDataComesFromThePageAddress() throws Exception {
        try (AdSdkServer server = new AdSdkServer()) {
            server.put("/card", "{\"title\":\"hello\",\"count\":3}");
            Page page = new Page();
            new GetDataHandler().handle(new JSONObject().put("", server.baseUrl() + "/card").toString(), page);
            assertTrue(page.done.await(10, TimeUnit.SECONDS));
            JSONObject answer = page.result.toJson();
            assertEquals("hello", answer.getString("title"));
            assertEquals(3, answer.getInt("count"));

            Page missing = new Page();
            new GetDataHandler().handle(new JSONObject().put("", server.baseUrl() + "/none").toString(), missing);
            assertTrue(missing.done.await(10, TimeUnit.SECONDS));
            assertEquals(404, missing.error);
        }
    }
}
