/*
 * showSplash builds a root with the skip view and the other views the presenter finds by id, and
 * sets it as the activity's content. It binds SplashSkipPresenter to a context for an image splash
 * lasting the given seconds and records listener calls as strings. wait advances the main looper
 * by whole seconds, so each countdown tick can be checked against the skip view's text and the
 * events. The three tests run the count out, click skip, and pause then resume the page through
 * the context's page listeners.
 */
package com.kwad.components.ad.splashscreen.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwad.components.ad.splashscreen.SplashContext;
import com.kwad.components.ad.splashscreen.widget.SkipView;
import com.kwad.sdk.R;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The splash's skip button counts the image's seconds down and ends the splash at zero; a click skips it; a paused
 * page stops the count.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashSkipPresenterTest {
    private final List<String> events = new ArrayList<>();
    private SplashContext context;
    private SkipView skipView;

    private void showSplash(int seconds) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        skipView = new SkipView(activity);
        skipView.setId(R.id.ksad_splash_circle_skip_right_view);
        root.addView(skipView);
        // These views are added bare, with only their ids, so the presenter's lookups find them.
        int[] ids = {R.id.ksad_splash_skip_right_view, R.id.ksad_splash_right_top_root, R.id.ksad_skip_view_area};
        for (int id : ids) {
            View view = new View(activity);
            view.setId(id);
            root.addView(view);
        }
        TextView tips = new TextView(activity);
        tips.setId(R.id.ksad_splash_preload_right_tips);
        root.addView(tips);
        // The root becomes the activity's content, so its views are attached to the activity's
        // window.
        activity.setContentView(root);

        AdInfo adInfo = new AdInfo();
        adInfo.adBaseInfo = new AdInfo.AdBaseInfo();
        adInfo.adSplashInfo = new AdInfo.AdSplashInfo();
        // The count starts from this value; the skip view shows it right after bind.
        adInfo.adSplashInfo.imageDisplaySecond = seconds;
        adInfo.adSplashInfo.countdownShow = 1;
        adInfo.adSplashInfo.skipType = 2;
        adInfo.adMaterialInfo = new AdInfo.AdMaterialInfo();
        adInfo.adMaterialInfo.materialType = 2;
        adInfo.adMaterialInfo.materialFeatureList = new ArrayList<>();
        AdTemplate adTemplate = new AdTemplate();
        adTemplate.adInfoList.add(adInfo);

        context = new SplashContext();
        context.mAdTemplate = adTemplate;
        context.mRootContainer = root;
        context.mSplashListener = new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdShowStart() {
                events.add("start");
            }

            @Override
            public void onAdClicked() {
                events.add("click");
            }

            @Override
            public void onAdShowEnd() {
                events.add("end");
            }

            @Override
            public void onSkippedAd() {
                events.add("skip");
            }
        };
        SplashSkipPresenter presenter = new SplashSkipPresenter();
        presenter.create(root);
        presenter.bind(context);
    }

    /**
     * Robolectric's main looper is paused, so posted ticks run only when this moves its clock
     * forward.
     */
    private void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void countdownEndsTheSplashAtZero() {
        showSplash(3);
        assertEquals("3", skipView.getText().toString());

        wait(2);
        // Two seconds into a 3-second count the view shows 1, and nothing has ended yet.
        assertEquals("1", skipView.getText().toString());
        assertTrue(events.isEmpty());

        wait(1);
        // At the third second mLeftSeconds reaches 0 and end is the only recorded event.
        assertEquals(0, context.mLeftSeconds);
        assertEquals(List.of("end"), events);
    }

    @Test
    public void skipClickSkipsAndTheCountNoLongerEndsIt() {
        showSplash(3);
        skipView.performClick();
        // Five seconds after the click, well past the 3-second count, skip is still the only
        // event, so the count did not end the splash again.
        wait(5);
        assertEquals(List.of("skip"), events);
    }

    @Test
    public void pausedPageStopsTheCount() {
        showSplash(2);
        context.pageListeners.dispatchPause();
        // While the page is paused, five seconds pass without the 2-second count ending.
        wait(5);
        assertTrue(events.isEmpty());

        context.pageListeners.dispatchResume();
        // After resume, two more seconds run the count out and end the splash.
        wait(2);
        assertEquals(List.of("end"), events);
    }
}
