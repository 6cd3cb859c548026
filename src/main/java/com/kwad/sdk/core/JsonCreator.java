package com.kwad.sdk.core;

/**
 * Makes the empty model a JSON text is read into.
 */
public interface JsonCreator<T extends JsonModel> {
    T createModel();
}
