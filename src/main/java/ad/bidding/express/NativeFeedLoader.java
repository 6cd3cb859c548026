/*
 * Handles feed-ad load results from the native ad SDK for one ad slot by turning the first
 * returned response into a NativeAdData with text, logo, images, video or a shake layout, and the
 * button text. The response is kept in the shared NativeResponseStore under the slot key from load
 * until the ad is bound for display. Binding reports the show, sends bidding success with a scaled
 * price and wires exposure and click callbacks. The filled ad reaches the slot through reportWin,
 * either at once or through the bid callback, and load errors mark the slot failed.
 */
package ad.bidding.express;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ads.core.nativead.AdClickTargets;
import app.ads.core.nativead.NativeAdData;
import app.ads.core.nativead.ViewBinder;
import app.ads.core.AdsSdkManager;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.box.ad.PreloadManager;
import app.helper.layout.BuilderStringDecryptor;
import app.helper.text.ByteTextDecoder;
import app.util2.CacheManager;
import app.util2.LogUtil;
import com.strcodec.core.util.StringDecoder;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.baidu.mobads.sdk.internal.Inspent;
import com.cxt.bdjyyb.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static com.app.shell.BaiduAdapter.TAG;

public class NativeFeedLoader implements BaiduNativeManager.FeedAdListener {

    /**
     * Shared with the slot's bidding flow: entries are put here on load, removed in registerAd,
     * and the whole map is passed to reportBiddingFailure when a bid is lost.
     */
    public final NativeResponseStore adCache;
    public final AdItem adSlot;

    public NativeFeedLoader(NativeResponseStore adCache, AdItem adItem) {
        this.adCache=adCache;
        this.adSlot = adItem;
    }
    @Override
    public void onNativeLoad(List<NativeResponse> ads) {
        // onLoaded runs before the list is checked, so a null or empty list, or a null first
        // element, marks the slot loaded and then returns without calling fail or reportWin.
        adSlot.onLoaded();
        if (ads != null && ads.size() > 0 && ads.get(0) != null) {
            // Only the first response is used; any further responses in the list are ignored.
            final NativeResponse nativeResponse = ads.get(0);
            // Bidding slots report the SDK's own eCPM level, and an empty level is only logged and
            // sends no event; other slots report their configured eCPM as a string.
            if(adSlot.isBidding()){
                if(TextUtils.isEmpty(nativeResponse.getECPMLevel())){
                    LogUtil.logDebugText(TAG,ByteTextDecoder.decode(new byte[]{}, 228));
                }else{
                    Inspent.tjEvent(adSlot,nativeResponse.getECPMLevel());
                }
            }else{
                Inspent.tjEvent(adSlot,adSlot.getEcpm()+"");
            }
            // Keyed by slot key, so a later load for the same key replaces the earlier response.
            adCache.nativeResponses.put(adSlot.getSlotKey(),nativeResponse);

            final NativeAdData ad = new NativeAdData(AdManager2.getInstance().getApplication(),adSlot);
            // 填充数据对象
            ad.setDesc(nativeResponse.getDesc());
            ad.setTitle(nativeResponse.getTitle());
            ad.setIconUrl(nativeResponse.getIconUrl());

            // The 80 by 80 shake view may be null, and that null check later decides whether the
            // shake layout is built.
            View shakeView = nativeResponse.renderShakeView(80, 80, new NativeResponse.AdShakeViewListener() {
                @Override
                public void onDismiss() {
                    LogUtil.logDebug(TAG,ByteTextDecoder.decode(new byte[]{}, 187));
                }
            });

            LogUtil.logDebug(TAG,ByteTextDecoder.decode(new byte[]{}, 166)+(shakeView==null));

            // The bundled logo drawable is decoded and scaled to 30 by 30 before it is attached to
            // the ad.
            Bitmap bitmap = BitmapFactory.decodeResource(AdManager2.getInstance().getApplication().getResources(), R.drawable.baidu_logo);
            Bitmap bitmap1 = CacheManager.scaleBitmap(bitmap, 30, 30);
            ad.setLogoBitmap(bitmap1);
            ArrayList<String> imgUrlList = new ArrayList<String>();
            // 一张大图

            if(nativeResponse.getImageUrl()!=null && nativeResponse.getImageUrl().length()>5){
                LogUtil.logDebug(TAG,ByteTextDecoder.decode(new byte[]{}, 224));
                String imageUrl = nativeResponse.getImageUrl();
                imgUrlList.add(imageUrl);
                ad.setRenderType(ByteTextDecoder.decode(new byte[]{}, 194));
            }


            // 多图
            if (nativeResponse.getMultiPicUrls() != null && nativeResponse.getMultiPicUrls().size() > 0) {
                // Multi-picture URLs replace the single big image, whose URL is cleared from the
                // list; one picture and several pictures get different render types.
                imgUrlList.clear();
                for (String imageUrl :
                        nativeResponse.getMultiPicUrls()) {
                    imgUrlList.add(imageUrl);
                }
                LogUtil.logDebug(TAG,ByteTextDecoder.decode(new byte[]{}, 100));
                if (nativeResponse.getMultiPicUrls().size() == 1) {
                    ad.setRenderType(ByteTextDecoder.decode(new byte[]{}, 98));
                } else {
                    ad.setRenderType(StringDecoder.decode(new byte[]{}, 242));
                }

            }

            // If neither branch matched, an empty list is added.
            ad.addImageUrls(imgUrlList);




            // 视频
            if (!TextUtils.isEmpty(nativeResponse.getVideoUrl())) {
                LogUtil.logDebug(TAG,StringDecoder.decode(new byte[]{}, 216)+adSlot.getPosition());
                // A video overrides any image render type set above, because its render type is
                // assigned after the image checks.
                XNativeView videoView = new XNativeView(AdManager2.getInstance().getApplication());
                videoView.setNativeItem(nativeResponse);

                // Rendered once now and again on each attach to a window, and paused on detach, so
                // playback follows the view's visibility.
                videoView.render();
                // Sound is on only for the position equal to this decoded value; every other
                // position plays muted.
                if (adSlot.getPosition().equals(ByteTextDecoder.decode(new byte[]{}, 11))) {
                    // 音频开关，默认静音
                    videoView.setVideoMute(false);
                } else {
                    videoView.setVideoMute(true);
                }


                videoView.setShowProgress(true);
                // ARGB values: an opaque grey bar drawn over an opaque black background.
                videoView.setProgressBarColor(0xFF888888);// 设置进度条颜色
                videoView.setProgressBackgroundColor(0xFF000000);
                videoView.setProgressHeightInDp(1);// 设置进度条高度
                ad.setMediaView(videoView);
                ad.setRenderType(StringDecoder.decode(new byte[]{}, 229));
                videoView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        videoView.render();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        videoView.pause();
                    }
                });
                videoView.setNativeVideoListener(new INativeVideoListener() {
                    @Override
                    public void onCompletion() {
                        LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 144));
                    }

