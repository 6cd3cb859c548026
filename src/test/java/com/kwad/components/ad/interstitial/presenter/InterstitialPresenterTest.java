/*
 * Builds an InterstitialPresenter by hand from an ad template, a root view, a video player, a page
 * stub and a host listener, and then calls handleAdClick directly. Both stubs record into one
 * list, so the tests can check the order of the host's callbacks and the page's dismiss. A click
 * whose parameters do not mark the video as ended must be refused with nothing recorded. A click
 * marked ended must be taken, pass its action type to the click listener and call onAdClicked at
 * once. The dismiss and onAdClosed must follow only after the main looper runs 500 ms.
 */
package com.kwad.components.ad.interstitial.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.kwad.components.ad.interstitial.ReportInfoFactory;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.video.videoview.VideoPlayerView;
import com.kwad.sdk.utils.TimerHelper;
import com.kwad.sdk.widget.KSFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The interstitial's clicks: a click on the picture before the video ended is not taken; one after it opens the ad,
 * tells the host, and a rotating interstitial then closes itself.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialPresenterTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    /**
     * The rotating flag becomes cycleAggregateSwitch on the ad's insert-screen info; both tests
     * pass true.
     */
    private InterstitialPresenter interstitial(boolean rotating) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdInfo adInfo = new AdInfo();
        adInfo.adBaseInfo = new AdInfo.AdBaseInfo();
        adInfo.adInsertScreenInfo = new AdInfo.AdInsertScreenInfo();
        adInfo.adInsertScreenInfo.cycleAggregateSwitch = rotating;
        AdTemplate adTemplate = new AdTemplate();
        adTemplate.adInfoList.add(adInfo);

        InterstitialPresenter presenter = new InterstitialPresenter();
        presenter.setAdTemplate(adTemplate);
        presenter.rootView = new KSFrameLayout(activity);
        presenter.videoPlayer = new VideoPlayerView(activity);
        // The timer is started before it is handed over, so the page's timer is already running
        // when a click arrives.
        final TimerHelper timer = new TimerHelper();
        timer.start();
        presenter.interstitialPage = new ReportInfoFactory() {
            @Override
            public void dismiss() {
                events.add("dismiss");
            }

            @Override
            public TimerHelper getTimerHelper() {
                return timer;
            }
        };
        presenter.adInteractionListener = new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdClicked() {
                events.add("clicked");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        };
        return presenter;
    }

    @Test
    public void clickBeforeTheVideoEndedIsNotTaken() {
        InterstitialPresenter presenter = interstitial(true);

        // Source type 2 with no markEnded call stands for a click on the picture while the video
        // has not ended.
        boolean taken = presenter.handleAdClick(new InterstitialPresenter.ClickParams(activity).setSourceType(2));

        assertFalse(taken);
        assertFalse(presenter.hasClicked);
        assertTrue(events.isEmpty());
    }

    @Test
    public void clickAfterTheEndOpensTheAdAndARotatingInterstitialCloses() {
        InterstitialPresenter presenter = interstitial(true);
        final long[] clicked = {-1};
        presenter.addClickListener(new InterstitialPresenter.ClickListener() {
            @Override
            public void onClick(long clickScene, long actionType) {
                clicked[0] = actionType;
            }
        });

        // Compared with the refused click, only markEnded(true) and action type 2 are added.
        boolean taken = presenter.handleAdClick(new InterstitialPresenter.ClickParams(activity)
                .setSourceType(2).setActionType(2).markEnded(true));

        assertTrue(taken);
        assertTrue(presenter.hasClicked);
        assertEquals(2, clicked[0]);
        assertEquals(List.of("clicked"), events);

        // The dismiss and close are delayed: before the looper advances, only the click is
        // recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(List.of("clicked", "dismiss", "closed"), events);
    }
}
