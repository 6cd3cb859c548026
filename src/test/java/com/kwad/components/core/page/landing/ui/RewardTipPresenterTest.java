/*
 * Drives a RewardTipPresenter through a Presenter host on a hand-built view tree under
 * Robolectric, moving the paused main looper forward by fixed durations to step its countdown. A
 * RewardVerifyCallback registered with ComponentManager counts grants. This lets the test see one
 * grant after the countdown ends, and none when the template already marks the reward as verified.
 * The countdown length is static SdkConfigHolder state, which tearDown resets after each test.
 */
package com.kwad.components.core.page.landing.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kwad.components.ad.reward.RewardVerifyCallback;
import com.kwad.components.core.page.recycle.RecyclePageContext;
import com.kwad.sdk.R;
import com.kwad.sdk.components.ComponentManager;
import com.kwad.sdk.core.config.SdkConfigHolder;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.mvp.Presenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The landing page's reward tip counts the configured seconds down and then grants the reward, once; a reward
 * already granted shows no countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardTipPresenterTest {

    @After
    public void tearDown() {
        // rewardCountdownSeconds is static and outlives this test, so it is set back to 0 to keep
        // the value 3 from reaching later tests.
        SdkConfigHolder.rewardCountdownSeconds.setValue(0);
    }

    /**
     * Builds the smallest tree the presenter looks up: a root holding the tip container, hidden at
     * first, with the four text views it fills. The first visibility assertion then shows that
     * binding made the tip visible.
     */
    private static LinearLayout page(Application app) {
        LinearLayout root = new LinearLayout(app);
        LinearLayout tip = new LinearLayout(app);
        tip.setId(R.id.ksad_reward_land_page_open_tip);
        tip.setVisibility(View.GONE);
        root.addView(tip);
        int[] ids = {R.id.ksad_reward_land_page_open_desc, R.id.ksad_reward_land_page_open_minute,
                R.id.ksad_reward_land_page_open_colon, R.id.ksad_reward_land_page_open_second};
        for (int id : ids) {
            TextView text = new TextView(app);
            text.setId(id);
            tip.addView(text);
        }
        return root;
    }

    @Test
    public void countdownGrantsTheRewardOnceAtZero() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous callback increment a count that the test reads
        // afterwards.
        final int[] granted = {0};
        ComponentManager.register(RewardVerifyCallback.class, new RewardVerifyCallback() {
            @Override
            public void notifyRewardVerify() {
                granted[0]++;
            }
        });
        SdkConfigHolder.rewardCountdownSeconds.setValue(3);
        RecyclePageContext context = new RecyclePageContext();
        context.mAdTemplate = new AdTemplate();
        LinearLayout root = page(app);
        Presenter screen = new Presenter();
        screen.addPresenter(new RewardTipPresenter());
        screen.create(root);
        screen.bind(context);

        TextView second = root.findViewById(R.id.ksad_reward_land_page_open_second);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ksad_reward_land_page_open_tip).getVisibility());
        assertEquals(3, Integer.parseInt(second.getText().toString()));

        // After three seconds of looper time the display reads 1 and nothing has been granted, so
        // the grant comes only later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, granted[0]);
        assertEquals(1, Integer.parseInt(second.getText().toString()));

        // Five more seconds carry the countdown past its end: exactly one grant, and the seconds
        // field is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, granted[0]);
        assertEquals(View.GONE, second.getVisibility());
        screen.unbind();

        // A reward already granted: no countdown runs.
        context.mAdTemplate.mRewardVerifyCalled = true;
        LinearLayout root2 = page(app);
        Presenter again = new Presenter();
        again.addPresenter(new RewardTipPresenter());
        again.create(root2);
        again.bind(context);
        // Ten seconds is longer than the whole countdown, so the count staying at 1 shows that the
        // second presenter, bound to the same context with mRewardVerifyCalled set, granted
        // nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, granted[0]);
        assertEquals(View.GONE, root2.findViewById(R.id.ksad_reward_land_page_open_second).getVisibility());
    }
}
