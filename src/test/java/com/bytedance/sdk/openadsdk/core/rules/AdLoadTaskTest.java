package com.bytedance.sdk.openadsdk.core.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAppContextHolder;
import com.bytedance.sdk.openadsdk.core.AdRequestManager;
import com.bytedance.sdk.openadsdk.core.preload.rules.LoadCallback;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLoadTaskTest {

    static class Recorder implements LoadCallback {
        Boolean render;
        long code;
        boolean skipped;
        boolean completed;

        @Override
        public void onCheckResult(boolean render, long code) {
            this.render = render;
            this.code = code;
        }

        @Override
        public void onSkip() {
            skipped = true;
        }

        @Override
        public void onComplete() {
            completed = true;
        }
    }

    @Before
    public void setUp() {
        TTAppContextHolder.setContext(RuntimeEnvironment.getApplication());
    }

    // A cached splash ad without its load config needs no rule check: the task skips it and marks the ad
    @Test
    public void adWithoutConfigIsSkipped() {
        AdInfo4 ad = new AdInfo4();
        Recorder recorder = new Recorder();

        new AdLoadTask(4).load(ad, recorder);

        assertTrue(recorder.skipped);
        assertEquals(-1, ad.getServerTime());
    }

    // An ad whose config asks for a rule check asks the rule server; when no rules come back, the ad may not render.
    // (The config's field names are hidden strings, which read here as the empty name.)
    @Test
    public void ruleCheckWithoutAnswerKeepsTheAdFromRendering() throws Exception {
        AdInfo4 ad = new AdInfo4();
        ad.setAdConfigJson(new JSONObject().put("", 1));
        Recorder recorder = new Recorder();

        new AdLoadTask(4).load(ad, recorder);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(recorder.render);
        assertEquals(AdRequestManager.NO_SERVER, recorder.code);
        assertFalse(recorder.completed);
        assertEquals(7, ad.getServerTime());
    }
}
