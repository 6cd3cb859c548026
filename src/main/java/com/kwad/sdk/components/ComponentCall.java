package com.kwad.sdk.components;

import androidx.annotation.Nullable;

/**
 * A call a component answers, with the arguments its caller passes.
 */
public interface ComponentCall {
    Object call(@Nullable Object... args);
}
