// Stand-in for the SDK's helper over the device makers' OAID library (MSA SDK 1.0): that library is not in this build,
// so it is never supported here and no OAID comes from it.
package com.kwad.sdk.oaid;

import android.content.Context;

public final class OADIDSDKHelper {
    private OADIDSDKHelper() {
    }

    public interface OaidCallback {
        void onOaidResult(String oaid);
    }

    public static boolean isSupport() {
        return false;
    }

    /** Tells the callback the OAID the library read: none without the library. */
    public static void getOAId(Context context, OaidCallback callback) {
        if (callback != null) {
            callback.onOaidResult("");
        }
    }
}
