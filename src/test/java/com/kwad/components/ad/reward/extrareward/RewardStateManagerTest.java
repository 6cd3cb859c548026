/*
 * Registers an app listener under the ad's unique id and drives the shared RewardStateManager
 * through several status updates, counting the extra-reward calls the listener gets. The updates
 * go in this order: a non-verified status, two verified ones, a reset, then one more verified one.
 * Both the manager and the listener registry are process-wide, so tearDown resets the one and
 * unregisters the id from the other after each test.
 */
package com.kwad.components.ad.reward.extrareward;

import static org.junit.Assert.assertEquals;

import com.kwad.components.ad.reward.listener.RewardListenerRegistry;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The page's reward state reaches the app's reward listener once it is verified, and only once.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardStateManagerTest {

    static final class AppListener implements KsRewardVideoAd.RewardAdInteractionListener {
        /**
         * Holds each type passed to onExtraRewardVerify, in call order, so the test can count
         * grants and compare the type.
         */
        final List<Integer> extraRewards = new ArrayList<>();

        @Override public void onVideoPlayStart() { }
        @Override public void onAdClicked() { }
        @Override public void onVideoPlayEnd() { }
        @Override public void onRewardVerify() { }
        @Override public void onExtraRewardVerify(int type) { extraRewards.add(type); }
        @Override public void onPageDismiss() { }
    }

    @After
    public void tearDown() {
        RewardStateManager.getInstance().reset();
        RewardListenerRegistry.unregister("ad-1");
    }

    @Test
    public void verifiedStateGrantsTheExtraRewardOnce() {
        AdTemplate ad = new AdTemplate();
        ad.mUniqueId = "ad-1";
        AppListener app = new AppListener();
        RewardListenerRegistry.register("ad-1", app);
        RewardStateManager states = RewardStateManager.getInstance();

        // Status 1 is not the verified status, so nothing reaches the listener yet.
        states.updateStatus(ad, 1);
        assertEquals(0, app.extraRewards.size());

        states.updateStatus(ad, RewardInfo.STATUS_VERIFIED);
        // The repeated verified update must not grant again, so the size stays 1.
        states.updateStatus(ad, RewardInfo.STATUS_VERIFIED);
        assertEquals(1, app.extraRewards.size());
        assertEquals(RewardListenerHelper.createState().getType(), (int) app.extraRewards.get(0));

        // After reset the same ad can be granted once more, taking the count to 2.
        states.reset();
        states.updateStatus(ad, RewardInfo.STATUS_VERIFIED);
        assertEquals(2, app.extraRewards.size());
    }
}
