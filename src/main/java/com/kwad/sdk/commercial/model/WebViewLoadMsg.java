/*
 * Describes one web page load as a JSON model: its URL, an integer state, interval and cost time
 * kept as strings, and a failure reason.
 */
package com.kwad.sdk.commercial.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class WebViewLoadMsg extends BaseJsonModel {
    public String url;
    public int state;
    public String interval;
    public String failReason;
    public String costTime;

    /**
     * Each setter stores its argument unchanged and returns this instance, so calls chain, as in
     * new WebViewLoadMsg().setUrl(url).setState(state).
     */
    public WebViewLoadMsg setUrl(String url) {
        this.url = url;
        return this;
    }

    public WebViewLoadMsg setState(int state) {
        this.state = state;
        return this;
    }

    public WebViewLoadMsg setCostTime(String costTime) {
        this.costTime = costTime;
        return this;
    }

    public WebViewLoadMsg setInterval(String interval) {
        this.interval = interval;
        return this;
    }

    public WebViewLoadMsg setFailReason(String failReason) {
        this.failReason = failReason;
        return this;
    }
}
