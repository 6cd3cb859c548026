/*
 * Initializes the ad SDK when a message arrives, combining the app id fixed at construction with
 * the id carried by the message. onMessage posts the work with a one-second delay; the posted
 * runnable builds a BDAdConfig with extra parameters, both ids, download dialog settings and a
 * listener that only logs success or failure. It then starts initialization. Nothing guards
 * against repeats, so each message builds and initializes a new config.
 */
package ad.bidding.express;

import app.codec.Base64Decoder;
import app.ads.manager.AdManager2;
import app.platform.MessageCallback;
import app.util2.LogUtil;
import app.util2.MainThread2;

import com.codec.strings.util.StringDecoder;
import com.app.shell.BaiduAdapter;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;

public class SdkInitializer implements MessageCallback {
    public final String appId;

    public SdkInitializer(String appId) {
        this.appId = appId;
    }

    @Override
    public void onMessage(final String wxAppId) {
        // The runnable runs 1000 ms after the message arrives, not at once.
        MainThread2.postDelayed2(new Runnable() {
            @Override
            public void run() {
                BDAdConfig config = new BDAdConfig.Builder()
                        .putExtraParam(Base64Decoder.decodeAndDecrypt(new byte[]{}, 224), StringDecoder.decodeString(new byte[]{}, 224))
                        .putExtraParam(StringDecoder.decodeString(new byte[]{}, 117), StringDecoder.decodeString(new byte[]{}, 67))
                        .setAppsid(appId)
                        .setWXAppid(wxAppId)
                        .setDialogParams(new BDDialogParams.Builder()
                                .setDlDialogType(0)
                                .setDlDialogAnimStyle(3)
                                .build())
                        .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                            @Override
                            public void fail() {
                                LogUtil.logDebugText(StringDecoder.decodeString(new byte[]{}, 181), Base64Decoder.decodeAndDecrypt(new byte[]{}, 157));
                            }

                            @Override
                            public void success() {
                                LogUtil.logDebugText(Base64Decoder.decodeAndDecrypt(new byte[]{}, 179), Base64Decoder.decodeAndDecrypt(new byte[]{}, 86));
                            }
                        })
                        .build(AdManager2.getInstance().getApplication());
                LogUtil.logDebug(BaiduAdapter.TAG, Base64Decoder.decodeAndDecrypt(new byte[]{}, 48) + wxAppId);
                // init runs only after the config is fully built and logged, so the listener is
                // attached before initialization starts.
                config.init();
            }
        }, 1000L);
    }
}
