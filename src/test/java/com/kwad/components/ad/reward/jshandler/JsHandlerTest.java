/*
 * Checks two handlers of page messages. CountHandler passes the value it parses to its listener.
 * StatusHandler sends status only to a page callback it has received through handle, and stops
 * reaching it after onDestroy.
 */
package com.kwad.components.ad.reward.jshandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.kwad.sdk.core.webview.handler.TestJsCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The page's message keys are hidden strings that all read as one key, so a message here carries its value under it.
 */
@RunWith(RobolectricTestRunner.class)
public class JsHandlerTest {

    @Test
    public void pageCallsReachTheHandlerAndRegisteredPagesGetSentData() {
        final int[] counted = {-1};
        new CountHandler(new CountHandler.CountListener() {
            @Override
            public void onCount(int count) {
                counted[0] = count;
            }
        }).handle("{\"\":3}", new TestJsCallback());
        assertEquals(3, counted[0]);

        StatusHandler status = new StatusHandler();
        TestJsCallback page = new TestJsCallback();
        // No page has called handle yet, so the send reaches no callback and last stays null.
        status.sendStatus(true);
        assertNull(page.last);

        status.handle("{}", page);
        status.sendStatus(true);
        // A true status arrives at the page as status 1.
        assertEquals(1, ((StatusHandler.StatusData) page.last).status);

        // After onDestroy a new send no longer reaches the callback registered above.
        status.onDestroy();
        page.last = null;
        status.sendStatus(false);
        assertNull(page.last);
    }
}
