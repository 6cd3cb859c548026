package com.kwad.sdk.export.proxy;

/**
 * Writes a request's form parts.
 */
public interface AdHttpBodyBuilder {
    void buildFormData(AdHttpFormDataBuilder builder);
}
