/*
 * Initializes the headline ad SDK for an app id and skips the call when the SDK already reports a
 * successful init for that same id. One shared instance, created lazily under the class lock,
 * remembers the last id used. initSdk is synchronized, so two callers cannot run init at once.
 */
package app.ads.feed;

import android.content.Context;
import android.text.TextUtils;

import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.ads.manager.AdManager2;
import app.pkginfo.PackageUtils;
import app.util2.LogUtil;

/**
 * Starts the headline ad SDK once, with the app id the ad source names.
 */
public class AdSdkInitializer {

    private static AdSdkInitializer instance;
    private String appId;

    public static synchronized AdSdkInitializer getInstance() {
        if (instance == null) {
            instance = new AdSdkInitializer();
        }
        return instance;
    }

    public synchronized void initSdk(String appId) {
        if (TTAdSdk.isInitSuccess() && TextUtils.equals(this.appId, appId)) {
            return;
        }
        Context context = AdManager2.getInstance().getApplication();
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(appId)
                .appName(String.valueOf(PackageUtils.INSTANCE.getAppName(context)))
                .build());
        // The id is stored only after init returns, so an exception thrown by init leaves the old
        // id in place and the next call tries again.
        this.appId = appId;
        LogUtil.logDebug(HeadlineAdAdapter.TAG, "sdk init " + appId);
    }
}
