/*
 * Collects an ad load's impression info, bid flag and two listeners through chained setters that
 * each return this. build then passes the current values to a new AdLoadParams.
 */
package com.kwad.components.core.request.model.builder;

import com.kwad.components.core.request.AdRequestListener;
import com.kwad.components.core.request.AdResultListener;
import com.kwad.components.core.request.model.AdLoadParams;
import com.kwad.components.core.request.model.ImpInfo;

/**
 * Builds the parameters of an ad load.
 */
public final class AdRequestBuilder {
    private ImpInfo impInfo;
    /**
     * Stays false unless setNeedBidRequest is called.
     */
    private boolean needBidRequest;
    private AdRequestListener requestListener;
    private AdResultListener resultListener;

    public AdRequestBuilder setImpInfo(ImpInfo impInfo) {
        this.impInfo = impInfo;
        return this;
    }

    public AdRequestBuilder setNeedBidRequest(boolean needBidRequest) {
        this.needBidRequest = needBidRequest;
        return this;
    }

    public AdRequestBuilder setRequestListener(AdRequestListener requestListener) {
        this.requestListener = requestListener;
        return this;
    }

    public AdRequestBuilder setResultListener(AdResultListener resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    /**
     * Nothing is checked here: unset fields reach AdLoadParams as null, and a null ImpInfo only
     * fails later, in getPosId. Each call creates a new object.
     */
    public AdLoadParams build() {
        return new AdLoadParams(impInfo, needBidRequest, requestListener, resultListener);
    }
}
