/*
 * Adds a message, an action and two string values to the shared commercial info; create() starts
 * an instance and two chained setters fill the action and message.
 */
package com.kwad.sdk.commercial.response;

import com.kwad.sdk.commercial.c.AdCommercialInfo;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class CommercialConfigInfo extends AdCommercialInfo {
    public String message;
    public String action;
    public String primaryValue;
    public String secondaryValue;

    public static CommercialConfigInfo create() {
        return new CommercialConfigInfo();
    }

    /**
     * Only action and message have setters; primaryValue and secondaryValue are assigned directly
     * or keep null.
     */
    public CommercialConfigInfo setAction(String action) {
        this.action = action;
        return this;
    }

    public CommercialConfigInfo setMessage(String message) {
        this.message = message;
        return this;
    }
}
