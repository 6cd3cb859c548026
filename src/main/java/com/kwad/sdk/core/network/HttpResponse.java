package com.kwad.sdk.core.network;

/**
 * The answer to an HTTP request: the SDK's result code (the status, or a {@link NetworkError} code), the HTTP
 * status, the body text and the exception a failed request ended with.
 */
public final class HttpResponse {
    public int code;
    public int statusCode = -1;
    public String body;
    public Exception exception;
}
