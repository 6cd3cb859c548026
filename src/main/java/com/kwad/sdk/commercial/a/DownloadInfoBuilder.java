/*
 * Adds install user, install source, event type and duration to the common ad fields for download
 * and install reports. Every setter returns this so calls chain.
 */
package com.kwad.sdk.commercial.a;

import com.kwad.sdk.commercial.c.AdCommercialInfo;

/**
 * The message of a download or install report.
 */
public class DownloadInfoBuilder extends AdCommercialInfo {
    public int installUser;
    public int installSource;
    public int eventType;
    public long duration;

    public static DownloadInfoBuilder create() {
        return new DownloadInfoBuilder();
    }

    public DownloadInfoBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Overrides the base setter only to return DownloadInfoBuilder, so the chain keeps access to
     * this class's setters. The value goes into the inherited errorCode field.
     */
    public DownloadInfoBuilder setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public DownloadInfoBuilder setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public DownloadInfoBuilder setEventType(int eventType) {
        this.eventType = eventType;
        return this;
    }

    public DownloadInfoBuilder setInstallSource(int installSource) {
        this.installSource = installSource;
        return this;
    }

    public DownloadInfoBuilder setInstallUser(int installUser) {
        this.installUser = installUser;
        return this;
    }
}
