package com.kwad.sdk.service.api;

/**
 * Receives the exceptions the SDK caught.
 */
public interface ExceptionReporter {
    void gatherException(Throwable t);
}
