package com.qq.e.comm.managers.devtool;

import android.content.Context;
import android.text.TextUtils;

import com.strings.codec.util.StringDecoder;

public class DevTools {
    public String demoGameUrl;

    /**
     * Returns the pending demo game URL and clears it, so it is handed out only once.
     */
    public String getDemoGameUrl() {
        String url = this.demoGameUrl;
        demoGameUrl = null;
        return url;
    }

    /**
     * Stores the URL only when the calling app's package name matches the expected one.
     */
    public void testDemoGame(Context context, String gameUrl) {
        if (TextUtils.isEmpty(gameUrl)) {
            return;
        }
        String pkName = context.getPackageName();
        if (!pkName.equals(StringDecoder.decode(new byte[]{}, 91))) {
            return;
        }
        demoGameUrl = gameUrl;
    }
}
