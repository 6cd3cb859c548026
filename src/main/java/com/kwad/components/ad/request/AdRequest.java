/*
 * Ad request whose body BaseAdRequest builds from the RequestModel, plus a millisecond timestamp
 * taken at construction, not at send time.
 */
package com.kwad.components.ad.request;

import com.OO.OOO.oo.O;
import com.kwad.sdk.ApiUrls;

public final class AdRequest extends com.kwad.components.core.request.BaseAdRequest {
    public AdRequest(com.kwad.sdk.core.request.model.RequestModel requestModel) {
        super(requestModel);
        putBody(O.ooO0OOoO(new byte[]{}, 174), System.currentTimeMillis());
    }

    @Override
    public final String getUrl() {
        return ApiUrls.getAdRequestUrl();
    }
}
