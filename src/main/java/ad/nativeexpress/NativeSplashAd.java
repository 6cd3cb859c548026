/*
 * Shows a native splash ad over the current activity. loadAd adds a full-screen layout, starts the
 * countdown and requests one ad. For the first ad returned, it downloads an image URL through
 * ImageLoader, and renderAd puts the bitmap in the view for the current orientation and binds the
 * ad to the clickable views. Every failure, the end of the countdown and a tap on the countdown go
 * through dismissAd. dismissAd notifies the AdItem listener if one is set, then calls release to
 * remove the layout.
 */
package ad.nativeexpress;

import app.codec.builder.strings.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.sdk.core.common.imageloader2.ImageLoader;
import app.util2.LogUtil;
import app.view.AdReleaser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.guard.string.decoder.StringDecoder;
import com.cxt.bdjyyb.R;
import com.evnovo.CountdownCircleView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeSplashAd {
    /**
     * Written by both the constructor and getInstance, so the most recently constructed object is
     * the one getInstance returns.
     */
    private static NativeSplashAd instance;
    private String posId; // 广告位ID
    private LinearLayout container; // 广告容器
    private boolean landscape; // 屏幕是否为横屏
    private CountdownCircleView countDownView; // 倒计时视图
    private ImageView imageView; // 用于竖屏显示广告图片的视图
    private ImageView logoImageView; // 用于横屏显示广告图片的视图
    private RelativeLayout splashBackground; // 广告背景视图

    /**
     * When this is null, clicks, exposures, load results and no-ad results go to
     * AdItem.reportEvent with posId instead.
     */
    private AdItem adListener = null; // 广告事件监听器

    /**
     * Set to true at the start of loadAd and back to false only in release.
     */
    public boolean showing = false; // 广告是否正在显示
    /**
     * Set by onADExposed and cleared only when dismissAd(true) reaches a listener; it decides what
     * a tap on the countdown reports.
     */
    private boolean exposed = false; // 广告是否已曝光

    /**
     * Registers the new object as the shared instance.
     */
    public NativeSplashAd() {
        instance = this;
    }

    // 初始化屏幕适配相关视图
    private void initScreenVariantsViews(Activity activity) {
        // 判断当前屏幕是否为横屏
        landscape = AdReleaser.isLandscape(activity);
        // 添加内容视图到当前 Activity
        activity.addContentView(container = (LinearLayout) activity.getLayoutInflater()
                        .inflate(R.layout.gdt_native_rendere_splash_vertical, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // renderAd later fills logoImageView when landscape is true and imageView otherwise.
        splashBackground = container.findViewById(R.id.tt_native_splash_bg); // 广告背景
        countDownView = container.findViewById(R.id.wmw); // 倒计时视图
        imageView = container.findViewById(R.id.w0);
        logoImageView = container.findViewById(R.id.mv0);

        // 倒计时视图设置监听器
        countDownView.setCountDownTimerListener(new CountdownCircleView.CountdownListener() {
            @Override
            public void onFinished() {
                // The countdown ending dismisses as shown whether or not an exposure was reported.
                LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 232), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 10));
                // 如果广告时间到了，跳过广告显示
                dismissAd(true);
            }

            @Override
            public void onReset() {
                LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 2), StringDecoder.decode(new byte[]{}, 201));
            }
        });

        // Must run after countDownView is looked up, because the click listener is set on that
        // view.
        setupSkipClick();
    }

    private void setupSkipClick() {
        countDownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before exposure passes false, so a listener gets onError with empty
                // strings instead of onSkip.
                dismissAd(exposed);
            }
        });
    }

    // 显示广告图并绑定广告数据
    private void renderAd(final NativeUnifiedADData data, Bitmap bmp) {
        // container is null after release, so a bitmap that arrives after dismissal is dropped
        // here.
        if (container == null)
            return;
        // Runs again once the image is ready, after loadAd already started the countdown when the
        // request went out.
        countDownView.startCountdown();
        countDownView.bringToFront();

        String orientation = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 241) + landscape;
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 188), orientation);

        (landscape ? logoImageView : imageView).setImageBitmap(bmp);
        // The background is hidden once the ad image is set.
        splashBackground.setVisibility(View.INVISIBLE);

        // 获取广告容器视图并收集可点击的视图
        List<View> views = new ArrayList<>();
        // This local shadows the field, so the lookup must go through this.container.
        final com.qq.e.ads.nativ.widget.NativeAdContainer container = this.container.findViewById(R.id.eel);
        views.add(container);
        views.add(logoImageView);
        views.add(imageView);
        RelativeLayout ad_text_show_layout = this.container.findViewById(R.id.qm0);
        views.add(ad_text_show_layout);
        if (adListener != null) {
            adListener.prepareRender();
        }
        // Binds the ad to the NativeAdContainer and registers the four collected views as
        // clickable. The layout parameters are passed as null.
        data.bindAdToView(AdManager2.getInstance().getCurrentActivity(), container, null, views);
        data.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onClicked();
                } else {
                    AdItem.reportEvent(StringDecoder.decode(new byte[]{}, 232), AdItem.SplashAdEvent.CLICK, posId);
                }
            }

            @Override
            public void onADError(AdError adError) {
                if (adListener != null) {
                    adListener.onError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                }
            }

            @Override
            public void onADExposed() {
                // Recorded before notifying anyone, so a later skip tap reports onSkip instead of
                // an error.
                exposed = true;
                if (adListener != null) {
                    adListener.onExposed();
                } else {
                    AdItem.reportEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 40), AdItem.SplashAdEvent.EXPOSE, posId);
                }
            }

            @Override
            public void onADStatusChanged() {
            }
        });
    }

    /**
     * 触发隐藏广告数据
     *
     * @param showed 是否展示了广告
     */
    private void dismissAd(boolean showed) {
        // With a listener, showed picks onSkip (and resets exposed) or onError with an empty code
        // and message, and finish follows either way. Without one, nothing is reported.
        if (adListener != null) {
            if (showed) {
                adListener.onSkip();
                exposed = false;
            } else {
                adListener.onError("", "");
            }
            adListener.finish();
        }
        // Runs on every path, so the layout is removed even without a listener.
        release();
    }

    /**
     * Creates an instance only if no constructor has run yet.
     */
    public static NativeSplashAd getInstance() {
        if (instance == null) {
            instance = new NativeSplashAd();
        }
        return instance;
    }

    /**
     * 加载广告数据
     *
     * @param posId           广告位ID
     * @param appid           应用ID
     * @param defaultImageUrl 未使用
     */
    public void loadAd(final String posId, String appid, String defaultImageUrl) {
        // Marked as showing before the SDK and views are set up.
        this.showing = true;
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 47), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 9));
        // The SDK is initialised with appid before NativeUnifiedAD is created.
        SdkInitializer.initSdk(appid);
        // The views must exist before the request, because the countdown is started right after
        // loadData.
        initScreenVariantsViews(AdManager2.getInstance().getCurrentActivity());
        this.posId = posId;
        NativeUnifiedAD adManager = new NativeUnifiedAD(AdManager2.getInstance().getApplication(), posId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 177), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174));
                // A null list, an empty list or a null first element all end the splash as not
                // shown.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    dismissAd(false);
                    return;
                }
                AdItem.reportEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 230), AdItem.SplashAdEvent.LOADED, posId);

                NativeUnifiedADData data = list.get(0); // 广告数据对象
                // getImgUrl wins when it is non-null. Otherwise the first getImgList entry is used
                // if present. For example, if getImgUrl is null and the list is [null], url
                // becomes null.
                String url = data.getImgUrl() != null ?
                        data.getImgUrl() : (data.getImgList().size() > 0 && data.getImgList().get(0) != null
                        ? data.getImgList().get(0) : null);

                // Without an image there is nothing to render, so the splash is dismissed as not
                // shown.
                if (url == null) {
                    LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 139), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147));
                    dismissAd(false);
                    return;
                }

                ImageLoader.obtainInstance().loadImage(AdManager2.getInstance().getApplication(), url, new ImageLoader.LoadCallback() {
                    @Override
                    public void onLoadFail(String imageUrl, String errorMsg) {
                        LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 65), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 177));
                        // A download failure ends the splash as not shown and never reaches
                        // renderAd.
                        dismissAd(false);
                    }

                    @Override
                    public void onLoadSuccess(String imageUrl, Bitmap bitmap) {
                        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 38));
                        if (adListener != null) {
                            adListener.onImageReady();
                        } else {
                            AdItem.reportEvent(StringDecoder.decode(new byte[]{}, 172), AdItem.SplashAdEvent.RENDERED, posId);
                        }
                        // data is captured from the outer callback. The bitmap is placed by
                        // orientation inside renderAd.
                        renderAd(data, bitmap); // 显示广告
                    }
                });
            }

            @Override
            public void onNoAD(AdError adError) {
                // The error code and message are joined into one log string.
                String errMsg = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184) + adError.getErrorCode() + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 230) + adError.getErrorMsg();
                LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 34), errMsg);
                if (adListener != null) {
                    // The numeric error code is turned into a string for the listener.
                    adListener.onNoAd(BuilderStringDecryptor.newBuilder("").append(adError.getErrorCode()).toString(), adError.getErrorMsg());
                } else {
                    AdItem.reportEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 122), AdItem.SplashAdEvent.NO_AD, posId);
                }
                // Dismisses on every no-ad result, after reporting it.
                dismissAd(false);
            }
        });
        // Requests a single ad, so onADLoaded only ever uses the first element.
        adManager.loadData(1);
        // The countdown runs while the ad loads. If it finishes first, onFinished dismisses the
        // splash, and a late bitmap is dropped because container is null.
        countDownView.startCountdown();
        countDownView.bringToFront();
    }

    /**
     * 释放资源
     */
    public void release() {
        // Clears showing and releases the layout. Nulling container is what makes a late renderAd
        // return early.
        showing = false;
        AdReleaser.releaseView(container);
        container = null;
    }
}
