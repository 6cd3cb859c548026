// Stand-in for the Kuaishou ad SDK public API's context wrapper: no plugin resources are loaded, contexts stay as given.
package com.kwad.sdk.api.loader;

import android.content.Context;

public final class Wrapper {
    private Wrapper() {
    }

    public static Context wrapContextIfNeed(Context context) {
        return context;
    }

    public static void onDestroy(Context context) {
    }
}
