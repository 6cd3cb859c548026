package com.kwad.sdk.callback;

/**
 * Receives a result.
 */
public interface ResultCallback<T> {
    void accept(T result);
}
