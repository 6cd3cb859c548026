/*
 * Prefetches ads for a scene, either a single ad or an aggregation of several, and returns them as
 * PushItem lists. requestAds configures a copy of the scene, and sendRequest runs it through an
 * AdRequester and turns empty responses into errors. Results are posted to the UI thread. A
 * successful load first reports the ad count, then delivers the wrapped templates and reports the
 * load duration against the first template.
 */
package com.kwad.components.core.prefetch;

import guard.runtime.strings.fog.core.StringFog;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.core.loader.AdRequester;
import com.kwad.components.core.report.AdReporter;
import com.kwad.components.core.request.AdRequest;
import com.kwad.components.core.request.RequestCallback;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.network.BaseRequest;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.network.RequestListener;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.BaseResultData;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.ExceptionFormatter;

import java.util.ArrayList;
import java.util.List;

public final class AdPrefetcher {
    private static int defaultStyle = 12;
    /**
     * Number of ads requested by the aggregation prefetch and by the single prefetch.
     */
    private static int aggregateNum = 4;
    private static int simpleNum = 1;

    /**
     * Each method is called from a task posted to the UI thread. For the same response,
     * onRequestResult, which gets the number of ads returned, is posted before onTemplatesLoaded.
     */
    public interface Callback2 {
        void onError(int i, String str);

        void onRequestResult(int i);

        void onTemplatesLoaded(@Nullable List<PushItem> list);
    }

    public static void prefetchSimple(@NonNull SceneImpl sceneImpl, Callback2 callback2) {
        requestAds(17, simpleNum, sceneImpl, SceneType.SINGLE, callback2);
    }

    public static void prefetchAggregation(@NonNull SceneImpl sceneImpl, Callback2 callback2) {
        requestAds(15, aggregateNum, sceneImpl, SceneType.AGGREGATION, callback2);
    }

    private static void requestAds(int i, int i2, @NonNull SceneImpl sceneImpl, final int i3, final Callback2 callback2) {
        // Style and count are set on the clone, so these calls do not change the caller's scene
        // object.
        final SceneImpl clone = sceneImpl.clone();
        // The start time comes from the monotonic clock and is later used to report how long the
        // load took until delivery.
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        clone.setAdStyle(i);
        clone.setAdNum(i2);
        sendRequest(new ImpInfo(clone), null, false, true, new RequestCallback() {
            @Override // com.kwad.components.core.request.RequestCallback
            public final void onSuccess(@NonNull final AdResultData adResultData) {
                // Any failure in onRequestResult is caught and logged inside this first task.
                // Exceptions from the second task are not caught here.
                ExceptionFormatter.runOnUiThread(new AsyncTask2() {
                    @Override // com.kwad.sdk.utils.AsyncTask2
                    public final void doTask() {
                        try {
                            callback2.onRequestResult(adResultData.getAdTemplateList().size());
                        } catch (Throwable th) {
                            Logger2.printStackTraceOnly(th);
                        }
                    }
                });
                ExceptionFormatter.runOnUiThread(new AsyncTask2() {
                    @Override // com.kwad.sdk.utils.AsyncTask2
                    public final void doTask() {
                        // i3 is the scene type tag given to every wrapped item.
                        callback2.onTemplatesLoaded(AdPrefetcher.wrapTemplates(adResultData.getAdTemplateList(), i3));
                        AdPrefetcher.onResultLoaded(adResultData, elapsedRealtime);
                    }
                });
            }

            @Override // com.kwad.components.core.request.RequestCallback
            public final void onError(final int i4, final String str) {
                // The error code and message are logged and then forwarded to the caller on the UI
                // thread.
                ExceptionFormatter.runOnUiThread(new AsyncTask2() {
                    @Override // com.kwad.sdk.utils.AsyncTask2
                    public final void doTask() {
                        Logger2.w(StringFog.decrypt(new byte[]{}, 236), StringFog.decrypt(new byte[]{}, 87) + String.format(StringFog.decrypt(new byte[]{}, 245), Integer.valueOf(i4), str));
                        callback2.onError(i4, str);
                    }
                });
            }
        }, false);
    }

    public static void onResultLoaded(AdResultData adResultData, long j) {
        reportLoadDuration(adResultData, j);
    }

    public static List wrapTemplates(List list, int i) {
        return buildTemplateList(list, i);
    }

    /**
     * Wraps each template in order with the same type tag. An empty input gives an empty list.
     */
    private static List<PushItem> buildTemplateList(List<AdTemplate> list, int i) {
        ArrayList<PushItem> arrayList = new ArrayList<>();
        for (AdTemplate adTemplate : list) {
            arrayList.add(new PushItem(adTemplate, i));
        }
        return arrayList;
    }

    private static void reportLoadDuration(AdResultData adResultData, long j) {
        AdTemplate adTemplate;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Nothing is reported when the response has no templates or its first entry is null. The
        // duration is charged only to the first template.
        if (adResultData.getAdTemplateList().size() <= 0 || (adTemplate = adResultData.getAdTemplateList().get(0)) == null) {
            return;
        }
        AdReporter.getInstance().reportDuration(adTemplate, elapsedRealtime - j);
    }

    private static void sendRequest(final ImpInfo impInfo, final List<String> list, final boolean z, final boolean z2, @NonNull RequestCallback requestCallback, final boolean z3) {
        new AdRequester(impInfo) {
            @Override // com.kwad.components.core.loader.AdRequester
            @NonNull
            public final BaseRequest createRequest() {
                return buildRequest();
            }

            @Override // com.kwad.components.core.loader.AdRequester
            @NonNull
            public final AdRequest buildRequest() {
                AdRequest adRequest = new AdRequest(impInfo, (List<String>) null, false, null);
                adRequest.setRequestMode(1);
                return adRequest;
            }
        }.request(new RequestListener() {
            private void handleResult(@NonNull AdResultData adResultData) {
                // An empty result is reported as DATA_EMPTY, using the result's testErrorMsg when
                // it is non-empty. So the callback's onSuccess only ever receives results that are
                // not empty.
                if (adResultData.isAdResultDataEmpty() && !false) {
                    notifyError(NetworkError.DATA_EMPTY.errorCode, TextUtils.isEmpty(adResultData.testErrorMsg) ? NetworkError.DATA_EMPTY.msg : adResultData.testErrorMsg);
                } else {
                    requestCallback.onSuccess(adResultData);
                }
            }

            private void notifyError(int i, String str) {
                requestCallback.onError(i, str);
            }

            @Override // com.kwad.sdk.core.network.RequestListener
            public final void onError(@NonNull BaseRequest request, int i, String str) {
                notifyError(i, str);
            }

            @Override // com.kwad.sdk.core.network.RequestListener
            public final void onSuccess(@NonNull BaseRequest request, @NonNull BaseResultData resultData) {
                // The result is cast to AdResultData; a result of any other type would throw
                // ClassCastException here.
                handleResult((AdResultData) resultData);
            }
        });
    }
}
