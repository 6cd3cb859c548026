/*
 * Shows a native ad as a floating template view on top of AdBannerView. initView picks a layout
 * resource from the record's layout type, inflates it, looks up the child views, fills in text and
 * click handlers, and registers ids with a ViewBinder. getNativeTimeout then sizes and places the
 * view from the record's config values and the display size, scales buttons and text per layout
 * type, and writes the final size and margins back into the record's extras. Media arrives through
 * setImageViewParams or setMediaViewParams, which stack a background layer and the media inside
 * mediaContainer. bindAdRecord and getNativeTimeout use views that initView looks up, and closeAd
 * frees the bitmap copy held in cachedBitmap.
 */
package ad.nativeview.template;

import app.ads.manager.ActivityHost;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.ads.core.nativead.AdClickTargets;
import app.ads.core.nativead.NativeAdData;
import app.ads.core.nativead.ViewBinder;
import ad.display.AdBannerView;
import ad.config.WeightedAdPicker;
import app.ads.core.AdsSdkManager;
import app.view.AdReleaser;
import app.screen.DensityUtil;
import app.util2.DeviceUtils;
import app.util2.LogUtil;
import app.sdk.core.common.imageloader2.ImageLoader;
import com.bumptech.glide.Glide;
import app.codec.Base64DecoderKt;
import adsdk.support.text.format.TextBuilder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cxt.bdjyyb.R;
import com.bellanix.device.DeviceInfo;
import com.text.codec.core.StringDecoder;
import com.app.bridge.RatioFrameLayout;

/**
 * Builds on inherited state: currentRecord (the bound ad record), adItem (the ad content), bitmap,
 * binder, childViews and loaded. The static accessors below give anonymous callbacks a way to
 * reach these fields.
 */
