/*
 * screen builds a root holding the end card's close and call buttons and an ad whose reward time
 * is 15. It sets up a context with the given played time against a 30000 ms total and binds
 * EndCardClosePresenter and EndCardCallPresenter under one parent. Listeners on the context count
 * reward grants and clicks. One test ends play at 30000 ms and runs the main looper, then checks
 * the reward, the end card state, and both buttons. The other completes play at 14000 ms, short of
 * the reward time, and checks that the activity finishes with no reward.
 */
package com.kwad.components.ad.reward.presenter.endcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kwad.components.ad.reward.AdPresenterContext;
import com.kwad.components.ad.reward.presenter.RewardPresenterHelper;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.mvp.Presenter;
import com.kwad.sdk.widget.TouchCoordsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The reward screen's end: a video played past its reward time grants the reward and shows the end card, whose
 * call button tells the host of the click and whose close button closes the screen; closing before the reward time
 * grants nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardEndCardTest {
    /**
     * Incremented by the PlayListener's onRewardVerify and by the interaction listener's
     * onAdClicked.
     */
    private final int[] rewards = {0};
    private final int[] clicks = {0};
    private TextView callButton;
    private Activity activity;
    private View closeButton;

    private AdPresenterContext screen(long playedMillis, boolean completed) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TouchCoordsView root = new TouchCoordsView(activity);
        closeButton = new View(activity);
        closeButton.setId(R.id.ksad_end_close_btn);
        // Both buttons start GONE, so the VISIBLE checks after play ends show that the end card
        // revealed them.
        closeButton.setVisibility(View.GONE);
        root.addView(closeButton);
        callButton = new TextView(activity);
        callButton.setId(R.id.ksad_end_right_call_btn);
        callButton.setVisibility(View.GONE);
        root.addView(callButton);
        TextView leftCall = new TextView(activity);
        leftCall.setId(R.id.ksad_end_left_call_btn);
        root.addView(leftCall);

        AdInfo adInfo = new AdInfo();
        adInfo.adBaseInfo = new AdInfo.AdBaseInfo();
        adInfo.adBaseInfo.adActionDescription = "Open";
        adInfo.adRewardInfo = new AdInfo.AdRewardInfo();
        // Going by the two tests, 30000 ms played reaches this reward time and 14000 ms falls
        // short of it.
        adInfo.adRewardInfo.rewardTime = 15;
        AdTemplate adTemplate = new AdTemplate();
        adTemplate.adInfoList.add(adInfo);

        AdPresenterContext ctx = new AdPresenterContext();
        ctx.mContext = activity;
        ctx.mRootContainer = root;
        ctx.adInteractionListener = new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onAdClicked() {
                clicks[0]++;
            }

            @Override
            public void onVideoPlayEnd() {
            }

            @Override
            public void onRewardVerify() {
            }

            @Override
            public void onExtraRewardVerify(int type) {
            }

            @Override
            public void onPageDismiss() {
            }
        };
        ctx.mAdTemplate = adTemplate;
        // Play is marked as started, with the played time, the total and the completion flag taken
        // from the arguments.
        ctx.mIsPlayStarted = true;
        ctx.mPlayDuration = playedMillis;
        ctx.mTotalDuration = 30_000L;
        ctx.mIsCompleted = completed;
        ctx.mPlayListener = new AdPresenterContext.PlayListener() {
            @Override
            public void onRewardVerify() {
                rewards[0]++;
            }

            @Override
            public void onVideoSkipToEnd(long playDuration) {
            }

            @Override
            public void setRewardBarVisible(boolean visible) {
            }
        };
        Presenter endCard = new Presenter();
        endCard.addPresenter(new EndCardClosePresenter());
        endCard.addPresenter(new EndCardCallPresenter());
        endCard.create(root);
        endCard.bind(ctx);
        return ctx;
    }

    @Test
    public void videoPlayedToItsEndGrantsTheRewardAndShowsTheEndCard() {
        AdPresenterContext ctx = screen(30_000L, true);

        RewardPresenterHelper.handlePlayEnd(ctx, false);
        // Runs the tasks posted to the main looper so the end card and button changes are done
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, rewards[0]);
        // A play ended through handlePlayEnd with false gives end type 2 here.
        assertEquals(2, ctx.getEndType());
        assertTrue(ctx.isPlayingEndCard());
        assertEquals(View.VISIBLE, closeButton.getVisibility());
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, callButton.getVisibility());
        // The call button shows the ad's adActionDescription.
        assertEquals("Open", callButton.getText().toString());

        callButton.performClick();
        assertEquals(1, clicks[0]);

        closeButton.performClick();
        // The close button finishes the activity, ending the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingBeforeTheRewardTimeGrantsNothing() {
        AdPresenterContext ctx = screen(14_000L, false);

        // onPlayCompleted with 14000 of 30000 ms played and completion false finishes the activity
        // without calling onRewardVerify.
        RewardPresenterHelper.onPlayCompleted(ctx);

        assertEquals(0, rewards[0]);
        assertTrue(activity.isFinishing());
    }
}
