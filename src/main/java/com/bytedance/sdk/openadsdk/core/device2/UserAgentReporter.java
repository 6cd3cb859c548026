/*
 * Reads the user agent from a newly created web view, sanitizes it, stores it through AdUtils and
 * caches the stored value in SettingsCache; any exception skips the remaining steps.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.cache3.SettingsCache;

public final class UserAgentReporter implements Runnable {

    @Override
    public void run() {
        try {
            SSWebView webView = new SSWebView(SdkContext.getContext());
            AdUtils.setUserAgent(AdUtils.sanitizeString(webView.getUserAgentString()));
            SettingsCache.getInstance().putCachedString(O.ooO0OOoO(new byte[]{}, 129), AdUtils.getUserAgent());
        } catch (Exception ignored) {
        }
    }

}
