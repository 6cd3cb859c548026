/*
 * Adds back and card URLs, an extra string and a value to the common ad fields, with setters that
 * return this for chaining.
 */
package com.kwad.sdk.commercial.adinfo;

import com.kwad.sdk.commercial.c.AdCommercialInfo;

/**
 * The message of a filtered-ad report.
 */
public class AdInfoBuilder extends AdCommercialInfo {
    public String backUrl;
    public String cardUrl;
    public String extra;
    public String value;

    /**
     * The inherited setErrorCode and setErrorMsg return AdCommercialInfo, so call them after this
     * class's setters in a chain.
     */
    public static AdInfoBuilder create() {
        return new AdInfoBuilder();
    }

    public AdInfoBuilder setValue(String value) {
        this.value = value;
        return this;
    }

    public AdInfoBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public AdInfoBuilder setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
        return this;
    }

    public AdInfoBuilder setBackUrl(String backUrl) {
        this.backUrl = backUrl;
        return this;
    }
}
