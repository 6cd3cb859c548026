package com.kwad.sdk.components;

/**
 * The developer tools component; registered only in debug builds of the SDK.
 */
public interface DevelopMangerComponents {
}
