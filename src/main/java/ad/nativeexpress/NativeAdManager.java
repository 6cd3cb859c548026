package ad.nativeexpress;

import app.ad.nativeexpress.ApkInfoCache;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.ads.core.nativead.NativeAdData;
import app.box.ad.PreloadManager;
import registry.ServiceRegistry;
import app.util2.LogUtil;
import app.text.builder.format.TextBuilder;
import app.codec.Base64DecoderKt;
import com.cxt.bdjyyb.R;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.strings.decode.util.StringDecoder;
import com.trl.AdOverlayView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class NativeAdManager {

    private final SparseArray<NativeUnifiedADData> adCache = new SparseArray<>();
    private String tagPrefix = StringDecoder.decode(new byte[] {}, 134);

    private float aspectRatio = 1.0f;

    public static float setAspectRatio(NativeAdManager manager, float aspectRatio) {
        manager.aspectRatio = aspectRatio;
        return aspectRatio;
    }

    // 按百分比重设位图每个像素的透明度
    public static Bitmap setBitmapAlpha(Bitmap bitmap, int alphaPercent) {
        int width = bitmap.getWidth();
        int pixelCount = bitmap.getHeight() * width;
        int[] pixels = new int[pixelCount];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int alpha = alphaPercent * 255 / 100;
        for (int i = 0; i < pixelCount; i++) {
            pixels[i] = alpha << 24 | pixels[i] & 0xffffff;
        }
        return Bitmap.createBitmap(pixels, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    }

    public static SparseArray getAdCache(NativeAdManager manager) {
        return manager.adCache;
    }

    public static void bindAdView(NativeAdManager manager, ViewGroup hostView, List clickViews, NativeUnifiedADData adData, AdItem adItem, NativeAdData nativeAdData) {
        manager.renderAdView(hostView, clickViews, adData, adItem, nativeAdData);
    }

    public static void handleAppStatus(NativeAdManager manager, NativeUnifiedADData adData, NativeAdData nativeAdData) {
        manager.updateAppStatus(adData, nativeAdData);
    }

    public static float getAspectRatio(NativeAdManager manager) {
        return manager.aspectRatio;
    }

    public static String getTagPrefix(NativeAdManager manager) {
        return manager.tagPrefix;
    }

    // 检测应用是否安装
    public boolean isAppInstalled(String clickUrl) {
        if (TextUtils.isEmpty(clickUrl)) {
            return false;
        }

        if (ServiceRegistry.sdkBridge != null && ApkInfoCache.seenUrls.containsKey(clickUrl)) {
            String pkg = ApkInfoCache.seenUrls.get(clickUrl);
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[] {}, 32), TextBuilder.appendValue(new byte[] {}, 64, new StringBuilder(), pkg));
            return !TextUtils.isEmpty(pkg) && ServiceRegistry.sdkBridge != null && ServiceRegistry.sdkBridge.isInstalled(pkg);
        } else {
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[] {}, 15), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 211));
            return false;
        }
    }

    public void releaseAd(AdItem adItem) {
        adItem.closeAd();
    }

    public void loadNativeAd(final AdItem adItem) {
        LogUtil.logDebug(StringDecoder.decode(new byte[] {}, 236), StringDecoder.decode(new byte[] {}, 100) + adItem.getPosId());
        NativeUnifiedAD adManager = new NativeUnifiedAD(AdManager2.getInstance().getApplication(), adItem.getPosId(), new NativeAdLoadListener(this, adItem));
        adManager.setMinVideoDuration(5);
        adManager.setMaxVideoDuration(60);
        adManager.loadData(1);
    }

    private void renderAdView(ViewGroup hostView, List<View> clickViews, NativeUnifiedADData adData, AdItem adItem, NativeAdData nativeAdData) {
        ViewGroup.LayoutParams originLayoutParams = hostView.getLayoutParams();
        NativeAdContainer container = new NativeAdContainer(AdManager2.getInstance().getApplication());
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(originLayoutParams.width, originLayoutParams.height);
        container.setLayoutParams(containerParams);

        adCache.remove(adItem.getAdId()); // 清除缓存

        clickViews.clear();

        for (int i = 0, count = hostView.getChildCount(); i < count; ++i) {
            View child = hostView.getChildAt(0);
            ViewGroup.LayoutParams childParams = child.getLayoutParams();
            hostView.removeView(child);
            container.addView(child, i, childParams);
            if (!(child instanceof AdOverlayView) && !(child instanceof GifImageView) && !child.isClickable()) {
                clickViews.add(child); // 收集需绑定点击的视图
            }
        }

        hostView.addView(container); // 将容器添加到原始视图

        String uniqueKey = adItem.getExtraValue(StringDecoder.decode(new byte[] {}, 213));
        String separator = StringDecoder.decode(new byte[] {}, 204);
        String debugMsg = StringDecoder.decode(new byte[] {}, 70) + adItem.getExtraValue(separator);
        LogUtil.logDebug(StringDecoder.decode(new byte[] {}, 40), debugMsg);
        if (adItem.getExtraValue(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 96)).equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 121))
                && adItem.getExtraValue(StringDecoder.decode(new byte[] {}, 252)).equals(StringDecoder.decode(new byte[] {}, 167)) && TextUtils.isEmpty(uniqueKey)) {
            container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    for (int i = 0; i < container.getChildCount(); ++i) {
                        View child = container.getChildAt(i);
                        if (child instanceof ImageView) {
                            DisplayMetrics metrics = AdManager2.getInstance().getApplication().getResources().getDisplayMetrics();
                            int screenHeight;
                            if (adItem.getExtraInt(StringDecoder.decode(new byte[] {}, 104)) > 0) {
                                screenHeight = adItem.getExtraInt(StringDecoder.decode(new byte[] {}, 172));
                            } else {
                                screenHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
                            }

                            FrameLayout.LayoutParams childParams = new FrameLayout.LayoutParams(-2, -2); // 宽度自适应
                            childParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                            childParams.setMargins(0, 0, 0, screenHeight * 3 / 16); // 调整底部边距
                            child.setLayoutParams(childParams);
                        }
                    }
                }
            });
        }

        if (adItem.getExtraValue(StringDecoder.decode(new byte[] {}, 90)).equals(StringDecoder.decode(new byte[] {}, 138))
                && adItem.getExtraValue(StringDecoder.decode(new byte[] {}, 194)).equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 60)) && TextUtils.isEmpty(uniqueKey)) {
            container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 95), StringDecoder.decode(new byte[] {}, 152));
                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    for (int i = 0; i < container.getChildCount(); ++i) {
                        View child = container.getChildAt(i);
                        if (child instanceof ImageView) {
                            LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 18), StringDecoder.decode(new byte[] {}, 23));
                            DisplayMetrics metrics = AdManager2.getInstance().getApplication().getResources().getDisplayMetrics();
                            int screenHeight;
                            if (adItem.getExtraInt(StringDecoder.decode(new byte[] {}, 200)) > 0) {
                                screenHeight = adItem.getExtraInt(StringDecoder.decode(new byte[] {}, 169));
                            } else {
                                screenHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
                            }

                            FrameLayout.LayoutParams childParams = new FrameLayout.LayoutParams(-2, -2); // 宽度自适应
                            childParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                            childParams.setMargins(0, 0, screenHeight / 40, screenHeight * 9 / 40); // 调整底部边距
                            child.setLayoutParams(childParams);
                        }
                    }
                }
            });
        }

        if (adItem.getExtraValue(StringDecoder.decode(new byte[] {}, 232)).equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 221))
                && adItem.getExtraValue(StringDecoder.decode(new byte[] {}, 9)).equals(StringDecoder.decode(new byte[] {}, 217)) && TextUtils.isEmpty(uniqueKey)) {
            container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    for (int i = 0; i < container.getChildCount(); ++i) {
                        View child = container.getChildAt(i);
                        if (child instanceof ImageView) {
                            FrameLayout.LayoutParams childParams = new FrameLayout.LayoutParams(-2, -2); // 宽度自适应
                            childParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                            childParams.setMargins(0, 0, 0, container.getHeight() * 5 / 64); // 按比例设置底部边距
                            child.setLayoutParams(childParams);
                        }
                    }
                }
            });
        }

        if (adItem.getExtraValue(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 168)).equals(StringDecoder.decode(new byte[] {}, 35)) && TextUtils.isEmpty(uniqueKey)) {
            container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    View logo = container.findViewById(R.id.qpt); // 查找qpt Id
                    ViewGroup group = (ViewGroup)container.findViewById(R.id.zws);
                    if (logo != null) {
                        logo.setVisibility(View.INVISIBLE);
                    }

                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    for (int i = 0; i < container.getChildCount(); ++i) {
                        View child = container.getChildAt(i);
                        if (child instanceof ImageView) {
                            FrameLayout.LayoutParams childParams = new FrameLayout.LayoutParams(-2, -2); // 保持默认大小
                            childParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                            if (child.getParent() != null) {
                                ViewGroup parent = (ViewGroup)child.getParent();
                                parent.removeView(child);
                            }

                            child.setLayoutParams(childParams);
                            group.addView(child, childParams);
                        }
                    }
                }
            });
        }

        adData.bindAdToView(hostView.getContext(), container, null, clickViews);
        if (adData.getAdPatternType() == 2) { // 视频广告类型
            VideoOption options = new VideoOption.Builder().setAutoPlayMuted(!adItem.getType().equals(StringDecoder.decode(new byte[] {}, 250))).setDetailPageMuted(true).setAutoPlayPolicy(1)
                    .setEnableDetailPage(false).setNeedCoverImage(true).setNeedProgressBar(true).build();

            adData.bindMediaView(findMediaView(hostView), options, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    LogUtil.logDebugTagged(StringDecoder.decode(new byte[] {}, 11), TextBuilder.appendItemInfo(adItem, new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 221))));
                }

                @Override
                public void onVideoLoading() {
                    LogUtil.logDebugTagged(StringDecoder.decode(new byte[] {}, 233), TextBuilder.appendItemInfo(adItem, new StringBuilder().append(StringDecoder.decode(new byte[] {}, 114))));
                }

                @Override
                public void onVideoReady() {
                    LogUtil.logDebugTagged(StringDecoder.decode(new byte[] {}, 214), TextBuilder.appendItemInfo(adItem, new StringBuilder().append(StringDecoder.decode(new byte[] {}, 62))));
                    if (nativeAdData.getMediaListener() != null) {
                        nativeAdData.getMediaListener().onVideoLoad();
                    }
                }

                @Override
                public void onVideoLoaded(int i) {
                    LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 30), TextBuilder.appendInt(new byte[] {}, 124, new StringBuilder(), i));
                }

                @Override
                public void onVideoStart() {
                    LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 0), TextBuilder.appendItemInfo(adItem, new StringBuilder().append(StringDecoder.decode(new byte[] {}, 36))));
                    if (nativeAdData.getMediaListener() != null) {
                        nativeAdData.getMediaListener().onVideoAdStartPlay();
                    }
                }

                @Override
                public void onVideoResume() {
                    LogUtil.logDebugTagged(StringDecoder.decode(new byte[] {}, 99), TextBuilder.appendItemInfo(adItem, new StringBuilder().append(StringDecoder.decode(new byte[] {}, 233))));
                }

                @Override
                public void onVideoPause() {
                    LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 201), TextBuilder.appendItemInfo(adItem, new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 16))));
                    if (nativeAdData.getMediaListener() != null) {
                        nativeAdData.getMediaListener().onVideoAdPaused();
                    }
                }

                @Override
                public void onVideoStop() {
                    LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 94), TextBuilder.appendItemInfo(adItem, new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 94))));
                }

                @Override
                public void onVideoCompleted() {
                    LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 165), TextBuilder.appendItemInfo(adItem, new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 17))));
                    if (nativeAdData.getMediaListener() != null) {
                        nativeAdData.getMediaListener().onVideoAdComplete();
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    String errorMsg = StringDecoder.decode(new byte[] {}, 56) + adError.getErrorCode() + Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 168) + adError.getErrorMsg();
                    LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 111), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 178) + adItem.getAdId() + errorMsg);
                }

                @Override
                public void onVideoClicked() {
                    LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 238), TextBuilder.appendItemInfo(adItem, new StringBuilder().append(StringDecoder.decode(new byte[] {}, 121))));
                    adItem.reportClick();
                }
            });
            adData.startVideo();
        }
    }

    private MediaView findMediaView(View container) {
        List<View> searchList = new ArrayList<>();
        searchList.add(container); // 将根视图添加到列表
        while (!searchList.isEmpty()) {
            View currentView = searchList.remove(0);
            if (currentView instanceof MediaView) {
                return (MediaView)currentView; // 如果找到则返回
            }
            if (currentView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup)currentView;
                for (int i = 0; i < viewGroup.getChildCount(); ++i) { // 遍历子视图
                    searchList.add(viewGroup.getChildAt(i));
                }
            }
        }
        return null;
    }

    private void updateAppStatus(NativeUnifiedADData adData, NativeAdData nativeAdData) {
        if (adData == null) {
            return;
        }

        int status = adData.getAppStatus();
        switch (status) {
            case 1:
                if (nativeAdData != null && nativeAdData.getDownloadListener() != null) {
                    nativeAdData.getDownloadListener().onStart();
                }
                break;
            case 4:
                if (nativeAdData != null && nativeAdData.getDownloadListener() != null) {
                    nativeAdData.getDownloadListener().onProgress(adData.getProgress());
                }
                break;
            case 8:
                if (nativeAdData != null && nativeAdData.getDownloadListener() != null) {
                    nativeAdData.getDownloadListener().onFinish();
                }
                break;
        }
    }

    public void onAdLost(AdItem adItem) {
        if (adItem != null) {
            if (adItem.isBidding() && adCache.get(adItem.getAdId()) != null) {
                adCache.get(adItem.getAdId()).sendLossNotification(PreloadManager.randomScaledUp(adCache.get(adItem.getAdId()).getECPM()), 1, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 205));
            }

            adCache.remove(adItem.getAdId());
        }
    }
}
