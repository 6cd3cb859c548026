/*
 * Holds a nested JSON model for one live shop item: its status, title, link and price, with the
 * price kept as a string.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class WebCardRegisterLiveShopListener {

    @KsJson
    public static class AdLiveItemShopInfo extends BaseJsonModel {
        public int status;
        public String title;
        public String url;
        public String price;
    }
}
