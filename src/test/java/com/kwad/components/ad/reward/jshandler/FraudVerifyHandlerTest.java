package com.kwad.components.ad.reward.jshandler;

import static org.junit.Assert.assertEquals;

import com.kwad.components.ad.reward.AdPresenterContext;
import com.kwad.sdk.core.webview.handler.TestJsCallback;

import org.junit.Test;

import java.lang.ref.WeakReference;

/**
 * The page's fraud verdict marks the reward: 3 when fraud was found, 2 when the check passed.
 * The message keys are hidden strings, all read as "".
 */
public class FraudVerifyHandlerTest {

    @Test
    public void pageVerdictMarksTheReward() {
        AdPresenterContext reward = new AdPresenterContext();
        FraudVerifyHandler handler = new FraudVerifyHandler(new WeakReference<>(reward));

        handler.handle("{\"\":{\"\":true}}", new TestJsCallback());
        assertEquals(3, reward.fraudStatus);

        handler.handle("{\"\":{\"\":false}}", new TestJsCallback());
        assertEquals(2, reward.fraudStatus);

        handler.handle("not json", new TestJsCallback());
        assertEquals(2, reward.fraudStatus);
    }
}
