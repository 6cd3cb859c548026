// Stand-in for the HeyTap (OPPO) push SDK's HeytapPushManager (not served by any registry): init keeps the context and log switch; no push service is reached.
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {
    private static Context context;
    private static boolean logEnabled;

    public static void init(Context ctx, boolean needLog) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        logEnabled = needLog;
    }
}
