/*
 * Connects the AppLog analytics SDK to the host's AnalyticsAdapter callbacks. init runs a one-time
 * setup that reads an app id from manifest metadata through the ads manager's context, builds an
 * InitConfig, and then starts BDConvert and AppLog. Resume and pause are forwarded to AppLog only
 * while launched is true. The event, pay, create, destroy and activity-result callbacks do
 * nothing.
 */
package com.bellanix.bksqq;

import app.codec.Base64DecoderKt;
import app.util2.LogUtil;
import app.util2.AndroidUtil;
import app.ads.core.AdsSdkManager;
import O0000.ooOoo0O0.event.AnalyticsAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.shield.runtime.strings.StringDecoder;
import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.bellanix.device.DeviceInfo;

import java.util.HashMap;

public class AppLogAdapter extends AnalyticsAdapter {

    private String TAG = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 15);
    private boolean launched = false;

    /**
     * Guards init so that initSDK runs at most once per adapter instance, however often init is
     * called.
     */
    private boolean inited = false;

    private void initSDK() {
        try {
            String appId;
            appId = AndroidUtil
                    .getMetaData(AdsSdkManager.sharedInstance().getContext(), StringDecoder.decode(new byte[]{}, 184));
            // An empty app id logs an error and skips SDK setup. A null id would throw on length()
            // and be swallowed by the catch below.
            if (!(appId.length() > 0)) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, 155));
                return;
            }

            // SDK logging is enabled only when the stored int equals 1; any other value, such as
            // 0, leaves it off.
            boolean isDebug = DeviceInfo.getStoredInt() == 1;
            LogUtil.logDebugTagged(TAG, StringDecoder.decode(new byte[]{}, 215) + isDebug);
            InitConfig config = new InitConfig(appId, StringDecoder.decode(new byte[]{}, 132));
            config.setUriConfig(0);
            config.setLogEnable(isDebug);
            config.setEnablePlay(true);
            // Routes the SDK's own log lines through LogUtil.logDebug under this adapter's tag,
            // with a prefix; the throwable argument is not logged.
            config.setLogger(new ILogger() {
                @Override
                public void log(String s, Throwable throwable) {
                    LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 222) + s);
                }
            });
            // BDConvert receives AppLog.getInstance() before AppLog.init is called with the
            // prepared config.
            BDConvert.getInstance().init(AdsSdkManager.sharedInstance().getContext(), AppLog.getInstance());
            AppLog.init(AdsSdkManager.sharedInstance().getContext(), config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean init(Context context) {
        if (!inited) {
            inited = true;
            initSDK();
        }
        // Reports success even when setup returned early or failed.
        return true;
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int i, int i1, Intent intent) {

    }

    @Override
    public void onResume(Activity activity) {
        // launched starts false, so nothing is forwarded until it is set to true.
        if (launched) {
            AppLog.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (launched) {
            AppLog.onPause(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void event(Context context, String label, String action) {

    }

    @Override
    public void event(Context context, String label) {

    }

    @Override
    public void event(Context context, String label, HashMap<String, String> map) {

    }

    @Override
    public void pay(double count, double order, int pay) {

    }

    @Override
    public void pay(double count, String way, int currencyType, double order, int pay) {

    }
}
