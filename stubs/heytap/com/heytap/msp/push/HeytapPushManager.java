// Stand-in for the HeyTap (OPPO) push SDK's HeytapPushManager (not served by any registry): no push service is reached.
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {
    public static void init(Context ctx, boolean needLog) {
    }
}
