/*
 * Builds a tips view tree with the ids the presenter looks up and binds PlayablePreTipsPresenter
 * to a context holding a minimal ad. It then shows the presenter and checks that the tips root
 * became visible. Each test either clicks the tips root or finishes play, then checks the root's
 * visibility and the source that a RewardManager listener received. The listener is added to the
 * RewardManager singleton in bind and removed in tearDown, so it cannot hear later tests.
 */
package com.kwad.components.ad.reward.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.components.ad.reward.AdPresenterContext;
import com.kwad.components.ad.reward.RewardManager;
import com.kwad.components.ad.reward.RewardPlayFinisher;
import com.kwad.components.ad.reward.listener.PlayableStateListenerAdapter;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.components.ad.reward.listener.PlayableCallback;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The playable's tips over the reward video: a tap asks for the playable and hides them; the end page hides them.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayablePreTipsPresenterTest {
    /**
     * Single slot written by the listener below; it stays null unless onPlayableChanged is called,
     * which the end-page test relies on.
     */
    private final PlayableSource[] asked = {null};
    private final PlayableStateListenerAdapter listener = new PlayableStateListenerAdapter() {
        @Override
        public void onPlayableChanged(PlayableSource source, PlayableCallback callback) {
            asked[0] = source;
        }
    };
    private AdPresenterContext ctx;
    private FrameLayout tips;

    private PlayablePreTipsPresenter bind() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        tips = new FrameLayout(activity);
        // The root starts GONE, so the VISIBLE check after show proves that show made it visible.
        tips.setId(R.id.ksad_playable_pre_tips_root);
        tips.setVisibility(View.GONE);
        ImageView icon = new ImageView(activity);
        icon.setId(R.id.ksad_playabel_pre_tips_icon);
        tips.addView(icon);
        TextView text = new TextView(activity);
        text.setId(R.id.ksad_playabel_pre_tips_text);
        tips.addView(text);
        root.addView(tips, new FrameLayout.LayoutParams(100, 40));

        // One AdInfo with an empty base info gives the template an ad to read.
        AdInfo adInfo = new AdInfo();
        adInfo.adBaseInfo = new AdInfo.AdBaseInfo();
        AdTemplate adTemplate = new AdTemplate();
        adTemplate.adInfoList.add(adInfo);
        ctx = new AdPresenterContext();
        ctx.mContext = activity;
        ctx.mAdTemplate = adTemplate;
        RewardManager.getInstance().addListener(listener);

        // The presenter is created on the root, bound to the context and shown without the flag,
        // in that order.
        PlayablePreTipsPresenter presenter = new PlayablePreTipsPresenter(new RewardRootPresenter());
        presenter.create(root);
        presenter.bind(ctx);
        presenter.show(false);
        assertEquals(View.VISIBLE, tips.getVisibility());
        return presenter;
    }

    @After
    public void tearDown() {
        RewardManager.getInstance().removeListener(listener);
    }

    @Test
    public void tapAsksForThePlayable() {
        bind();

        tips.performClick();

        assertEquals(View.GONE, tips.getVisibility());
        // The tap is reported to RewardManager listeners with the source PENDANT_CLICK_NOT_AUTO.
        assertEquals(PlayableSource.PENDANT_CLICK_NOT_AUTO, asked[0]);
    }

    @Test
    public void endPageHidesTheTips() {
        bind();

        // Finishing play through RewardPlayFinisher hides the tips without asking for the
        // playable, so asked stays null.
        RewardPlayFinisher.finish(ctx);

        assertEquals(View.GONE, tips.getVisibility());
        assertNull(asked[0]);
    }
}
