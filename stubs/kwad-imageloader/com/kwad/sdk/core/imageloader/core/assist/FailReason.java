// Stand-in for the SDK's closed image loader: why a picture did not load.
package com.kwad.sdk.core.imageloader.core.assist;

public class FailReason {
}
