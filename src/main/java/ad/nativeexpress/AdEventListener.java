package ad.nativeexpress;

import app.ad.nativeexpress.ApkInfoCache;
import android.text.TextUtils;
import android.view.View;

import registry.ServiceRegistry;
import app.util2.LogUtil;
import app.text.builder.format.TextBuilder;
import app.codec.Base64DecoderKt;
import com.qq.e.ads.nativ.NativeADEventListenerWithClickInfo;
import com.qq.e.comm.util.AdError;
import com.strings.decode.util.StringDecoder;

import java.util.List;

public class AdEventListener extends NativeADEventListenerWithClickInfo {
    public final AdRegisterListener loadListener;
    public final List clickViews;

    public AdEventListener(AdRegisterListener loadListener, List clickViews) {
        this.loadListener = loadListener;
        this.clickViews = clickViews;
    }

    @Override
    public void onADExposed() {
        String logMessage;
        String tag;
        if (loadListener.loadListener.item.getAdTypeKey().equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 48))) {
            loadListener.adData.setVideoMute(false);
            logMessage = Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 144) + loadListener.loadListener.item.getAdId() + Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 16) +
                    loadListener.adData.getDesc();
            tag = StringDecoder.decode(new byte[] {}, 20);
        } else {
            loadListener.adData.setVideoMute(true);
            logMessage = Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 74) + loadListener.loadListener.item.getAdId() + StringDecoder.decode(new byte[] {}, 111) +
                    loadListener.adData.getDesc();
            tag = Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 138);
        }

        LogUtil.logDebugTagged(tag, logMessage);
        loadListener.loadListener.item.markExposed();
        ApkInfoCache.flushRecords(loadListener.loadListener.item);
        String clickUrl = loadListener.adData.getApkInfoUrl();
        if (ServiceRegistry.sdkBridge == null) {
            loadListener.loadListener.item.setExposed(false);
            return;
        }

        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 216), TextBuilder.appendValue(new byte[] {}, 106, new StringBuilder(), clickUrl));
        boolean hasClickUrl = !TextUtils.isEmpty(clickUrl);
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 98), hasClickUrl + Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 65) + loadListener.loadListener.manager.isAppInstalled(ApkInfoCache.extractToken(clickUrl)));
        if (ServiceRegistry.sdkBridge.shouldReport(loadListener.loadListener.item.getAdPlace(), loadListener.loadListener.item.getAdUnitId(), false, hasClickUrl,
                loadListener.loadListener.manager.isAppInstalled(ApkInfoCache.extractToken(clickUrl)))) {
            if (clickViews.size() != 0) {
                ServiceRegistry.sdkBridge.showAdView((View)clickViews.get(0), loadListener.loadListener.item.getAdId(), loadListener.loadListener.item.getAdPlace(),
                        loadListener.loadListener.item.getAdUnitId());
            }

            loadListener.loadListener.item.setExposed(true);
        }
    }

    @Override
    public void onADClicked(View view) {
        if (clickViews.size() != 0) {
            View clickView = (View)clickViews.get(0);
            if (clickView != null) {
                clickView.setTag(StringDecoder.decode(new byte[] {}, 182)); // 标记点击
            }
        }

        if (loadListener.nativeData.getAdItem() != null) {
            String logTag;
            String logMessage;
            if (loadListener.nativeData.getAdItem().isReportable()) {
                loadListener.nativeData.getAdItem().setExtra(StringDecoder.decode(new byte[] {}, 12), StringDecoder.decode(new byte[] {}, 87));
                logMessage = TextBuilder.appendKey(new byte[] {}, 123, new StringBuilder().append(NativeAdManager.getTagPrefix(loadListener.loadListener.manager)));
                logTag = Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 79);
            } else {
                loadListener.nativeData.getAdItem().setExtra(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 48), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 218));
                logMessage = TextBuilder.appendLabel(new byte[] {}, 243, new StringBuilder().append(NativeAdManager.getTagPrefix(loadListener.loadListener.manager)));
                logTag = Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 73);
            }

            LogUtil.logDebug(logTag, logMessage);
            loadListener.nativeData.getAdItem().reportClick();
        } else {
            LogUtil.logDebug(StringDecoder.decode(new byte[] {}, 66),
                    TextBuilder.appendKey(new byte[] {}, 215, new StringBuilder().append(NativeAdManager.getTagPrefix(loadListener.loadListener.manager))));
        }
    }

    @Override
    public void onADError(AdError adError) {
        LogUtil.logDebug(StringDecoder.decode(new byte[] {}, 12), StringDecoder.decode(new byte[] {}, 32) + adError.getErrorMsg());
    }

    @Override
    public void onADStatusChanged() {
        NativeAdManager.handleAppStatus(loadListener.loadListener.manager, loadListener.adData, loadListener.nativeData);
    }
}
