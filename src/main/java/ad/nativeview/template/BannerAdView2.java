/*
 * Renders a native ad as a banner pinned to the bottom of the base AdBannerView. initView inflates
 * the layout, fills the title, advertiser and call-to-action text from adItem, sizes the media
 * area, and registers the clickable views and a ViewBinder. setImageViewParams or
 * setMediaViewParams then fills the media container: first a backdrop image under an overlay
 * drawable, then the ad's own content on top, then the ad logo in actionContainer. bindAdRecord
 * starts a looping animation on the title, and closeAd recycles the bitmap held in cachedBitmap.
 */
package ad.nativeview.template;

import app.sdk.core.common.imageloader2.ImageLoader;
import app.util2.LogUtil;
import app.screen.DensityUtil;
import app.ads.manager.ActivityHost;
import app.ads.manager.AdItem;
import app.ads.core.nativead.AdClickTargets;
import app.ads.core.nativead.NativeAdData;
import app.ads.core.nativead.ViewBinder;
import ad.display.AdBannerView;
import app.codec.Base64DecoderKt;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.bridge.RatioFrameLayout;
import com.cxt.bdjyyb.R;
import com.shell.guard.text.StringDecoder;

public class BannerAdView2 extends AdBannerView {
    private static final String logTag3 = StringDecoder.decode(new byte[]{}, 188);
    /**
     * Height in dp, turned into pixels by DensityUtil.toPx. It sets both the timeout banner height
     * and the media width. Because it is static and mutable, a change affects every instance.
     */
    private static int defaultHeight = 100;


    private RelativeLayout rootLayout;
    private TextView titleText;
    private LinearLayout actionContainer;
    private RatioFrameLayout videoView;
    private ViewGroup contentView;
    /**
     * Holds either the RGB_565 copy made in setImageViewParams or the bitmap delivered by the
     * async loader in populateImage, so that closeAd has exactly one bitmap to recycle.
     */
    private Bitmap cachedBitmap;

    public BannerAdView2(@NonNull Context context, NativeAdData record) {
        super(context, record);
    }

    @Override
    public void bindAdRecord(final ActivityHost host, String str) {
        super.bindAdRecord(host, str);
        // Relies on titleText having been assigned by initView. The 13 keyframes give 12 segments
        // over the 1000 ms set on the AnimatorSet, which overrides the child's duration, so each
        // segment lasts about 83 ms; a repeat count of -1 loops it until the animator stored in
        // the inherited field is cancelled.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator of = ObjectAnimator.ofFloat(titleText, StringDecoder.decode(new byte[]{}, 36), new float[]{0.0f, 15.0f, 0.0f, -15.0f, 0.0f, 15.0f, 0.0f, -15.0f, 0.0f, 15.0f, 0.0f, -15.0f, 0.0f});
        of.setRepeatCount(-1);
        animatorSet.setDuration(1000);
        animatorSet.play(of);
        this.animator = animatorSet;
        animatorSet.start();
    }


