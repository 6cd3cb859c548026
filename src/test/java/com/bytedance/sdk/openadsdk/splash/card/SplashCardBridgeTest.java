/*
 * Drives the splash ad caller and the splash card caller through their handlers into app
 * listeners. It checks that each event arrives in order and that the ad reaches the listener. A
 * fake ad answers interaction type 4, so any ad a listener receives can be recognised by that
 * number. Both tests log into the shared heard list.
 */
package com.bytedance.sdk.openadsdk.splash.card;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.adapter.host.model.SplashAdModel;
import com.bytedance.sdk.openadsdk.splash.card.call.SplashAdCaller;
import com.bytedance.sdk.openadsdk.splash.card.call.SplashCardCaller;
import com.bytedance.sdk.openadsdk.splash.card.listener.SplashAdHandler;
import com.bytedance.sdk.openadsdk.splash.card.listener.SplashCardHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SplashCardBridgeTest {
    /**
     * JUnit makes a new instance for each test method, so heard starts empty and each assertion
     * sees only its own test's events.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Only getInteractionType gives a value; the view, extra info and bidding methods are empty,
     * so listeners can tell the ad only by the 4 it reports.
     */
    private final CSJSplashAd ad = new CSJSplashAd() {
        @Override
        public View getSplashView() {
            return null;
        }

        @Override
        public int getInteractionType() {
            return 4;
        }

        @Override
        public Map<String, Object> getMediaExtraInfo() {
            return null;
        }

        @Override
        public void setSplashAdListener(SplashAdListener listener) {
        }

        @Override
        public void win(Double price) {
        }

        @Override
        public void loss(Double price, String reason, String bidder) {
        }
    };

    @Test
    public void splashEventsReachTheAppListenerWithTheirAd() {
        SplashAdCaller caller = new SplashAdCaller(new SplashAdHandler(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd shown) {
                heard.add("show " + shown.getInteractionType());
            }

            @Override
            public void onSplashAdClick(CSJSplashAd clicked) {
                heard.add("click " + clicked.getInteractionType());
            }

            @Override
            public void onSplashAdClose(CSJSplashAd closed, int closeType) {
                heard.add("close " + closed.getInteractionType() + " " + closeType);
            }
        }));
        // Listeners see only what the model hands on; an ad that reports 4 shows it came from this
        // model.
        SplashAdModel model = new SplashAdModel(ad);

        caller.notifyAdShow(model);
        caller.notifyAdClick(model);
        // The close type travels unchanged and shows up as the last number in "close 4 2".
        caller.notifyAdClose(model, 2);

        // List.of compared with an ArrayList uses element-wise equals, so both count and order
        // must match.
        assertEquals(List.of("show 4", "click 4", "close 4 2"), heard);
    }

    @Test
    public void cardReadyHandsOverTheAdAndClickAndCloseFollow() {
        final CSJSplashAd[] ready = new CSJSplashAd[1];
        SplashCardCaller caller = new SplashCardCaller(new SplashCardHandler(new CSJSplashAd.SplashCardListener() {
            @Override
            public void onSplashCardReadyToShow(CSJSplashAd card) {
                ready[0] = card;
            }

            @Override
            public void onSplashCardClick() {
                heard.add("card click");
            }

            @Override
            public void onSplashCardClose() {
                heard.add("card close");
            }
        }));

        // Only the ready event carries an ad; click and close reach the listener with no
        // arguments.
        caller.notifyCardReady(new SplashAdModel(ad));
        caller.notifyCardClick();
        caller.notifyCardClose();

        // ready[0] holds whatever the listener got, so reading 4 from it shows the model's ad was
        // handed over.
        assertEquals(4, ready[0].getInteractionType());
        assertEquals(List.of("card click", "card close"), heard);
    }
}
