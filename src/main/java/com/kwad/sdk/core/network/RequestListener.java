package com.kwad.sdk.core.network;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.model.BaseResultData;

/**
 * Told how a request ended: the parsed result, or the error code and message.
 */
public interface RequestListener {
    void onSuccess(@NonNull BaseRequest request, @NonNull BaseResultData resultData);

    void onError(@NonNull BaseRequest request, int errorCode, String errorMsg);
}
