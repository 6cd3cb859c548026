package com.kwad.components.core.request;

import androidx.annotation.Nullable;

import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.ApiUrls;
import com.kwad.sdk.core.network.BaseRequest;

import java.util.List;

import org.json.JSONArray;

/**
 * An ad request: the placement asked for, the ids of ads already held (so the server sends others), whether the
 * request bids, and the bid answer it carries.
 */
public class AdRequest extends BaseRequest {
    public AdRequest(ImpInfo impInfo, @Nullable List<String> cachedAdIds, boolean needBidRequest, @Nullable String bidResponse) {
        JSONArray impInfos = new JSONArray();
        impInfos.put(impInfo.toJson());
        putBody("impInfo", impInfos);
        if (cachedAdIds != null) {
            putBody("cachedAdIds", new JSONArray(cachedAdIds));
        }
        putBody("needBidRequest", needBidRequest);
        if (bidResponse != null) {
            putBody("bidResponse", bidResponse);
        }
    }

    public void setRequestMode(int requestMode) {
        putBody("requestMode", requestMode);
    }

    @Override
    public String getUrl() {
        return ApiUrls.getAdRequestUrl();
    }
}
