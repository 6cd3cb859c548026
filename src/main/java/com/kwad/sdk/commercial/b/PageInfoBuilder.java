/*
 * Adds page source, page name, index, event type and count to the common ad fields for page
 * reports, with setters that return this.
 */
package com.kwad.sdk.commercial.b;

import com.kwad.sdk.commercial.c.AdCommercialInfo;

/**
 * The message of a page report.
 */
public class PageInfoBuilder extends AdCommercialInfo {
    public String pageSource;
    public String pageName;
    public int index;
    public int eventType;
    public int count;

    public static PageInfoBuilder create() {
        return new PageInfoBuilder();
    }

    public PageInfoBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * Overrides the inherited error setters only to narrow the return type, which keeps the chain
     * typed as PageInfoBuilder. The values still land in the base errorCode and errorMsg fields.
     */
    public PageInfoBuilder setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public PageInfoBuilder setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public PageInfoBuilder setEventType(int eventType) {
        this.eventType = eventType;
        return this;
    }

    public PageInfoBuilder setIndex(int index) {
        this.index = index;
        return this;
    }

    public PageInfoBuilder setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public PageInfoBuilder setPageSource(String pageSource) {
        this.pageSource = pageSource;
        return this;
    }
}
