package com.kwad.components.core.request;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.model.AdResultData;

/**
 * Told the answer of an ad request, or why there is none.
 */
public interface RequestCallback {
    void onSuccess(@NonNull AdResultData adResultData);

    void onError(int errorCode, String errorMsg);
}
