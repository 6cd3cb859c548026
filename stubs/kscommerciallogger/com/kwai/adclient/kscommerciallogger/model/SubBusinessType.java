// Stand-in for the closed commercial logger's sub-business type: a named value.
package com.kwai.adclient.kscommerciallogger.model;

import androidx.annotation.NonNull;

public final class SubBusinessType {
    public static final SubBusinessType OTHER = new SubBusinessType("OTHER");

    public final String value;

    public SubBusinessType(String value) {
        this.value = value;
    }

    @NonNull
    @Override
    public String toString() {
        return value;
    }
}
