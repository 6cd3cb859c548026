/*
 * Wraps one loaded AdTemplate as the SDK's native ad and as an AdPresenter that hands the template
 * back. Description and image address are read from the template's ad info through AdInfoHelper2,
 * each falling back to an empty string when a part is missing. registerViewForInteraction is where
 * the ad goes live: it turns taps on the view into clicks, tells each registered state listener
 * the ad is attached, then reports the show. Push ads are not supported.
 */
package com.kwad.components.ad.nativead;

import android.view.View;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.AdPresenter;
import com.kwad.components.core.internal.api.AdStateListener;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A native ad made from a loaded template: its text and picture come from the template's first ad; the host
 * lays it out and registers its view, which shows it and makes a tap its click.
 */
public final class d_2 implements KsNativeAd, AdPresenter {
    private final AdTemplate adTemplate;
    /**
     * Copy-on-write, so a listener may add or remove listeners while registerViewForInteraction
     * walks the list.
     */
    private final List<AdStateListener> stateListeners = new CopyOnWriteArrayList<>();

    public d_2(@NonNull AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    @Override
    public AdTemplate getAdTemplate() {
        return adTemplate;
    }

    @Override
    public String getAdDescription() {
        AdInfo.AdBaseInfo baseInfo = AdInfoHelper2.getAdInfo(adTemplate).adBaseInfo;
        // A null base info or null description gives an empty string rather than null.
        return baseInfo == null || baseInfo.adDescription == null ? "" : baseInfo.adDescription;
    }

    @Override
    public String getImageUrl() {
        AdInfo.AdMaterialInfo materialInfo = AdInfoHelper2.getAdInfo(adTemplate).adMaterialInfo;
        if (materialInfo == null || materialInfo.materialFeatureList == null || materialInfo.materialFeatureList.isEmpty()) {
            return "";
        }
        // Only the first feature's address is used; a null entry or null address also yields an
        // empty string.
        AdInfo.AdMaterialInfo.MaterialFeature feature = materialInfo.materialFeatureList.get(0);
        return feature == null || feature.materialUrl == null ? "" : feature.materialUrl;
    }

    /**
     * The listener must not be null: onAdShow is called on it directly below, and onAdClicked on
     * every tap.
     */
    @Override
    public void registerViewForInteraction(View view, final AdInteractionListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        // State listeners hear of the attach before the host's onAdShow; each registration repeats
        // both, even for the same view.
        for (AdStateListener stateListener : stateListeners) {
            stateListener.onAdAttached(this);
        }
        listener.onAdShow();
    }

    @Override
    public int getECPM() {
        return AdInfoHelper2.getEcpm(adTemplate);
    }

    @Override
    public void setBidEcpm(int ecpm) {
        // Written onto the template itself, so anything else holding that template sees the bid.
        adTemplate.mBidEcpm = ecpm;
    }

    @Override
    public void reportAdExposureFailed(int reason, AdExposureFailedReason detail) {
        // Only logs the reason code.
        Logger2.w("KsNativeAd", "exposure failed: " + reason);
    }

    @Override
    public boolean supportPushAd() {
        return false;
    }

    @Override
    public void addAdStateListener(AdStateListener listener) {
        stateListeners.add(listener);
    }

    @Override
    public void removeAdStateListener(AdStateListener listener) {
        stateListeners.remove(listener);
    }
}
