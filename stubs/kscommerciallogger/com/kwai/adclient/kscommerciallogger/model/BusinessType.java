// Stand-in for the closed commercial logger's business type: a named value.
package com.kwai.adclient.kscommerciallogger.model;

import androidx.annotation.NonNull;

public final class BusinessType {
    public static final BusinessType OTHER = new BusinessType("OTHER");
    public static final BusinessType AD_INTERSTITIAL = new BusinessType("AD_INTERSTITIAL");

    public final String value;

    public BusinessType(String value) {
        this.value = value;
    }

    @NonNull
    @Override
    public String toString() {
        return value;
    }
}