public class NativeAdView2 extends AdBannerView {
    private static final String TAG = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 238);

    private TextView downloadButton;

    private ImageView iconView;

    private TextView headlineView;

    private LinearLayout logoLayout;

    private TextView titleView;

    private TextView advertiserView;

    private TextView subtitleView;

    private TextView descriptionView;

    private TextView firstButton;

    private TextView secondaryButton;

    private TextView thirdButton;

    private RatioFrameLayout mediaContainer;

    private ImageView closeButton;

    /**
     * Holds either the RGB_565 copy made in setImageViewParams or a background bitmap loaded from
     * a URL. closeAd recycles it and sets it to null, so whatever is stored here must not be
     * shared with anyone who draws it later.
     */
    private Bitmap cachedBitmap;

    /**
     * leftMargin, topMargin and contentWidth are read as pixel values from config in
     * getNativeTimeout. They are clamped and adjusted per layout type there, then stored back into
     * the record's extras.
     */
    private int leftMargin;

    private int topMargin;

    private int maxWidth;

    /**
     * Set equal to contentWidth, so the view is square, except in layouts 1 and 3, which overwrite
     * it with the screen height or three quarters of the width.
     */
    private int contentHeight;

    private int contentWidth;

    /**
     * Window pixel size from the display metrics read in initView. It is used to recentre after
     * clamping and as the content size for full-screen layout 1.
     */
    private int screenWidth;

    private int screenHeight;

    private int screenOffset;
    private boolean isAdReady;
    private boolean isClosed;

    /**
     * Layout code from the record, kept within 0 to 7 by chooseLayoutResource. It picks both the
     * inflated resource and the sizing branch in getNativeTimeout.
     */
    private int layoutType;

    private int layoutResId;

    private ViewGroup rootView;

    private ActivityHost adInfo;

    public NativeAdView2(@NonNull Context context, @NonNull NativeAdData adData) {
        super(context, adData);
    }

    /**
     * Assigns the inherited bitmap and returns the same value, so a caller can assign and use the
     * result in one expression.
     */
    public static Bitmap setCoverBitmap(NativeAdView2 view, Bitmap bitmap) {
        view.bitmap = bitmap;
        return bitmap;
    }

    /**
     * This and the other same-bodied AdController accessors return currentRecord. Callbacks use
     * them to check that a record is set before they touch views or log.
     */
    public static AdItem getClickAdController(NativeAdView2 view) {
        return view.currentRecord;
    }

    public static Bitmap setCachedBitmap(NativeAdView2 view, Bitmap bitmap) {
        view.cachedBitmap = bitmap;
        return bitmap;
    }

    /**
     * Layouts 3 and 7 share one resource. Any other code, for example 9 or -1, is reset to 0 and
     * uses layout 0's resource, so later branches never see an unmapped value.
     */
    private void chooseLayoutResource() {
        this.layoutType = this.currentRecord.getLayoutType();
        switch (this.layoutType) {
            case 0: {
                this.layoutResId = R.layout.g4o;
                break;
            }
            case 1: {
                this.layoutResId = R.layout.a3e;
                break;
            }
            case 2: {
                this.layoutResId = R.layout.ajq;
                break;
            }
            case 3:
            case 7: {
                this.layoutResId = R.layout.jj8;
                break;
            }
            case 4: {
                this.layoutResId = R.layout.yw4;
                break;
            }
            case 5: {
                this.layoutResId = R.layout.avb;
                break;
            }
            case 6: {
                this.layoutResId = R.layout.jt3;
                break;
            }
            default: {
                this.layoutType = 0;
                this.layoutResId = R.layout.g4o;
                break;
            }
        }
    }

    /**
     * Reports a click on the FIRST template target together with the clicked view. trackSecondView
     * and trackThirdView do the same for SECOND and THIRD.
     */
    private void trackFirstView(View view) {
        this.adItem.trackClick(AdClickTargets.TemplateClick.Targets.FIRST, view);
    }

    /**
     * Fills the message panel only when the ad has a non-empty title; otherwise it only logs.
     * Views come from rootView, so it must run after inflation in initView. Any Throwable is
     * caught and logged. For example, a layout without the panel view fails at setVisibility, and
     * the labels and listeners are left unset.
     */
    private void bindNativeContent() {
        try {
            String title = this.adItem.getTitle();
            if (!TextUtils.isEmpty(title)) {
                // The device id picks which of two fixed label sets the three buttons show.
                String did = DeviceInfo.getDeviceId2();
                LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 103), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 197) + did);
                String firstText = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 29);
                String secondText = StringDecoder.decode(new byte[]{}, 211);
                String thirdText = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 71);
                // When the device id contains a fixed marker, all three default labels are
                // replaced together by the second set.
                if (did.contains(StringDecoder.decode(new byte[]{}, 66))) {
                    firstText = StringDecoder.decode(new byte[]{}, 130);
                    secondText = StringDecoder.decode(new byte[]{}, 203);
                    thirdText = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 67);
                }
                RelativeLayout native_ad_msg_main = rootView.findViewById(R.id.aax);
                titleView = rootView.findViewById(R.id.yfk);
                advertiserView = rootView.findViewById(R.id.gjw);
                subtitleView = rootView.findViewById(R.id.asv);
                firstButton = rootView.findViewById(R.id.rlm);
                secondaryButton = rootView.findViewById(R.id.u_f);
                thirdButton = rootView.findViewById(R.id.slt);
                // The panel becomes visible only on this path, so an ad without a title leaves it
                // in its layout's default visibility.
                native_ad_msg_main.setVisibility(View.VISIBLE);
                String advertiserText = adItem.getAdvertiserName();
                String subtitleText = adItem.getDescription();
                titleView.setText(title);
                advertiserView.setText(advertiserText);
                subtitleView.setText(subtitleText);
                LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 254), StringDecoder.decode(new byte[]{}, 251) + title + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 46) + advertiserText + StringDecoder.decode(new byte[]{}, 240) + subtitleText);
                firstButton.setText(firstText);
                // Each button gets its own listener class, each built with this view.
                firstButton.setOnClickListener(new TemplateClickListener(this));
                secondaryButton.setText(secondText);
                secondaryButton.setOnClickListener(new ActionClickListener2(this));
                thirdButton.setText(thirdText);
                thirdButton.setOnClickListener(new ThirdActionListener(this));
            } else {
                LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 162), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 179));
            }
        } catch (Throwable th) {
            th.printStackTrace();
            LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 164), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 233) + th);
        }
    }

    /**
     * Stacks two full-size layers in the container: a background image and, on top of it, the
     * FIT_XY overlay drawable. Given a bitmap, it shows that bitmap centre-cropped. Without one,
     * it adds an empty background view, loads the ad's image URL and fills that view on success.
     * With no URL either, it paints a solid colour.
     */
    private void addBackgroundImage(RatioFrameLayout mediaContainer, Bitmap bitmap) {
        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            ImageView bg = createImageView(getContext(), bitmap);
            bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaContainer.addView(bg, new FrameLayout.LayoutParams(-1, -1));

            ImageView view2 = new ImageView(getContext());
            view2.setScaleType(ImageView.ScaleType.FIT_XY);
            view2.setImageResource(R.drawable.ih);
            mediaContainer.addView(view2, new FrameLayout.LayoutParams(-1, -1));
        } else {
            String imgUrl = getImageUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                // The empty view and the overlay are added before the load starts, so the async
                // result only has to set the image and the layer order never changes.
                ImageView bg = createImageView(getContext(), null);
                FrameLayout.LayoutParams bgLayoutParams = new FrameLayout.LayoutParams(-1, -1);
                bgLayoutParams.gravity = Gravity.CENTER;
                mediaContainer.addView(bg, bgLayoutParams);

                ImageView view2 = new ImageView(getContext());
                view2.setScaleType(ImageView.ScaleType.FIT_XY);
                view2.setImageResource(R.drawable.ih);
                mediaContainer.addView(view2, new FrameLayout.LayoutParams(-1, -1));

                loadBitmap(imgUrl, new ImageLoader.LoadCallback() {

                    @Override
                    public void onLoadFail(String url, String errorMsg) {
                        // A null record skips the colour change and only logs.
                        if (NativeAdView2.getLoadFailAdController(NativeAdView2.this) == null) {
                            LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 112), StringDecoder.decode(new byte[]{}, 88));
                        } else {
                            LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 8), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 225) + errorMsg);
                            mediaContainer.setBackgroundColor(Color.parseColor(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53)));
                        }
                    }

                    @Override
                    public void onLoadSuccess(String url, Bitmap bmp) {
                        if (NativeAdView2.getLoadAdController(NativeAdView2.this) == null) {
                            LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 146));
                        } else {
                            // A successful callback with a null bitmap is treated like a failure
                            // and falls back to the solid colour.
                            if (bmp == null) {
                                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 242), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208));
                                mediaContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 196)));
                            } else {
                                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 103), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 52));
                                // The loaded bitmap goes into cachedBitmap so closeAd recycles it
                                // along with the view.
                                cachedBitmap = bmp;
                                bg.setImageBitmap(cachedBitmap);
                            }
                        }
                    }
                });
            } else {
                mediaContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 179)));
            }
        }
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 149), StringDecoder.decode(new byte[]{}, 49));
    }

    public static AdItem getLoadFailAdController(NativeAdView2 view) {
        return view.currentRecord;
    }

    public static AdItem getLayoutAdController(NativeAdView2 view) {
        return view.currentRecord;
    }

    public static AdItem getLoadAdController(NativeAdView2 view) {
        return view.currentRecord;
    }

    /**
     * The close button always goes through closeAd, which also frees cachedBitmap. The download
     * listener is attached only when the inflated layout has that button.
     */
    private void setupClickListeners() {
        // Swallows clicks on the ad container itself
        setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeAd();
            }
        });

        if (this.downloadButton != null) {
            setDownloadListener(this.downloadButton);
        }
    }

    public static AdItem getInfoAdController(NativeAdView2 view) {
        return view.currentRecord;
    }

    public static ImageView getIconView(NativeAdView2 view) {
        return view.iconView;
    }

    public static ImageView getCloseButton(NativeAdView2 view) {
        return view.closeButton;
    }

    public static Bitmap getCoverBitmap(NativeAdView2 view) {
        return view.bitmap;
    }

    private void trackSecondView(View view) {
        adItem.trackClick(AdClickTargets.TemplateClick.Targets.SECOND, view);
    }

    public static AdItem getImageAdController(NativeAdView2 view) {
        return view.currentRecord;
    }

    public static Bitmap getCachedBitmap(NativeAdView2 view) {
        return view.cachedBitmap;
    }

    public static AdItem getOrientationAdController(NativeAdView2 view) {
        return view.currentRecord;
    }

    private void trackThirdView(View view) {
        adItem.trackClick(AdClickTargets.TemplateClick.Targets.THIRD, view);
    }

    /**
     * After the superclass binds the record, this decides the close button's visibility. If the
     * extras map has a flag key equal to a fixed value, the button is GONE. Otherwise it appears
     * after getTimeout(currentRecord) milliseconds, or at once when that value is zero or less.
     * Any Throwable is only printed, leaving the INVISIBLE state set by initView.
     */
    @Override
    public void bindAdRecord(ActivityHost adInfo, String placement) {
        super.bindAdRecord(adInfo, placement);
        try {
            ArrayMap<String, String> extra = currentRecord.getExtraMap();
            boolean isDeviceId = false;
            if (extra != null && extra.size() > 0 && TextUtils.equals(extra.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 157)), StringDecoder.decode(new byte[]{}, 199))) {
                isDeviceId = true;
            }

            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 45), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 58) + isDeviceId);
            if (!isDeviceId) {
                int delayMs = getTimeout(currentRecord);
                if (delayMs > 0) {
                    (new Handler()).postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // Reads closeButton through its accessor when the delay ends, so
                            // whatever view the field holds at that moment is the one shown.
                            getCloseButton(NativeAdView2.this).setVisibility(View.VISIBLE);
                        }
                    }, delayMs);
                } else {
                    closeButton.setVisibility(View.VISIBLE);
                }
            } else {
                closeButton.setVisibility(View.GONE);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * The superclass runs its close first. The bitmap is then recycled only if it is still live,
     * and the field is nulled so a second close skips it.
     */
    @Override
    public void closeAd() {
        LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 214), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 172) + currentRecord.getAdId());
        super.closeAd();
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    /**
     * Computes and applies the view's size and margins. It returns true on success. It returns
     * false when the configured top margin lies below the display, after reporting an event and
     * clearing loaded. It also returns false on any exception, for example Integer.parseInt
     * failing on a missing or non-numeric config value, which is reported and logged.
     */
    @Override
    public boolean getNativeTimeout() {
        try {
            LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 212) + currentRecord.getAdId());
            // The size comes from the current activity held by the manager, not from this view's
            // context. It can therefore differ from screenWidth and screenHeight.
            app.util2.DeviceInfo screenSize = DeviceUtils.getScreenSize(AdManager2.getInstance().getCurrentActivity());
            final int displayWidth = screenSize.getWidth();
            final int displayHeight = screenSize.getHeight();
            int configWidth = Integer.parseInt(currentRecord.getConfigValue(StringDecoder.decode(new byte[]{}, 36)));
            int configHeight = Integer.parseInt(currentRecord.getConfigValue(StringDecoder.decode(new byte[]{}, 28)));
            boolean isTablet = false;
            // If either configured dimension is 0, tablets get the full display width with
            // WRAP_CONTENT (-2) height, and phones the full display height with WRAP_CONTENT
            // width. isTablet is kept because it also sets the square side further down.
            if (configWidth == 0 || configHeight == 0) {
                isTablet = AdReleaser.isTablet(AdsSdkManager.sharedInstance().getContext());
                if (isTablet) {
                    configHeight = -2;
                    configWidth = displayWidth;
                } else {
                    configHeight = displayHeight;
                    configWidth = -2;
                }
            }
            String pairStr = currentRecord.getConfigValue(StringDecoder.decode(new byte[]{-45, -90, -41, -82, -55, -102, -41, 12, 77, 83, 0, -12}, 230));
            // The weighted pick returns a pair: first is the horizontal percentage and second the
            // vertical one. A value of -1 means unset and is resolved in the layout listener.
            Pair widthHeightPair = WeightedAdPicker.pickWeighted(pairStr);
            final int widthPercentage = (Integer) widthHeightPair.first;
            final int heightPercentage = (Integer) widthHeightPair.second;
            // One percent of the display in pixels. For example, a 1080-pixel width gives 10.8, so
            // 50 percent lands at 540.
            final float percentageWidth = displayWidth / 100.0F;
            final float percentageHeight = displayHeight / 100.0F;

            // Fixed pixel offsets, used only when both percentages are -1 and the placement
            // matches none of the known ones.
            final int xml = Integer.parseInt(currentRecord.getConfigValue(StringDecoder.decode(new byte[]{}, 213)));
            final int yml = Integer.parseInt(currentRecord.getConfigValue(StringDecoder.decode(new byte[]{}, 195)));

            contentWidth = Integer.parseInt(currentRecord.getConfigValue(Base64DecoderKt.decodeAndDecrypt(new byte[]{98, 81, 82, 105, 71, 51, 115, 61, 10}, 181)));
            leftMargin = Integer.parseInt(currentRecord.getConfigValue(Base64DecoderKt.decodeAndDecrypt(new byte[]{48, 103, 61, 61, 10}, 205)));
            topMargin = Integer.parseInt(currentRecord.getConfigValue(Base64DecoderKt.decodeAndDecrypt(new byte[]{101, 81, 61, 61, 10}, 232)));
            String tag2 = StringDecoder.decode(new byte[]{-50, -85, -34, -99, -12, -66, -59, 24, 93, 124, 61, -61, -35, -2, -7, 25}, 204);
            StringBuilder append = new StringBuilder();
            LogUtil.logDebug(tag2, append.append(StringDecoder.decode(new byte[]{-29, -117, -26, -100, -43, -113, -67, 39, 110, 102, 105}, 178)).append(currentRecord.getAdId()).toString());
            LogUtil.logDebug(StringDecoder.decode(new byte[]{-50, -85, -34, -99, -12, -66, -59, 24, 93, 124, 61, -61, -35, -2, -7, 25}, 188), new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{56, 53, 68, 103, 105, 79, 87, 49, 56, 68, 74, 50, 98, 106, 81, 61, 10}, 116)).append(displayWidth).toString());
            LogUtil.logDebug(StringDecoder.decode(new byte[]{24, 125, 8, 75, 34, 104, 19, -50, -117, -86, -21, 21, 11, 40, 47, -49}, 179), new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{56, 90, 76, 105, 105, 117, 101, 51, 55, 83, 78, 113, 89, 84, 118, 87, 10}, 65)).append(displayHeight).toString());
            LogUtil.logDebug(StringDecoder.decode(new byte[]{112, 21, 96, 35, 74, 0, 123, -90, -29, -62, -125, 125, 99, 64, 71, -89}, 223), StringDecoder.decode(new byte[]{}, 93) + configWidth);
            LogUtil.logDebug(StringDecoder.decode(new byte[]{72, 45, 88, 27, 114, 56, 67, -98, -37, -6, -69, 69, 91, 120, 127, -97}, 123), new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{67, 109, 56, 69, 98, 103, 53, 69, 10}, 17)).append(configHeight).toString());
            LogUtil.logDebug(StringDecoder.decode(new byte[]{78, 43, 94, 29, 116, 62, 69, -104, -35, -4, -67, 67, 93, 126, 121, -103}, 224), new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{66, 87, 119, 65, 85, 105, 73, 61, 10}, 41)).append(widthPercentage).toString());
            LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{88, 106, 116, 79, 68, 87, 81, 117, 86, 89, 106, 78, 55, 75, 49, 84, 84, 87, 53, 112, 105, 81, 61, 61, 10}, 34), StringDecoder.decode(new byte[]{}, 38) + heightPercentage);
            LogUtil.logDebug(StringDecoder.decode(new byte[]{112, 21, 96, 35, 74, 0, 123, -90, -29, -62, -125, 125, 99, 64, 71, -89}, 95), new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{47, 90, 55, 117, 104, 117, 117, 55, 47, 103, 61, 61, 10}, 87)).append(screenWidth).toString());
            LogUtil.logDebug(StringDecoder.decode(new byte[]{-2, -101, -18, -83, -60, -114, -11, 40, 109, 76, 13, -13, -19, -50, -55, 41}, 198), StringDecoder.decode(new byte[]{}, 79) + screenHeight);

            // When the top edge is on screen but the square would run past the bottom, the side is
            // shrunk to fit and the view recentred. For example, height 1920, topMargin 1500 and
            // contentWidth 600 give 2100, which is over 1920, so contentWidth becomes 420. With
            // screenWidth 1080, leftMargin becomes (1080 - 420) / 2 = 330.
            if (topMargin <= displayHeight && topMargin + contentWidth > displayHeight) {
                contentWidth = displayHeight - topMargin;
                leftMargin = (screenWidth - contentWidth) / 2;
            } else if (topMargin > displayHeight) {
                currentRecord.reportEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{47, 99, 122, 51, 10}, 10), Base64DecoderKt.decodeAndDecrypt(new byte[]{54, 81, 121, 79, 80, 57, 74, 73, 47, 98, 73, 111, 121, 104, 48, 49, 56, 108, 50, 71, 104, 79, 51, 101, 53, 65, 61, 61, 10}, 18), "", "");
                loaded = false;
                return false;
            }

            // Keeps the view square. Layouts 1 and 3 replace this height later.
            contentHeight = contentWidth;
            LogUtil.logDebug(StringDecoder.decode(new byte[]{-64, -91, -48, -109, -6, -80, -53, 22, 83, 114, 51, -51, -45, -16, -9, 23}, 87), StringDecoder.decode(new byte[]{}, 88) + topMargin);
            LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{122, 113, 118, 101, 110, 102, 83, 43, 120, 82, 104, 100, 102, 68, 51, 68, 51, 102, 55, 53, 71, 81, 61, 61, 10}, 156), StringDecoder.decode(new byte[]{}, 210) + leftMargin);
            LogUtil.logDebug(StringDecoder.decode(new byte[]{-72, -35, -88, -21, -126, -56, -77, 110, 43, 10, 75, -75, -85, -120, -113, 111}, 163), StringDecoder.decode(new byte[]{}, 176) + contentWidth);
            LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{51, 114, 118, 79, 106, 101, 83, 117, 49, 81, 104, 78, 98, 67, 51, 84, 122, 101, 55, 112, 67, 81, 61, 61, 10}, 114), StringDecoder.decode(new byte[]{}, 118) + contentHeight);

            FrameLayout.LayoutParams layoutParams;
            // With no configured size, the view becomes a square whose side is the display width
            // on tablets and the display height otherwise. Its margins are then recomputed from
            // percentages once layout gives it a measured size.
            if (contentWidth == 0 || contentHeight == 0) {
                if (isTablet) {
                    layoutParams = new FrameLayout.LayoutParams(displayWidth, displayWidth);
                } else {
                    layoutParams = new FrameLayout.LayoutParams(displayHeight, displayHeight);
                }
                // Positions the view once its measured size is known
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    public int lastHeight = 0;
                    public int lastWidth = 0;
                    public int marginLeft;
                    public int marginTop;

                    @Override
                    public void onGlobalLayout() {
                        // setLayoutParams at the end of this callback triggers another layout
                        // pass. The unchanged-size check stops that from looping, and margins are
                        // recomputed only when the measured size changes.
                        if (this.lastHeight == getHeight() && this.lastWidth == getWidth()) {
                            return;
                        }
                        int verticalPercent = heightPercentage;
                        int horizontalPercent = widthPercentage;
                        this.lastHeight = getHeight();
                        this.lastWidth = getWidth();
                        LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 74), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41) + getInfoAdController(NativeAdView2.this).getPlacement() + this);
                        String displayWidthLabel = StringDecoder.decode(new byte[]{}, 150);
                        TextBuilder.appendValue(new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 18)), displayWidth, displayWidthLabel);
                        String displayHeightLabel = StringDecoder.decode(new byte[]{}, 221);
                        TextBuilder.appendValue(new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 22)), displayHeight, displayHeightLabel);
                        LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 134), StringDecoder.decode(new byte[]{}, 93) + horizontalPercent);
                        LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 197), StringDecoder.decode(new byte[]{}, 59) + verticalPercent);
                        String lastWidthLabel = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 243);
                        TextBuilder.appendValue(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 196)), lastWidth, lastWidthLabel);
                        String lastHeightLabel = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 45);
                        TextBuilder.appendValue(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 128)), lastHeight, lastHeightLabel);
                        // When both percentages are unset, the placement chooses the anchor. One
                        // known placement sits at 20 percent along the longer screen axis and
                        // another at 80 percent, in both cases centred on the other axis. A third
                        // is fully centred. Any other placement uses the fixed xml and yml
                        // offsets.
                        if (verticalPercent == -1 && horizontalPercent == -1) {
                            if (StringDecoder.decode(new byte[]{}, 134).equals(getLayoutAdController(NativeAdView2.this).getPlacement())) {
                                if (displayHeight > displayWidth) {
                                    // 纵向屏幕
                                    verticalPercent = 20;
                                    horizontalPercent = 50;
                                } else {
                                    // 横向屏幕
                                    horizontalPercent = 20;
                                    verticalPercent = 50;
                                }
                                // Centres the view on the anchor point. For example, on a
                                // 1920-pixel height with 20 percent, 20 * 19.2 = 384; minus half
                                // of a 300-pixel view height gives a top margin of 234.
                                this.marginTop = (int) (verticalPercent * percentageHeight) - lastHeight / 2;
                                this.marginLeft = (int) (horizontalPercent * percentageWidth) - lastWidth / 2;
                            } else if (StringDecoder.decode(new byte[]{}, 246).equals(getOrientationAdController(NativeAdView2.this).getPlacement())) {
                                if (displayHeight > displayWidth) {
                                    // 纵向屏幕
                                    verticalPercent = 80;
                                    horizontalPercent = 50;
                                } else {
                                    // 横向屏幕
                                    horizontalPercent = 80;
                                    verticalPercent = 50;
                                }

                                this.marginTop = (int) (verticalPercent * percentageHeight) - lastHeight / 2;
                                this.marginLeft = (int) (horizontalPercent * percentageWidth) - lastWidth / 2;
                            } else if (NativeAdView2.getClickAdController(NativeAdView2.this).getPlacement().equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 199))) {
                                this.marginTop = (int) (50 * percentageHeight) - lastHeight / 2;
                                this.marginLeft = (int) (50 * percentageWidth) - lastWidth / 2;
                                verticalPercent = 50;
                                horizontalPercent = 50;
                            } else {
                                this.marginTop = yml;
                                this.marginLeft = xml;
                            }
                        } else {
                            // Configured percentages count vertically from the bottom (100 minus
                            // the value) and horizontally from the left, with -1 on either axis
                            // meaning 50. For example, vertical 30 on a 1920 height gives 70 *
                            // 19.2 = 1344, minus half the view height.
                            if (verticalPercent == -1) {
                                verticalPercent = 50;
                            }
                            verticalPercent = 100 - verticalPercent;
                            this.marginTop = (int) (verticalPercent * percentageHeight) - lastHeight / 2;
                            if (horizontalPercent == -1) {
                                horizontalPercent = 50;
                            }
                            this.marginLeft = (int) (horizontalPercent * percentageWidth) - lastWidth / 2;
                        }
                        // Only FrameLayout params take the margins. Params of other types are
                        // handed back to setLayoutParams unchanged.
                        ViewGroup.LayoutParams layoutParams = getLayoutParams();
                        if (layoutParams instanceof FrameLayout.LayoutParams) {
                            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
                            frameLayoutParams.topMargin = this.marginTop;
                            frameLayoutParams.leftMargin = this.marginLeft;
                        }
                        LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 239), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 171) + horizontalPercent);
                        LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 81), StringDecoder.decode(new byte[]{}, 39) + verticalPercent);
                        String marginLeftLabel = StringDecoder.decode(new byte[]{}, 1);
                        TextBuilder.appendValue(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 37)), marginLeft, marginLeftLabel);
                        String marginTopLabel = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124);
                        TextBuilder.appendValue(new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184)), marginTop, marginTopLabel);
                        String paramsWidthLabel = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 1);
                        TextBuilder.appendValue(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 148)), layoutParams.width, paramsWidthLabel);
                        String paramsHeightLabel = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 170);
                        TextBuilder.appendValue(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 227)), layoutParams.height, paramsHeightLabel);
                        String finalWidthLabel = StringDecoder.decode(new byte[]{}, 80);
                        TextBuilder.appendValue(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 45)), lastWidth, finalWidthLabel);
                        String finalHeightLabel = StringDecoder.decode(new byte[]{}, 189);
                        TextBuilder.appendValue(new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42)), lastHeight, finalHeightLabel);
                        setLayoutParams(layoutParams);
                    }
                });
            } else {
                layoutParams = new FrameLayout.LayoutParams(contentWidth, contentHeight);
            }
            // These margins can still be replaced by the per-layout branches below and are applied
            // again before setLayoutParams.
            layoutParams.topMargin = topMargin;
            layoutParams.leftMargin = leftMargin;
            // Layouts 4 to 6 size the download button from the content size. Layouts 4 and 6 use
            // 3/7 of the width and 4/9 of that as height, for example 700 giving 300 by 133.
            // Layout 5 keeps the width and uses a sixth of the content height. Layout 6 also
            // expects downloadButton to exist in its layout, since it is used without a null check
            // here.
            if (layoutType > 3 && layoutType < 7) {
                ViewGroup.LayoutParams downloadParams = downloadButton.getLayoutParams();
                int oldBtnWidth = downloadParams.width;
                int oldBtnHeight = downloadParams.height;

                int newBtnWidth = oldBtnWidth;
                int newBtnHeight = oldBtnHeight;

                if (layoutType == 4) {
                    newBtnWidth = contentWidth * 3 / 7;
                    newBtnHeight = newBtnWidth * 4 / 9;
                } else if (layoutType == 5) {
                    newBtnHeight = contentHeight / 6;
                } else if (layoutType == 6) {
                    try {
                        // Pushes the media container down by a twentieth of the content height.
                        // This assumes RelativeLayout params, and a ClassCastException is caught
                        // so the button sizing below still runs.
                        RelativeLayout.LayoutParams rimpLayoutParams = (RelativeLayout.LayoutParams) mediaContainer.getLayoutParams();
                        rimpLayoutParams.topMargin = contentHeight / 20;
                        mediaContainer.setLayoutParams(rimpLayoutParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    newBtnWidth = contentWidth * 3 / 7;
                    newBtnHeight = newBtnWidth * 4 / 9;
                }

                // The button height is only ever reduced. A smaller height, or a negative
                // WRAP_CONTENT or MATCH_PARENT value, never exceeds the positive target and is
                // kept.
                if (downloadParams.height > newBtnHeight) {
                    downloadParams.height = newBtnHeight;
                }

                downloadParams.width = newBtnWidth;
                // The text size is dpToPx of two fifths of the button height in integer math. For
                // example, a height of 133 gives 266 / 5 = 53 before conversion. The button caps
                // it at 18, while the description uses it uncapped and the headline adds 5.
                // setTextSize(float) reads these as sp.
                float textSize = DensityUtil.
                        dpToPx(getContext(), downloadParams.height * 2 / 5);

                downloadButton.setTextSize(textSize > 18.0F ? 18.0F : textSize);
                downloadButton.setLayoutParams(downloadParams);
                descriptionView.setTextSize(textSize);
                TextView title = rootView.findViewById(R.id.y_v);
                if (title != null) {
                    title.setTextSize(textSize + 5.0F);
                }
            } else if (layoutType == 1) {

                // Layout 1 fills its parent with zero margins, and the stored content size becomes
                // the screen size. These values are what gets written to the extras below.
                layoutParams.width = -1;
                layoutParams.height = -1;
                layoutParams.topMargin = 0;
                layoutParams.leftMargin = 0;
                contentWidth = screenWidth;
                contentHeight = screenHeight;
                leftMargin = 0;
                topMargin = 0;
                // The 16:9 value is passed to RatioFrameLayout.setRatio for the media container.
                mediaContainer.setRatio(16F / 9F);
            } else if (layoutType == 2) {
            } else if (layoutType == 3) {
                // The height is three quarters of the width already in the params, for example 720
                // giving 540. It becomes contentHeight so the extras match what is shown.
                int contentHeight1 = layoutParams.width * 3 / 4;
                layoutParams.height = contentHeight1;
                contentHeight = contentHeight1;

                if (headlineView != null) {
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX. The sizes scale against a 720-pixel
                    // reference width, so the headline is 40 pixels when contentWidth is 720.
                    headlineView.setTextSize(0, contentWidth * 40 / 720);
                }
                if (descriptionView != null) {
                    descriptionView.setTextSize(0, contentWidth * 33 / 720);
                }

                if (this.downloadButton != null) {
                    ViewGroup.LayoutParams downloadParams = this.downloadButton.getLayoutParams();
                    // The button is half the content width, and its height keeps a 110:598 ratio
                    // to the width. For example, 598 gives 299 by 110. The text is 40 percent of
                    // that height converted with dpToPx.
                    downloadParams.width = contentWidth / 2;
                    downloadParams.height = contentWidth * 110 / 598;

                    downloadButton.setTextSize(DensityUtil
                            .dpToPx(getContext(), contentWidth * 110.0F / 598.0F) * 4 / 10);
                    downloadButton.setLayoutParams(downloadParams);
                }
                ImageView gifView = rootView.findViewById(R.id.zou);
                // Glide loads the animated border drawable into the layout's border view.
                Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(gifView);

            } else {
                // Covers layouts 0 and 7. Text is scaled against a 720-pixel width as in layout 3.
                // The icon is a square of 54/720 of the width, 54 pixels at 720.
                if (headlineView != null) {
                    headlineView.setTextSize(0, contentWidth * 30 / 720);
                }
                if (descriptionView != null) {
                    descriptionView.setTextSize(0, contentWidth * 33 / 720);
                }
                if (iconView != null) {
                    ViewGroup.LayoutParams iconParams = iconView.getLayoutParams();

                    iconParams.width = 18 * 3 * contentWidth / 720;
                    iconParams.height = 18 * 3 * contentWidth / 720;
                    iconView.setLayoutParams(iconParams);
                }

                if (this.downloadButton != null) {
                    ViewGroup.LayoutParams downloadParams = this.downloadButton.getLayoutParams();
                    downloadParams.width = contentWidth / 2;
                    downloadParams.height = contentWidth * 110 / 598;

                    downloadButton.setTextSize(DensityUtil
                            .dpToPx(getContext(), contentWidth * 110.0F / 598.0F) * 4 / 10);
                    downloadButton.setLayoutParams(downloadParams);
                }

                ImageView gifView = rootView.findViewById(R.id.zou);
                Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(gifView);
            }

            // Applied again after the branches because layout 1 has already zeroed the fields.
            // Every other branch keeps the values computed above.
            layoutParams.topMargin = topMargin;
            layoutParams.leftMargin = leftMargin;
            setLayoutParams(layoutParams);

            // Stores the final geometry on the record as string extras, so other code reading the
            // record sees the size and position actually used.
            currentRecord.setExtra(StringDecoder.decode(new byte[]{}, 46), "" + contentWidth);
            currentRecord.setExtra(StringDecoder.decode(new byte[]{}, 178), "" + contentHeight);
            currentRecord.setExtra(StringDecoder.decode(new byte[]{}, 70), "" + leftMargin);
            currentRecord.setExtra(StringDecoder.decode(new byte[]{}, 175), "" + topMargin);

            LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 125), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 24) + leftMargin);
            LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 67), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 203) + topMargin);
            LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 56), StringDecoder.decode(new byte[]{}, 137) + contentWidth);
            LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 172), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 153) + contentHeight);
            LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 39), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 1) + layoutParams.width);
            LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 11), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 217) + layoutParams.height);
            return true;
        } catch (Exception e) {
            currentRecord.reportEvent(StringDecoder.decode(new byte[]{}, 182), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 61), "", "");
            LogUtil.logDebugWithCause(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 112), StringDecoder.decode(new byte[]{}, 118) + currentRecord.getAdId() + StringDecoder.decode(new byte[]{}, 63), e);
            return false;
        }
    }

    /**
     * Runs in a fixed order: choose the layout, read the screen size, inflate, look up views, bind
     * the message panel, then build the binder and fill in text. Listeners are attached last and
     * the root is added to this view. bindNativeContent and setupClickListeners rely on views
     * looked up before they run.
     */
    @Override
    public void initView() {
        chooseLayoutResource();
        WindowManager wm = (WindowManager) getContext().getSystemService(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189));
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Inflated without a parent, so the root's own XML layout params are ignored. It is added
        // further down with MATCH_PARENT params centred in this view.
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutResId, null);
        closeButton = rootView.findViewById(R.id.syi);
        mediaContainer = rootView.findViewById(R.id.zws);
        descriptionView = rootView.findViewById(R.id.f1d);
        downloadButton = rootView.findViewById(R.id.vmg);
        iconView = rootView.findViewById(R.id.v5u);
        headlineView = rootView.findViewById(R.id.y_v);
        logoLayout = rootView.findViewById(R.id.djn);
        View root = rootView.findViewById(R.id.rml);

        bindNativeContent();

        // The media and privacy ids are always registered. The icon, title, body and text ids are
        // added below only when the layout has those views.
        binder = new ViewBinder.ViewBinderBuilder(rootView).setMediaViewId(R.id.zws).
                setPrivacyId(R.id.djn);

        if (iconView != null) {
            binder.setIconImageId(iconView.getId());
        }

        mediaContainer.setScreenOrientation(1);

        // childViews gets the root container and the media container, plus the download button
        // further down when it exists.
        childViews.add(root);
        childViews.add(mediaContainer);

        // The icon image loads asynchronously and is also kept in the inherited bitmap field. A
        // failed load leaves the icon view empty.
        if (iconView != null && !TextUtils.isEmpty(adItem.getImageUrl())) {
            loadBitmap(adItem.getImageUrl(), new ImageLoader.LoadCallback() {

                @Override
                public void onLoadSuccess(String url, Bitmap bmp) {
                    if (NativeAdView2.getImageAdController(NativeAdView2.this) == null) {
                        LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 112), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 103));
                    } else {
                        bitmap = bmp;
                        iconView.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onLoadFail(String url, String errorMsg) {
                }
            });
        }

        final String headlineText;
        // An empty headline falls back to a fixed default, an empty subtitle to "", and an empty
        // call to action to another fixed default.
        if (!TextUtils.isEmpty(adItem.getHeadline())) {
            headlineText = adItem.getHeadline();
        } else {
            headlineText = StringDecoder.decode(new byte[]{}, 30);
        }

        final String subtitle;
        if (!TextUtils.isEmpty(adItem.getSubtitle())) {
            subtitle = adItem.getSubtitle();
        } else {
            subtitle = "";
        }
        String callToAction;
        if (!TextUtils.isEmpty(adItem.getCallToAction())) {
            callToAction = adItem.getCallToAction();
        } else {
            callToAction = StringDecoder.decode(new byte[]{}, 82);
        }

        if (headlineView != null) {
            headlineView.setText(headlineText);
            binder.setTitleId(headlineView.getId());
        }
        // The description shows the subtitle when there is one, otherwise the headline text, and
        // registers as the binder's body view only when the layout has it.
        if (!TextUtils.isEmpty(subtitle) || !TextUtils.isEmpty(headlineText)) {
          String  callRs  = headlineText;
            if (!TextUtils.isEmpty(subtitle)) {
                callRs = subtitle;
            }
            if (descriptionView != null) {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(callRs);
                binder.setBodyId(descriptionView.getId());
            }
        }
        if (downloadButton != null) {
            childViews.add(downloadButton);
            downloadButton.setText(callToAction);
            binder.setTextId(R.id.vmg);
        }

        // INVISIBLE keeps the button's space in the layout until bindAdRecord shows it or sets it
        // GONE.
        closeButton.setVisibility(View.INVISIBLE);

        setupClickListeners();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = Gravity.CENTER;
        addView(rootView, params);
    }

    @Override
    public String getRewardTimeoutMs() {
        return StringDecoder.decode(new byte[]{}, 136);
    }

    @Override
    public void setImageViewParams(Bitmap bmp) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bmp);
        imageView.setId(R.id.t26);

        int w = bmp.getWidth();
        int h = bmp.getHeight();

        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = Gravity.CENTER;

        if (w < 150.0F || h < 150.0F) {
            params.width = w;
            params.height = h;
        }

        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 250), new StringBuilder().append(StringDecoder.decode(new byte[]{}, 4)).append(layoutType).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 28)).append(this.mediaContainer.getRatio()).toString());
        // A mutable RGB_565 copy uses 2 bytes per pixel instead of ARGB_8888's 4. It belongs to
        // this view and closeAd recycles it, while the caller's bmp stays untouched.
        cachedBitmap = bmp.copy(Bitmap.Config.RGB_565, true);
        // The background layers go in before the foreground image, so the image draws on top. The
        // logo is placed last.
        addBackgroundImage(mediaContainer, cachedBitmap);
        mediaContainer.addView(imageView, params);
        setGGLogo(logoLayout);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        params.gravity = Gravity.CENTER;
        addBackgroundImage(mediaContainer, adItem.getImageBitmap());
        mediaContainer.addView(mediaView, params);
        setGGLogo(logoLayout);
    }
}
