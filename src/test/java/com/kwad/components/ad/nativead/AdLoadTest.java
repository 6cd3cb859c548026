/*
 * Each test initializes KsAdSDK with app id "test" and points ApiUrls at a local AdSdkServer that
 * answers "/ad". Teardown closes the server and clears the host. The loader tests feed bid answers
 * straight to NativeAdLoader.loadNativeAd and read the outcome through a shared listener, running
 * the main looper to deliver it. The prefetch test goes through the network and waits on a flag.
 * The cache test builds templates by hand and checks the order that CacheItem's natural sort
 * gives.
 */
package com.kwad.components.ad.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cxt.bdjyyb.MainLooper;
import com.kwad.components.core.cache.CacheItem;
import com.kwad.components.core.cache.CacheConfig;
import com.kwad.components.core.prefetch.AdPrefetcher;
import com.kwad.components.core.prefetch.PushItem;
import com.kwad.sdk.ApiUrls;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.response.model.ABParams;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;

import localserver.AdSdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Ad loads as the SDK's callers start them: a bid answer made into native ads, a prefetch, and the order the cache
 * keeps its ads in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLoadTest {
    private AdSdkServer server;
    /**
     * Stays 0 until some onError reports a code; an array lets anonymous listeners write it.
     */
    private final int[] errorCode = {0};
    /**
     * Collects every native ad handed to the shared listener, in delivery order.
     */
    private final List<KsNativeAd> loaded = new ArrayList<>();
    private final KsLoadManager.NativeAdListener listener = new KsLoadManager.NativeAdListener() {
        @Override
        public void onError(int code, String msg) {
            errorCode[0] = code;
        }

        @Override
        public void onNativeAdLoad(List<KsNativeAd> ads) {
            loaded.addAll(ads);
        }
    };

    @Before
    public void setUp() throws Exception {
        // The SDK is initialized before the server exists, with a bare config holding only the app
        // id.
        KsAdSDK.init(RuntimeEnvironment.getApplication(), new SdkConfig.Builder().appId("test").build());
        server = new AdSdkServer();
        // The canned "/ad" answer: result 1 and a single template.
        server.put("/ad", "{\"result\":1,\"adTemplateList\":[{\"\":[{}]}]}");
        ApiUrls.setHost(server.baseUrl());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        // The host is cleared so a later test cannot reach this closed server.
        ApiUrls.setHost("");
    }

    @Test
    public void bidAnswerWithAFailedResultIsAnError() {
        // A non-success result is passed straight through as the error code: 40003 in, 40003 out,
        // and no ads loaded.
        NativeAdLoader.loadNativeAd("{\"result\":40003,\"errorMsg\":\"no ad\"}", listener);
        // The listener's callbacks are only delivered once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(40003, errorCode[0]);
        assertTrue(loaded.isEmpty());
    }

    /** An answer without ads is the empty-data error, told with the server's test message when it sends one. */
    @Test
    public void bidAnswerWithoutAdsTellsTheTestMessage() {
        final String[] message = {null};
        NativeAdLoader.loadNativeAd("{\"result\":1,\"testErrorMsg\":\"pos 7 paused\",\"adTemplateList\":[]}",
                new KsLoadManager.NativeAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        errorCode[0] = code;
                        message[0] = msg;
                    }

                    @Override
                    public void onNativeAdLoad(List<KsNativeAd> ads) {
                        loaded.addAll(ads);
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();

        // Result 1 with an empty template list is not a success: the code is DATA_EMPTY, and the
        // message is the answer's testErrorMsg.
        assertEquals(NetworkError.DATA_EMPTY.errorCode, errorCode[0]);
        assertEquals("pos 7 paused", message[0]);
    }

    /**
     * The prefetch asks the server through the ad requester; the transport adds its default headers under hidden
     * names, which OkHttp refuses, so the request ends in the transport's error.
     */
    @Test
    public void prefetchTellsItsCallbackTheError() throws Exception {
        // Set by either the error or the result callback, so the wait below stops on whichever
        // arrives first.
        final boolean[] done = {false};
        SceneImpl scene = new SceneImpl();
        scene.posId = 7L;
        AdPrefetcher.prefetchSimple(scene, new AdPrefetcher.Callback2() {
            @Override
            public void onError(int code, String msg) {
                errorCode[0] = code;
                done[0] = true;
            }

            @Override
            public void onRequestResult(int count) {
                done[0] = true;
            }

            @Override
            public void onTemplatesLoaded(List<PushItem> list) {
            }
        });
        // Waits up to 5000 ms of looper time for the request to end.
        MainLooper.runUntil(5000, () -> done[0]);

        assertEquals(NetworkError.UNKNOWN.errorCode, errorCode[0]);
    }

    /**
     * adCacheSwitch 1 with adCacheSecond 60 is what lets CacheConfig.fromTemplate give an enabled
     * config; the creative id is what getAdId later reports, so creative 2 reads as "2".
     */
    private static AdTemplate template(long creativeId, int ecpm) throws Exception {
        AdInfo adInfo = new AdInfo();
        adInfo.adBaseInfo = new AdInfo.AdBaseInfo();
        adInfo.adBaseInfo.mABParams = new ABParams();
        adInfo.adBaseInfo.creativeId = creativeId;
        adInfo.adBaseInfo.ecpm = ecpm;
        adInfo.adBaseInfo.adCacheSwitch = 1;
        adInfo.adBaseInfo.adCacheSecond = 60;
        AdTemplate template = new AdTemplate();
        template.adInfoList = new ArrayList<>(Collections.singletonList(adInfo));
        return template;
    }

    /** Cached ads go best price first; of two at one price, the one kept first (newer create time) leads. */
    @Test
    public void cachedAdsOrderByPriceThenNewest() throws Exception {
        SceneImpl scene = new SceneImpl();
        scene.posId = 7L;
        // Prices 5, 9 and 5 for ids 1, 2 and 3, given in that order.
        AdResultData data = new AdResultData(null, scene, Arrays.asList(template(1, 5), template(2, 9), template(3, 5)));
        CacheConfig config = CacheConfig.fromTemplate(data.getAdTemplateList().get(0));
        List<CacheItem> items = CacheItem.fromResult(config, data);
        // Uses CacheItem's own compareTo: id 2 at price 9 comes first, and at the tied price 5, id
        // 1 stays ahead of id 3.
        Collections.sort(items);

        assertNotNull(config);
        assertTrue(config.isEnable());
        assertEquals(Arrays.asList("2", "1", "3"),
                Arrays.asList(items.get(0).getAdId(), items.get(1).getAdId(), items.get(2).getAdId()));
    }
}
