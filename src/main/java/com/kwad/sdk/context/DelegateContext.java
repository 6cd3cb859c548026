package com.kwad.sdk.context;

import android.content.Context;

/**
 * A context the SDK wrapped around another.
 */
public interface DelegateContext {
    Context getDelegatedContext();
}
