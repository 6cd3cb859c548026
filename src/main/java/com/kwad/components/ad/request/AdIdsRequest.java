/*
 * Builds a network request whose body carries the caller's string and a list of strings serialized
 * as a JSON array, sent to the URL from ApiUrls.getAdIdsRequestUrl(). The base body adds fixed
 * entries plus the API version name and code read from AppContextService. The base header adds one
 * entry, and only when debug mode is enabled.
 */
package com.kwad.components.ad.request;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.kwad.framework.config.FrameworkConfig;
import com.kwad.sdk.ApiUrls;
import com.kwad.sdk.components.ComponentManager;
import com.kwad.sdk.components.DevelopMangerComponents;
import com.kwad.sdk.core.network.BaseRequest;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppContextService;

import java.util.List;

import org.json.JSONArray;

public final class AdIdsRequest extends BaseRequest {
    public AdIdsRequest(String str, List<String> list) {
        putBody(ooO0OOoO.ooO0OOoO(new byte[]{}, 137), str);
        // The list goes into the body as one JSON array value, so its order is kept.
        JSONArray jSONArray = new JSONArray(list);
        putBody(O.ooO0OOoO(new byte[]{}, 85), jSONArray);
    }

    @Override
    public final void buildBaseBody() {
        putBody(ooO0OOoO.ooO0OOoO(new byte[]{}, 37), ooO0OOoO.ooO0OOoO(new byte[]{}, 238));
        putBody(O.ooO0OOoO(new byte[]{}, 144), O.ooO0OOoO(new byte[]{}, 68));
        putBody(ooO0OOoO.ooO0OOoO(new byte[]{}, 194), 3037605);
        // The version name and code are looked up each time the base body is built, so they
        // reflect the current AppContextService.
        putBody(ooO0OOoO.ooO0OOoO(new byte[]{}, 120), ServiceProvider.get(AppContextService.class).getApiVersion());
        putBody(O.ooO0OOoO(new byte[]{}, 189), ServiceProvider.get(AppContextService.class).getApiVersionCode());
        putBody(O.ooO0OOoO(new byte[]{}, 113), 1);
    }

    @Override
    public final void buildBaseHeader() {
        // With debug mode off, no base headers are added at all.
        if (FrameworkConfig.debugEnabled) {
            ComponentManager.get(DevelopMangerComponents.class);
            addHeader(O.ooO0OOoO(new byte[]{}, 19), O.ooO0OOoO(new byte[]{}, 6));
        }
    }

    @Override
    public final String getUrl() {
        return ApiUrls.getAdIdsRequestUrl();
    }
}
