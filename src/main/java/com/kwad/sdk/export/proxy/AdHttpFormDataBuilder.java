package com.kwad.sdk.export.proxy;

/**
 * Takes the parts of a multipart form.
 */
public interface AdHttpFormDataBuilder {
    void addFormDataPart(String name, String value);

    void addFormDataPart(String name, String fileName, String contentType, byte[] content);
}