                    @Override
                    public void onError() {
                        LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 250));
                    }

                    @Override
                    public void onPause() {
                        LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 184));
                    }

                    @Override
                    public void onRenderingStart() {
                        LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 159));
                    }

                    @Override
                    public void onResume() {
                        LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 134));
                    }
                });
            }
            // With a shake view the media view becomes an inflated layout that holds the content
            // plus the shake view, replacing any video view set above.
            if (shakeView != null) {
                LayoutInflater inflater = LayoutInflater.from(AdManager2.getInstance().getCurrentActivity());
                View inflate = inflater.inflate(R.layout.t8e, null);
                RelativeLayout img = inflate.findViewById(R.id.zws);
                View shakeContainer = inflate.findViewById(R.id.n0s);
                // The shake view is placed at 240 by 240, centred in its container.
                RelativeLayout.LayoutParams layoutParams1 = BuilderStringDecryptor.TextBuilder.createLayoutParams(240, 240, RelativeLayout.CENTER_IN_PARENT);
                View contentView = ad.getContentView();
                String imageUrl;
                if (contentView == null) {
                    List<String> imageUrls = ad.getImageUrls();
                    if (imageUrls != null && !imageUrls.isEmpty()) {
                        Random random = new Random();
                        // Picks one image at random; with 3 URLs the index is 0, 1 or 2.
                        int i = random.nextInt(imageUrls.size());
                        LogUtil.logDebug(TAG, ByteTextDecoder.decode(new byte[]{}, 185) + imageUrls.size() + ByteTextDecoder.decode(new byte[]{}, 4) + i);
                        imageUrl = imageUrls.get(i);
                    } else {
                        // Falls back to the first image URL when the list is null or empty.
                        imageUrl = ad.getFirstImageUrl();
                    }
                    RemoteImageView imageView = new RemoteImageView(AdsSdkManager.sharedInstance().getApplication());
                    // FIT_XY stretches the image to fill the container without keeping its aspect
                    // ratio.
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageUrl(imageUrl);
                    contentView = imageView;
                }
                img.addView(contentView);
                ((RelativeLayout) shakeContainer).addView(shakeView, layoutParams1);
                ad.setMediaView(inflate);
            }
            // 判断返回认为是下载类型还是浏览类型
            ad.setButtonText(nativeResponse.isNeedDownloadApp() ? StringDecoder.decode(new byte[]{}, 133) : StringDecoder.decode(new byte[]{}, 180));
            // 自渲染方式下手动调用绑定方法进行曝光和点击统计
            ad.setRegisterViewListener(new AdClickTargets.AdShowListener() {
                @Override
                public void registerAd(ViewBinder binder, List<View> clickList, FrameLayout.LayoutParams clickLayout) {
                    View rootView = binder.getRootView();
                    // The response leaves the shared store as soon as the ad is bound, before any
                    // bidding success is sent.
                    adCache.nativeResponses.remove(adSlot.getSlotKey());
                    LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 36) + adSlot.getSlotKey());
                    Inspent.tjShowEvent(adSlot);
                    if(adSlot.isBidding()){
                        if(nativeResponse!=null){
                            String ecpmLevel = nativeResponse.getECPMLevel();
                            if (!TextUtils.isEmpty(ecpmLevel)) {
                                // The reported win price is the parsed eCPM level passed through
                                // randomScaledDown; a non-numeric level makes Integer.parseInt
                                // throw NumberFormatException.
                                int price = PreloadManager.randomScaledDown(Integer.parseInt(nativeResponse.getECPMLevel()));
                                nativeResponse.biddingSuccess(AdBiddingUtil.buildReportParams(StringDecoder.decode(new byte[]{}, 37), true, price), null);
                            }
                        }
                    }

                    // The same click list serves as both the click area and the creative area.
                    nativeResponse.registerViewForInteraction(
                            rootView,
                            clickList, // click区域
                            clickList, // creative区域
                            new NativeResponse.AdInteractionListener() {
                                @Override
                                public void onADExposed() {
                                    // 曝光回调
                                    LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 91));
                                    // Slot callbacks are posted to the root view so they run on
                                    // the UI thread rather than on the SDK's callback thread.
                                    rootView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            adSlot.onExposed();

                                        }
                                    });
                                }

                                @Override
                                public void onAdClick() {
                                    // 点击回调
                                    rootView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            adSlot.onClicked();
                                        }
                                    });
                                    LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 186));

                                }

                                @Override
                                public void onAdUnionClick() {
                                    // A union click is counted exactly like a normal click through
                                    // onClicked.
                                    rootView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            adSlot.onClicked();
                                        }
                                    });
                                    LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 95));
                                }

                                // Exposure failures are ignored and the slot is not told.
                                @Override
                                public void onADExposureFailed(int reason) {
                                }

                                @Override
                                public void onADStatusChanged() {
                                    LogUtil.logDebug(TAG, ByteTextDecoder.decode(new byte[]{}, 179));
                                }
                            });

                    // Set only at bind time; closing the ad just logs.
                    adSlot.setCloseListener(new AdItem.CloseListener() {
                        @Override
                        public void nativeClose() {
                            LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 167));
                        }
                    });
                }
            });
            // The ad is delivered only when click targets exist; otherwise the slot fails even
            // though the response stays cached.
            if (ad.getClickTargets() != null) {
                if (adSlot.isBidding()) {
                    // For bidding, delivery waits for the auction: a win hands over the ad, and a
                    // loss reports failure with the shared response map.
                    adSlot.setBidCallback(new AdItem.AdBidCallback() {
                        @Override
                        public void onWin() {
                            adSlot.reportWin(ad);
                        }

                        @Override
                        public void onFail() {
                            adCache.reportBiddingFailure(adCache.nativeResponses,adSlot);
                        }

                    });
                    if(!TextUtils.isEmpty(nativeResponse.getECPMLevel())){
                        // The bid price is the raw parsed eCPM level, unlike the scaled price sent
                        // at bind time; an empty level fails the slot instead.
                        int price = Integer.parseInt(nativeResponse.getECPMLevel());
                        adSlot.setBidPrice(price);
                    }else{
                        adSlot.fail("",StringDecoder.decode(new byte[]{}, 110));
                    }
                } else {
                    // Non-bidding slots get the ad immediately.
                    adSlot.reportWin(ad);
                }
                LogUtil.logDebug(TAG, ByteTextDecoder.decode(new byte[]{}, 155));
            } else {
                adSlot.fail("",StringDecoder.decode(new byte[]{}, 76));
                LogUtil.logDebug(TAG, ByteTextDecoder.decode(new byte[]{}, 120));
            }
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        // Video download results are only logged.
        LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 25));
    }

    @Override
    public void onVideoDownloadFailed() {
        LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 75));
    }

    @Override
    public void onLpClosed() {
        // Closing the landing page is only logged.
        LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 231));
    }

    @Override
    public void onNativeFail(int errorCode, String message, NativeResponse nativeResponse) {
        // The numeric code is passed as a string, so 3 becomes "3", together with the SDK message.
        adSlot.fail(""+errorCode,message);
        LogUtil.logDebug(TAG, StringDecoder.decode(new byte[]{}, 57) + message);
    }

    @Override
    public void onNoAd(int errorCode, String message, NativeResponse nativeResponse) {
        // An empty result fails the slot the same way as a load error.
        adSlot.fail(""+errorCode,message);
        LogUtil.logDebug(TAG, ByteTextDecoder.decode(new byte[]{}, 45) + message);
    }
}
