/*
 * Holds a nested JSON model for a list of live messages; each item, itself a nested model, pairs a
 * user name with the message content.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import java.util.List;

public class WebCardRegisterLiveMessageListener {

    @KsJson
    public static class AdLiveMessageInfoList extends BaseJsonModel {
        public List<WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo> adLiveMessageInfos;

        @KsJson
        public static class AdLiveMessageItemInfo extends BaseJsonModel {
            public String userName;
            public String content;
        }
    }
}
