package com.kwad.sdk.matrix;

/**
 * The SDK's matrix component (the offline config's activity records); its parts log under its name.
 */
public final class MatrixComponent {
    private MatrixComponent() {
    }
}
