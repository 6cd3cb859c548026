/*
 * A JSON model of a feed page's load and render: status codes, ad count, durations of loading
 * data, loading resources, rendering and converting, the actual and expected render type, extra
 * message, callback type and one entry per material.
 */
package com.kwad.components.ad.feed.monitor;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import java.util.List;

@KsJson
public class FeedPageInfo extends BaseJsonModel {
    public int status;
    public int loadStatus;
    public int adNum;
    public int type;
    public long loadType;
    public long loadDataDuration;
    public long resourceLoadDuration;
    public int materialType;
    public String materialUrl;
    public long renderDuration;
    public int renderType;
    public int expectedRenderType;
    public long convertDuration;
    public String extMsg;
    public String abParams;
    public int callbackType;
    public List<FeedPageInfo.MaterialInfo> materialInfoList;

    /**
     * One material of the page, kept in materialInfoList: its type, address and creative id.
     */
    @KsJson
    public static class MaterialInfo extends BaseJsonModel {
        public int materialType;
        public String materialUrl;
        public long creativeId;
    }
}
