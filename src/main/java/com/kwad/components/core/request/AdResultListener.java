package com.kwad.components.core.request;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.model.AdResultData;

/**
 * Told the ads an ad load got, and whether they came from the cache.
 */
public interface AdResultListener {
    void onSuccess(@NonNull AdResultData adResultData, boolean isCache);

    void onError(int errorCode, String errorMsg);
}