    @Override
    public void closeAd() {
        super.closeAd();
        // The isRecycled check lets closeAd run more than once. Nulling the field afterwards makes
        // later getCachedBitmap calls return null instead of a recycled bitmap.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    @Override
    public boolean getNativeTimeout() {
        // Forces this view to full width and defaultHeight dp; for example 100 dp at density 3
        // gives a height of 300 px.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.toPx(getContext(), defaultHeight)));
        return true;
    }

    /*
    *
     * 构建视图
     */
    @Override
    public void initView() {
        // Inflating with a null root drops the XML root's layout params. The params below,
        // MATCH_PARENT by WRAP_CONTENT with bottom gravity, are what pin the content to the bottom
        // of this view.
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.c6b, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        addView(contentView, layoutParams);

        rootLayout = findViewById(R.id.rml);
        titleText = findViewById(R.id.vmg);
        TextView callToActionButton = findViewById(R.id.y_v);
        TextView textView2 = findViewById(R.id.f1d);
        videoView = findViewById(R.id.zws);
        ImageView imageView = findViewById(R.id.syi);
        // Built in code rather than inflated, and given R.id.djn so that the binder below can
        // register it as the privacy slot. It is anchored bottom-right in rootLayout, and
        // setGGLogo fills it later.
        actionContainer = new LinearLayout(getContext());
        actionContainer.setOrientation(LinearLayout.HORIZONTAL);
        actionContainer.setId(R.id.djn);
        RelativeLayout.LayoutParams actionLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        actionLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(actionContainer, actionLp);


        // Maps the layout's ids to the SDK's slots. Each id resolves to the view found above; for
        // example R.id.y_v is the call-to-action TextView.
        binder = new ViewBinder.ViewBinderBuilder(contentView)
                .setTextId(R.id.vmg)
                .setMediaViewId(R.id.zws)
                .setPrivacyId(R.id.djn)
                .setTitleId(R.id.y_v)
                .setMainImageId(R.id.f1d);

        ViewGroup.LayoutParams videoLp = videoView.getLayoutParams();
        // Gives a 16:9 width to the default height. Multiplying before dividing limits truncation:
        // at density 3, 300 * 16 / 9 = 533 px.
        videoLp.width = DensityUtil.toPx(getContext(), defaultHeight) * 16 / 9;
        videoView.setLayoutParams(videoLp);

        // The root, media, title and call-to-action views go into the inherited childViews list.
        // The close image and the advertiser text are not added.
        childViews.add(rootLayout);
        childViews.add(videoView);
        childViews.add(titleText);
        childViews.add(callToActionButton);

        String advertiserText = "";
        if (!TextUtils.isEmpty(adItem.getAdvertiser())) {
            advertiserText = adItem.getAdvertiser();
        }
        // An empty or null advertiser makes the view INVISIBLE, which unlike GONE keeps its space
        // in the layout.
        if (!TextUtils.isEmpty(advertiserText)) {
            textView2.setText(advertiserText);
        } else {
            textView2.setVisibility(INVISIBLE);
        }

        String calltoactionText = adItem.getTitle();
        if (!TextUtils.isEmpty(calltoactionText)) {
            titleText.setText(calltoactionText);
        } else {
            // With no title, a fixed decoded placeholder is shown, so the title never appears
            // blank.
            titleText.setText(StringDecoder.decode(new byte[]{}, 18));
        }

        callToActionButton.setText(!TextUtils.isEmpty(adItem.getCallToAction()) ? adItem.getCallToAction() : Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 35));


        // Registering a listener makes the whole banner clickable, so taps that no child handles
        // stop here and do nothing.
        setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing from this button also releases cachedBitmap, through the override above.
                closeAd();
            }
        });
        // Download state is shown in titleText, which replaces the title text while a download
        // runs.
        setDownloadListener(titleText);
    }


    @Override
    public String getRewardTimeoutMs() {
        return StringDecoder.decode(new byte[]{}, 160);
    }


    @Override
    public void setDownloadListener(TextView textView) {
        // Each state changes the text only when adItem has a non-empty title. onStart and
        // onComplete show fixed strings, onFailed restores the title, and progress updates are
        // ignored.
        adItem.setDownloadCallback(new AdClickTargets.DownloadCallback() {
            @Override
            public void onStart() {
                if (!TextUtils.isEmpty(adItem.getTitle())) {
                    if (null != textView) {
                        textView.setText(StringDecoder.decode(new byte[]{}, 19));
                    }
                }
            }


            @Override
            public void onComplete() {
                if (!TextUtils.isEmpty(adItem.getTitle())) {
                    if (null != textView) {
                        textView.setText(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210));
                    }
                }
            }

            @Override
            public void onFailed(int i, String str) {
                if (!TextUtils.isEmpty(adItem.getTitle())) {
                    if (null != textView) {
                        textView.setText(adItem.getTitle());
                    }
                }
            }

            @Override
            public void onProgress(int i) {

            }
        });
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // The foreground image is centred with FIT_CENTER. Only square bitmaps under 150 px keep
        // their own size: a 100x100 image stays 100x100, while 150x150 or 200x100 fills the
        // container. Since the sides are equal, the condition reduces to width < 150.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.t26);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imgParams.gravity = Gravity.CENTER;
        if (width == height && (width < 150 || height < 150)) {
            imgParams.width = width;
            imgParams.height = height;
        }
        // The RGB_565 copy uses 2 bytes per pixel instead of ARGB_8888's 4 and drops alpha. It
        // becomes the backdrop, and populateImage runs before addView so that this copy sits under
        // the foreground image.
        cachedBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        populateImage(videoView, cachedBitmap);
        videoView.addView(imageView, imgParams);
        setGGLogo(actionContainer);
    }

    @Override
    public void setMediaViewParams(View view) {
        FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The backdrop comes from adItem's media image, or from the URL or a colour when that
        // image is null. The media view is added afterwards so that it stays on top.
        populateImage(videoView, adItem.getMediaImage());
        videoView.addView(view, mediaParams);
        setGGLogo(actionContainer);
    }

    /**
     * The container gets its layers in order: a backdrop image, then an overlay drawable. Callers
     * add their content afterwards.
     */
    private void populateImage(final FrameLayout container, final Bitmap bitmap) {
        if (bitmap != null) {
            container.addView(createImageView(getContext(), bitmap), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView overlay = new ImageView(getContext());
            overlay.setScaleType(ImageView.ScaleType.FIT_XY);
            overlay.setImageResource(R.drawable.ih);
            container.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // With no bitmap, an empty ImageView and the overlay are added right away and the
            // bitmap is filled in later. The layer order therefore holds even though loading
            // finishes afterwards.
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {

                final ImageView imageView = createImageView(getContext(), null);
                container.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView overlay = new ImageView(getContext());
                overlay.setScaleType(ImageView.ScaleType.FIT_XY);
                overlay.setImageResource(R.drawable.ih);
                container.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                loadBitmap(imageUrl, new ImageLoader.LoadCallback() {
                    @Override
                    public void onLoadSuccess(String str, Bitmap bitmap) {
                        // When currentRecord is null at callback time, the result is only logged
                        // and the views are left untouched.
                        if (currentRecord == null) {
                            LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 55));
                            return;
                        }
                        if (bitmap == null) {
                            LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 240), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 143));
                            container.setBackgroundColor(Color.parseColor(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 211)));
                        } else {
                            LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 78), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 39));
                            // The loaded bitmap replaces the cachedBitmap reference, so it is this
                            // bitmap that closeAd recycles.
                            cachedBitmap = bitmap;
                            imageView.setImageBitmap(cachedBitmap);
                        }
                    }

                    @Override
                    public void onLoadFail(String str, String str2) {
                        if (currentRecord == null) {
                            LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 7), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 130));
                        } else {
                            LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 39), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 122) + str2);
                            container.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 181)));
                        }
                    }

                });

            } else {
                // With neither a bitmap nor a URL, only a fixed background colour is applied.
                // Color.parseColor throws IllegalArgumentException on an unparseable string.
                container.setBackgroundColor(Color.parseColor(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 118)));
            }
        }

        // Logged on every path, before any async load has completed.
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 205), StringDecoder.decode(new byte[]{}, 219));
    }

    /**
     * getAdListener and getCallback both return currentRecord, while getAdConfig, getAdInfo,
     * getAdData and getAdModel all return adItem.
     */
    public static AdItem getAdListener(BannerAdView2 bannerAdView2) {
        return bannerAdView2.currentRecord;
    }

    public static NativeAdData getAdConfig(BannerAdView2 bannerAdView2) {
        return bannerAdView2.adItem;
    }

    public static NativeAdData getAdInfo(BannerAdView2 bannerAdView2) {
        return bannerAdView2.adItem;
    }

    public static NativeAdData getAdData(BannerAdView2 bannerAdView2) {
        return bannerAdView2.adItem;
    }

    public static NativeAdData getAdModel(BannerAdView2 bannerAdView2) {
        return bannerAdView2.adItem;
    }

    public static AdItem getCallback(BannerAdView2 bannerAdView2) {
        return bannerAdView2.currentRecord;
    }

    public static Bitmap getCachedBitmap(BannerAdView2 bannerAdView2) {
        return bannerAdView2.cachedBitmap;
    }

    /**
     * Replaces the field without recycling the previous bitmap, and returns the argument it was
     * given.
     */
    public static Bitmap setCachedBitmap(BannerAdView2 bannerAdView2, Bitmap bitmap) {
        bannerAdView2.cachedBitmap = bitmap;
        return bitmap;
    }
}
