/*
 * Every method except report returns a Reporter, so callers can chain timing marks and field
 * setters into one expression that ends with report. The stage marks come in start and end pairs
 * around sending, the response and receiving.
 */
package com.kwad.sdk.core.network.metrics;

/**
 * Records the stages and outcome of one request, then reports them.
 */
public interface Reporter {
    Reporter startTiming();

    Reporter endSend();

    Reporter computeSend();

    Reporter endResponse();

    Reporter recordFirstPacket();

    Reporter startReceive();

    Reporter endReceive();

    Reporter setCost(long duration);

    Reporter setHttpStatus(int httpCode);

    Reporter markSuccess(int status);

    Reporter setResultCode(int result);

    Reporter setErrorType(int type);

    Reporter setUrlValue(String url);

    Reporter setHostValue(String url);

    Reporter setErrorValue(String msg);

    Reporter setRequestIdValue(String requestId);

    Reporter setContentTypeValue(String contentType);

    void report();
}
