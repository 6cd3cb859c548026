// Stand-in for the Kuaishou ad SDK public API: a context the SDK loader made around the host's.
package com.kwad.sdk.api.core;

import android.content.Context;

public interface ResContext {
    Context getDelegatedContext();
}
