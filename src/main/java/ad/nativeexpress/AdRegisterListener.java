package ad.nativeexpress;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.core.nativead.AdClickTargets;
import app.ads.core.nativead.NativeAdData;
import app.ads.core.nativead.ViewBinder;
import app.util2.LogUtil;
import app.codec.Base64DecoderKt;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.strings.decode.util.StringDecoder;

import java.util.List;

public class AdRegisterListener implements AdClickTargets.AdShowListener {

    public final NativeUnifiedADData adData;
    public final NativeAdData nativeData;
    public final NativeAdLoadListener loadListener;

    public AdRegisterListener(NativeAdLoadListener loadListener, NativeUnifiedADData adData, NativeAdData nativeData) {
        this.loadListener = loadListener;
        this.adData = adData;
        this.nativeData = nativeData;
    }

    @Override
    public void registerAd(ViewBinder resolver, List<View> clickViews, FrameLayout.LayoutParams awakeDialogParams) {
        View containerView = resolver.getRootView();
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 243), StringDecoder.decode(new byte[] {}, 114));

        if (loadListener.item.isBidding()) {
            adData.sendWinNotification(adData.getECPM());
        }

        adData.setNativeAdEventListener(new AdEventListener(this, clickViews));
        boolean isDetached = containerView.getParent() == null;
        if (!isDetached) {
            NativeAdManager.bindAdView(loadListener.manager, (ViewGroup)containerView, clickViews, adData, loadListener.item, nativeData);
        } else {
            // 视图尚未挂载时延迟重试绑定
            containerView.postDelayed(new ExposureRetryTask(this, containerView, clickViews), 200);
        }
    }
}
