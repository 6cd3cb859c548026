/*
 * Links the event sender straight to the host-side adapter through a method reference. Each send
 * call passes through the adapter into an anonymous listener, which logs the call as text. The
 * test then checks the order and arguments of the four callbacks and the view the click delivered.
 */
package com.bytedance.sdk.openadsdk.eventsender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.adlistener.ExpressInteractionAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExpressEventSenderTest {

    // The SDK side packs each event into a SparseArray call; the host side's adapter unpacks it into the listener
    @Test
    public void eventsReachTheHostListener() {
        // One line per callback, in arrival order, so the assertions check both the order and the
        // values each call carried; seen keeps the view the click handed over.
        final List<String> calls = new ArrayList<>();
        final View[] seen = new View[1];
        ExpressInteractionAdapter adapter = new ExpressInteractionAdapter(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                calls.add("click " + type);
                seen[0] = view;
            }

            @Override
            public void onAdShow(View view, int type) {
                calls.add("show " + type);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                calls.add("fail " + msg + " " + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                calls.add("rendered " + width + "x" + height);
            }
        });
        // The method reference is the only link between the two sides, and the assertions follow
        // the sends with no looper idle, so delivery is expected to run synchronously inside each
        // send.
        ExpressEventSender sender = new ExpressEventSender(adapter::apply);
        View view = new View(RuntimeEnvironment.getApplication());

        sender.sendRenderSuccess(view, 320f, 50f);
        sender.sendAdShow(view, 2);
        sender.sendAdClick(view, 3);
        sender.sendRenderFail(view, "timeout", 107);

        assertEquals(4, calls.size());
        // String concatenation prints floats with one decimal, so 320f and 50f appear as
        // "320.0x50.0".
        assertEquals("rendered 320.0x50.0", calls.get(0));
        assertEquals("show 2", calls.get(1));
        assertEquals("click 3", calls.get(2));
        assertEquals("fail timeout 107", calls.get(3));
        assertSame(view, seen[0]);
    }
}
