/*
 * Binds RewardPresenterImpl, inside a parent Presenter, to a context whose callback holder has a
 * recording AdPrefetcher.Callback2. It then feeds prefetched items straight into
 * onTemplatesLoaded. A first list whose live reservation title is empty must not reach the
 * callback. A second list with a title must be passed on as the same list object. That second call
 * must also store the ad's live stream id and action-bar card type in the preferences file read at
 * the end. ServiceProvider is initialised with the application before anything is bound.
 */
package com.kwad.components.ad.reward.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.widget.FrameLayout;

import com.kwad.components.ad.reward.AdPresenterContext;
import com.kwad.components.core.prefetch.AdPrefetcher;
import com.kwad.components.core.prefetch.PushItem;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.mvp.Presenter;
import com.kwad.sdk.service.ServiceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The reward screen hands prefetched ads on to the screen's waiting listeners only when the first carries a live
 * reservation, and keeps that live stream's id and type on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardPresenterImplTest {

    /**
     * Builds one ad with live stream id live-7, a live reservation carrying the given title and
     * actionbarCardType 2; only the title differs between calls.
     */
    private static AdTemplate liveAd(String title) {
        AdInfo adInfo = new AdInfo();
        adInfo.adBaseInfo = new AdInfo.AdBaseInfo();
        adInfo.adBaseInfo.liveStreamId = "live-7";
        adInfo.adMatrixInfo = new AdMatrixInfo();
        adInfo.adMatrixInfo.adDataV2 = new AdMatrixInfo.AdDataV2();
        adInfo.adMatrixInfo.adDataV2.merchantLiveReservationInfo = new AdMatrixInfo.MerchantLiveReservationInfo();
        adInfo.adMatrixInfo.adDataV2.merchantLiveReservationInfo.title = title;
        adInfo.adDrawInfo = new AdInfo.AdDrawInfo();
        adInfo.adDrawInfo.liveTypeInfo = new AdInfo.AdLiveTypeInfo();
        adInfo.adDrawInfo.liveTypeInfo.actionbarCardType = 2;
        AdTemplate template = new AdTemplate();
        template.adInfoList.add(adInfo);
        return template;
    }

    @Test
    public void prefetchedLiveReservationReachesTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceProvider.init(app);
        // Each received list is kept whole, so the test can count deliveries and check with
        // assertSame that the list was passed on, not rebuilt.
        final List<List<PushItem>> received = new ArrayList<>();
        AdPresenterContext context = new AdPresenterContext();
        context.mAdTemplate = new AdTemplate();
        context.mCallbackHolder.addCallback(new AdPrefetcher.Callback2() {
            @Override
            public void onTemplatesLoaded(List<PushItem> list) {
                received.add(list);
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onRequestResult(int count) {
            }
        });
        RewardPresenterImpl impl = new RewardPresenterImpl();
        Presenter screen = new Presenter();
        screen.addPresenter(impl);
        screen.create(new FrameLayout(app));
        screen.bind(context);

        // An empty reservation title leaves the list undelivered.
        impl.onTemplatesLoaded(Collections.singletonList(new PushItem(liveAd(""), 1)));
        assertTrue(received.isEmpty());

        List<PushItem> items = Collections.singletonList(new PushItem(liveAd("Live at eight"), 1));
        impl.onTemplatesLoaded(items);
        assertEquals(1, received.size());
        assertSame(items, received.get(0));
        // Reads back what the impl stored: live_id is the ad's liveStreamId and live_type 2 is the
        // actionbarCardType set in liveAd.
        SharedPreferences prefs = app.getSharedPreferences("ksadsdk_local_settings", 0);
        assertEquals("live-7", prefs.getString("live_id", null));
        assertEquals(2, prefs.getInt("live_type", 0));
    }
}
