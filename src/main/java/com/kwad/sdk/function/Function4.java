package com.kwad.sdk.function;

/**
 * A one-argument function.
 */
public interface Function4 {
    Object apply(Object object);
}
