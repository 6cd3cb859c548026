package com.kwad.components.ad.reward.jshandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.handler.JsCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The page's message keys are hidden strings that all read as one key, so a message here carries its value under it.
 */
@RunWith(RobolectricTestRunner.class)
public class JsHandlerTest {

    static final class Recorder implements JsCallback {
        JsonModel last;
        int errors;

        @Override
        public void onSuccess(@Nullable JsonModel result) {
            last = result;
        }

        @Override
        public void onError(int code, String message) {
            errors++;
        }
    }

    @Test
    public void pageCallsReachTheHandlerAndRegisteredPagesGetSentData() {
        final int[] counted = {-1};
        new CountHandler(new CountHandler.CountListener() {
            @Override
            public void onCount(int count) {
                counted[0] = count;
            }
        }).handle("{\"\":3}", new Recorder());
        assertEquals(3, counted[0]);

        StatusHandler status = new StatusHandler();
        Recorder page = new Recorder();
        status.sendStatus(true);
        assertNull(page.last);

        status.handle("{}", page);
        status.sendStatus(true);
        assertEquals(1, ((StatusHandler.StatusData) page.last).status);

        status.onDestroy();
        page.last = null;
        status.sendStatus(false);
        assertNull(page.last);
    }
}
