/*
 * Starts an aggregation prefetch when the presenter is bound and fans the prefetcher's results out
 * to the callbacks in mCallbackHolder. Loaded templates are forwarded only when the first one
 * carries a valid live reservation, whose live id and type are saved first. Errors and request
 * results are forwarded to every callback with no check.
 */
package com.kwad.components.ad.reward.presenter;

import guard.text.format.impl.BuilderStringDecryptor;

import app.codec.Base64DecoderKt;

import androidx.annotation.Nullable;

import com.shield.strings.decode.StringDecoder;
import com.kwad.components.core.prefetch.AdPrefetcher;
import com.kwad.components.core.prefetch.PushItem;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.local.LocalSettings;
import com.kwad.sdk.core.response.cache.LiveReservationHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;

import java.util.List;

public final class RewardPresenterImpl extends AdPresenterBase
implements AdPrefetcher.Callback2 {
    @Override
    public final void onBind() {
        super.onBind();
        boolean bl = LocalSettings.isPrefetchEnabled();
        String string = StringDecoder.decode(new byte[0], 228);
        BuilderStringDecryptor.logBooleanWithTag(new StringBuilder(StringDecoder.decode(new byte[0], 179)), bl, string);
        SceneImpl sceneImpl = this.mAdTemplate.mAdScene;
        // Prefetch needs both the local setting and an ad scene on the template; otherwise nothing
        // is requested and no callback fires.
        if (sceneImpl != null && bl) {
            AdPrefetcher.prefetchAggregation(sceneImpl, this);
        }
    }

    @Override
    public final void onTemplatesLoaded(@Nullable List<PushItem> list) {
        // A null or empty list is dropped without logging or forwarding.
        if (list == null || list.size() == 0) {
            return;
        }
        String string = StringDecoder.decode(new byte[0], 140);
        Logger2.d(string, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 59)).append(list.size()).toString());
        // Only the first item decides validity; the whole list is forwarded or none of it.
        AdTemplate adTemplate = list.get(0).getAdTemplate();
        boolean bl = LiveReservationHelper.isReservationValid(adTemplate);
        List<AdPrefetcher.Callback2> list2 = this.mCallbackHolder.getCallbacks();
        if (bl) {
            // The live state is saved before callbacks run, so they can read it.
            LocalSettings.saveLiveState(LiveReservationHelper.getLiveId(adTemplate), LiveReservationHelper.getLiveType(adTemplate));
            if (list2 != null) {
                for (AdPrefetcher.Callback2 callback2 : list2) {
                    callback2.onTemplatesLoaded(list);
                }
            }
        }
    }

    @Override
    public final void onError(int n, String string) {
        List<AdPrefetcher.Callback2> list = this.mCallbackHolder.getCallbacks();
        if (list != null) {
            for (AdPrefetcher.Callback2 callback2 : list) {
                callback2.onError(n, string);
            }
        }
    }

    @Override
    public final void onRequestResult(int n) {
        List<AdPrefetcher.Callback2> list = this.mCallbackHolder.getCallbacks();
        if (list != null) {
            for (AdPrefetcher.Callback2 callback2 : list) {
                callback2.onRequestResult(n);
            }
        }
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
    }
}
