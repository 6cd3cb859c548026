/*
 * A JSON report message about loading hybrid web content. It records scene, H5 version, load type,
 * state, interval, failure state and reason, page URL and package URL.
 */
package com.kwad.sdk.commercial.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class HybridLoadMsg extends BaseJsonModel {
    public String sceneId;
    public String h5Version;
    public int loadType;
    public int state;
    /**
     * The interval is held as a string, so a duration must be formatted before it is set.
     */
    public String interval;
    public int failState;
    public String failReason;
    public String url;
    public String packageUrl;

    /**
     * Each setter stores one field and returns this, so a message is built in one chain, e.g. new
     * HybridLoadMsg().setSceneId(id).setState(1). There is no create factory.
     */
    public HybridLoadMsg setSceneId(String sceneId) {
        this.sceneId = sceneId;
        return this;
    }

    public HybridLoadMsg setH5Version(String h5Version) {
        this.h5Version = h5Version;
        return this;
    }

    public HybridLoadMsg setLoadType(int loadType) {
        this.loadType = loadType;
        return this;
    }

    public HybridLoadMsg setState(int state) {
        this.state = state;
        return this;
    }

    public HybridLoadMsg setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
        return this;
    }

    public HybridLoadMsg setInterval(String interval) {
        this.interval = interval;
        return this;
    }

    public HybridLoadMsg setFailState(int failState) {
        this.failState = failState;
        return this;
    }

    public HybridLoadMsg setFailReason(String failReason) {
        this.failReason = failReason;
        return this;
    }

    public HybridLoadMsg setUrl(String url) {
        this.url = url;
        return this;
    }
}
