/*
 * Carries one ad load's settings from AdRequestBuilder to the loader. The impression info, the bid
 * flag and the two optional listeners are fixed at construction. The loader type is the only field
 * that can change, through setLoaderType.
 */
package com.kwad.components.core.request.model;

import androidx.annotation.Nullable;

import com.kwad.components.core.request.AdRequestListener;
import com.kwad.components.core.request.AdResultListener;

/**
 * One ad load: what is asked for, whether it bids, who hears of it, and which cache loader serves it.
 */
public final class AdLoadParams {
    public final ImpInfo requestInfo;
    public final boolean needBidRequest;
    @Nullable
    private final AdRequestListener requestListener;
    @Nullable
    private final AdResultListener resultListener;
    /**
     * Null until setLoaderType is called; getLoadType returns it unchanged.
     */
    private String loaderType;

    public AdLoadParams(ImpInfo requestInfo, boolean needBidRequest, @Nullable AdRequestListener requestListener,
                 @Nullable AdResultListener resultListener) {
        this.requestInfo = requestInfo;
        this.needBidRequest = needBidRequest;
        this.requestListener = requestListener;
        this.resultListener = resultListener;
    }

    /**
     * Reads the placement id straight from the impression info, so requestInfo must not be null
     * here.
     */
    public long getPosId() {
        return requestInfo.posId;
    }

    @Nullable
    public AdRequestListener getListener() {
        return requestListener;
    }

    @Nullable
    public AdResultListener getResultListener() {
        return resultListener;
    }

    public void setLoaderType(String loaderType) {
        this.loaderType = loaderType;
    }

    public String getLoadType() {
        return loaderType;
    }
}
