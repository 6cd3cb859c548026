/*
 * Runs SplashLoadController.loadAd with different load types for one fixed slot and counts the
 * errors and successes its callback receives. Each load idles the main looper before counting, so
 * callbacks posted there have already run.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.callback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;
import com.bytedance.sdk.openadsdk.core.AdRequestManager;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.AdRequest;
import com.bytedance.sdk.openadsdk.core.component.splash.load.result.SplashAdResult2;
import com.bytedance.sdk.openadsdk.core.component.splash.load.result.SplashAdWrapper;
import com.bytedance.sdk.openadsdk.core.component.splash.preload.SplashLoader;
import com.bytedance.sdk.openadsdk.core.settings.AdEventParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashLoadControllerTest {
    /**
     * Cleared at the start of each load, so a count covers one load only.
     */
    private final List<SplashAdResult2> errors = new ArrayList<>();
    /**
     * Never reset, so checking it last confirms that no load in the test succeeded.
     */
    private int successes;

    @Before
    public void setUp() {
        TTAppContextHolder.setContext(RuntimeEnvironment.getApplication());
    }

    private int load(int loadType) {
        errors.clear();
        AdRequest request = new AdRequest(new AdSlot.Builder().setCodeId("887000001").build(), new AdEventParams());
        new SplashLoadController(request, new LoadCallback<SplashAdWrapper, SplashAdResult2>() {
            @Override
            public void onSuccess(SplashAdWrapper data) {
                successes++;
            }

            @Override
            public void onError(SplashAdResult2 error) {
                errors.add(error);
            }
        }, SplashLoader.create()).loadAd(loadType);
        // Runs the tasks posted to the main looper, so errors delivered there are counted before
        // returning.
        shadowOf(Looper.getMainLooper()).idle();
        return errors.size();
    }

    // Cache first, then the server: with no splash cached, the load falls back to the server request and answers its
    // error (the server's address is hidden, so the request answers NO_SERVER)
    @Test
    public void cacheMissFallsBackToTheServerRequest() {
        assertEquals(1, load(1));
        assertEquals(AdRequestManager.NO_SERVER, errors.get(0).getErrorCode());
        assertEquals(0, successes);
    }

    // Cache and server raced: strategy 3 answers one error only after both failed; strategy 2 answers each
    @Test
    public void racedLoadsAnswerOnceOnlyWhenBothFail() {
        assertEquals(1, load(3));
        assertEquals(AdRequestManager.NO_SERVER, errors.get(0).getErrorCode());
        // The same slot is loaded again with the other strategy, and errors were cleared, so 2
        // means two separate error answers for one load.
        assertEquals(2, load(2));
        // Load type 4 also ends in a single error answer.
        assertEquals(1, load(4));
        assertEquals(0, successes);
    }
}
