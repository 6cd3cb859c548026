/*
 * Builds a native ad banner inside a FrameLayout host and positions it from string config values
 * and JSON size specs held by the inherited ad data. initView must run first, because it builds or
 * inflates the view tree and fills the view fields. The two layout methods, getNativeTimeout and
 * updateNatAdCoordinates, then size, pad and reveal those views according to the ad type and the
 * lower-cased placement. Both write computed sizes and margins back into the ad data as string
 * extras, and in their fallback branch they register a global layout listener that re-centres the
 * banner on a percentage point of the screen whenever its measured size changes. The size pair
 * comes from pickWeightedSize (a weighted random choice) in the first method and from
 * parseSizeConfig (one fixed entry) in the second, while setImageViewParams and setMediaViewParams
 * place the creative inside the ratio frame.
 */
package ad.nativeview.template;

import app.view.AdReleaser;
import app.screen.DensityUtil;
import app.ads.core.nativead.NativeAdData;
import app.ads.core.nativead.ViewBinder;
import app.text.BuilderStringDecryptor;
import app.ads.core.AdsSdkManager;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.box.ad.AdWidthHelper;
import app.codec.Base64DecoderKt;
import app.remoteconfig.PromoConfig;
import app.util2.DeviceInfo;
import app.util2.DeviceUtils;
import app.util2.LogUtil;
import com.text.codec.util.StringDecoder;
import com.app.bridge.RatioFrameLayout;
import registry.ServiceRegistry;
import callback.SdkBridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.cxt.bdjyyb.R;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends the display-layer banner and takes adItem, binder, childViews and closeAd from that
 * parent, so every method here reads and writes the parent's ad data rather than holding its own
 * copy.
 */
public class AdBannerView extends ad.display.AdBannerView {
    private static final String widgetCd = StringDecoder.decode(new byte[]{}, 75);
    /**
     * The fields from here to touchView are filled only by initView. In the plain-frame branch
     * only container and mediaView get values and the rest stay null, which is why
     * setupClickListeners checks each one before attaching a listener.
     */
    private RelativeLayout contentLayout;
    private ImageView closeButton;
    private ImageView closeIcon;
    private ViewGroup container;
    private RatioFrameLayout mediaView;
    private ImageView miCloseButton;
    /**
     * Holds the ad data's type string, set in initView. The fallback branch of each layout method
     * overwrites it, and onClick and setMediaViewParams compare against whatever value it holds at
     * that moment.
     */
    private String adType;
    private ImageView adLogoView;
    private ImageView touchView;
    /**
     * Becomes true once the small close button has been made visible for the timed placement in
     * either layout method.
     */
    private boolean miCloseShown = false;

    public AdBannerView(@NonNull Context context, NativeAdData nativeAdData) {
        super(context, nativeAdData);
    }

    /**
     * Reads an integer config value as density-independent pixels and converts it to pixels for
     * the view's context. A value that is not a plain integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    private int getIconDisplayHeight() {
        int height = Integer.parseInt(adItem.getConfigValue(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41)));
        return DensityUtil.dpToPx(getContext(), height);
    }

    /**
     * Same conversion as getIconDisplayHeight for a different config key: for example, 48 at a
     * density of 3.0 gives 144 px.
     */
    private int getIconDisplayWidth() {
        int width = Integer.parseInt(adItem.getConfigValue(StringDecoder.decode(new byte[]{}, 49)));
        return DensityUtil.dpToPx(getContext(), width);
    }

    /**
     * Each of the static accessors from here to getAdState returns the same inherited ad data. The
     * anonymous layout listeners call them with AdBannerView.this to read the type name.
     */
    public static NativeAdData getAdConfig(AdBannerView adView) {
        return adView.adItem;
    }

    /**
     * Wires every close control in the current tree to closeAd. It must run after initView has
     * looked the views up, because a field that is still null simply gets no listener.
     */
    private void setupClickListeners() {
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeAd();
                }
            });
        }

        if (closeIcon != null) {
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeAd();
                }
            });
        }

        // The overlay consumes every touch event by returning true, so touches on it never reach
        // the views beneath. The only thing it does is log.
        if (touchView != null) {
            touchView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 182), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 132));
                    return true;
                }
            });
        }

        // The small close button logs and then goes through the same closeAd path as the other two
        // close controls.
        if (miCloseButton != null) {
            miCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 201));
                    closeAd();
                }
            });
        }

        // Registering a listener, even an empty one, makes the whole banner clickable, so a click
        // on it is consumed here and does nothing. Both layout methods later call
        // setClickable(false), so the final clickable state depends on which of these calls ran
        // last.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public static NativeAdData getAdSlot(AdBannerView adView) {
        return adView.adItem;
    }

    public static NativeAdData getAdMeta(AdBannerView adView) {
        return adView.adItem;
    }

    public static NativeAdData getAdSpec(AdBannerView adView) {
        return adView.adItem;
    }

    public static NativeAdData getAdParams(AdBannerView adView) {
        return adView.adItem;
    }

    public static NativeAdData getAdInfo(AdBannerView adView) {
        return adView.adItem;
    }

    public static NativeAdData getAdSource(AdBannerView adView) {
        return adView.adItem;
    }

    public static NativeAdData getAdState(AdBannerView adView) {
        return adView.adItem;
    }

    /**
     * Resizes the small close button to a square of scale dp. The callers here pass a value
     * already clamped to 10..20, or exactly 20, so the margin step below only runs at the lower
     * bound. For example, scale 10 at a density of 2.0 makes the button 20 by 20 px with 22 px
     * left and top margins.
     */
    private void setMiColseClick(float scale) {
        // Copies the current params into new RelativeLayout params, so the 22 px left and top
        // margins are read by the RelativeLayout parent while width and height are kept.
        if (scale <= 10.0f) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(miCloseButton.getLayoutParams());
            layoutParams.setMargins(22, 22, 0, 0);
            miCloseButton.setLayoutParams(layoutParams);
        }
        // Width and height are set on whatever params object is attached at this point, and
        // requestLayout then makes the new size take effect on the next pass.
        miCloseButton.getLayoutParams().width = DensityUtil.dpToPx(AdsSdkManager.sharedInstance().getApplication(), scale);
        miCloseButton.getLayoutParams().height = DensityUtil.dpToPx(AdsSdkManager.sharedInstance().getApplication(), scale);
        miCloseButton.requestLayout();
    }

    /**
     * Delegates straight to the parent. Each close control wired in setupClickListeners arrives
     * here.
     */
    @Override
    public void closeAd() {
        super.closeAd();
    }

    /**
     * Lays out the banner for its ad type and placement, using a weighted random size pick. It
     * returns true when layout params were applied, and false when an exception inside the try was
     * caught and reported.
     */
    @Override
    public boolean getNativeTimeout() {
        // touch forbidden
        this.setEnabled(false);
        this.setClickable(false);
        // Screen size comes from the current activity. The config values read below must parse as
        // integers; these parses sit before the try, so a parse exception leaves the method
        // instead of reaching its catch.
        DeviceInfo deviceInfo = DeviceUtils.getScreenSize(AdManager2.getInstance().getCurrentActivity());
        int width = Integer.parseInt(this.adItem.getConfigValue(StringDecoder.decode(new byte[]{}, 69)));
        int height = Integer.parseInt(this.adItem.getConfigValue(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 64)));
        int screenWidth = deviceInfo.getWidth();
        int screenHeight = deviceInfo.getHeight();
        // A zero width or height means no explicit size. Tablets then take the full screen width
        // with a wrapped height, and phones wrap the width and take the full screen height: on a
        // 1080x2340 phone this gives width -2 (WRAP_CONTENT) and height 2340.
        if (width == 0 || height == 0) {
            if (AdReleaser.isTablet(AdsSdkManager.sharedInstance().getContext())) {
                width = screenWidth;
                height = -2;
            } else {
                width = -2;
                height = screenHeight;
            }
        }

        // vWidth and vHeight are read only by the layout listener below, where they act as
        // percentages; both are -1 when the JSON gives no usable size.
        Pair<Integer, Integer> widthHeightPair = pickWeightedSize(this.adItem.getConfigValue(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79)));
        int vWidth = widthHeightPair.first;
        int vHeight = widthHeightPair.second;
        // One percent of each screen dimension in pixels, for example 1080 / 100 = 10.8, so a
        // percentage multiplied by this value gives a pixel offset.
        float wValue = screenWidth / 100f;
        float hValue = screenHeight / 100f;
        // Raw margins from config. Their meaning depends on the branch below: they are pixels in
        // the fallback branch and percentages in the positioned-box branch.
        int margin = Integer.parseInt(this.adItem.getConfigValue(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 148)));
        int sizeTopMargin = Integer.parseInt(this.adItem.getConfigValue(StringDecoder.decode(new byte[]{}, 101)));
        FrameLayout.LayoutParams layoutParams = null;
        // The default params are full width with a wrapped height. Two type names wrap both
        // dimensions instead, and later branches may replace this object entirely.
        if (!this.adItem.getTypeName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 25)) && !this.adItem.getTypeName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 123))) {
            layoutParams = new FrameLayout.LayoutParams(-1, -2);
        } else {
            layoutParams = new FrameLayout.LayoutParams(-2, -2);
        }

        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 255), StringDecoder.decode(new byte[]{}, 221) + adItem.getDisplayName());
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 24), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 223) + screenWidth);
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 28), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 234) + screenHeight);
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 216), StringDecoder.decode(new byte[]{}, 58) + width);
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 27), StringDecoder.decode(new byte[]{}, 145) + height);

        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161), StringDecoder.decode(new byte[]{}, 106) + vWidth);
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 197), StringDecoder.decode(new byte[]{}, 39) + vHeight);
        try {
            String UpPlace = "";
            // The placement is lower-cased so the comparisons below ignore case. A null or empty
            // placement is replaced by an empty string rather than null.
            if (!TextUtils.isEmpty(adItem.getPlace())) {
                UpPlace = adItem.getPlace().toLowerCase();
            }
            LogUtil.logDebug(StringDecoder.decode(new byte[]{-2, -97, -23, -115, -13, -88, -29, 61, 124, 126, 63, -16, -47, -2, -21}, 230),
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{48, 98, 88, 110, 105, 47, 71, 117, 48, 86, 81, 84, 71, 108, 121, 86, 115, 111, 117, 65,
                            89, 52, 112, 57, 115, 90, 111, 122, 83, 78, 56, 48, 80, 89, 80, 120, 10}, 230)
                    + adItem.getTypeName() + StringDecoder.decode(new byte[]{}, 101) + adType);
            // First branch, the full-frame style. The type name decides the height, and the
            // placement decides content size, padding, background and which close control appears.
            if (adType.equals(StringDecoder.decode(new byte[]{}, 42))) {
                int padding = DensityUtil.dpToPx(getContext(), 10);
                // Except for two type names, the banner fills the parent's height over a solid
                // background colour; those two type names wrap their height and are centred
                // instead.
                if (!adItem.getTypeName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 27)) && !adItem.getTypeName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 147))) {
                    this.setBackgroundColor(Color.parseColor(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183)));
                    layoutParams.height = -1;
                } else {
                    layoutParams.height = -2;
                    layoutParams.gravity = Gravity.CENTER;
                }
                // This placement makes the content area a square with the screen's width as its
                // side, for example 1080 by 1080 px.
                if (TextUtils.equals(UpPlace, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 251))) {
                    ViewGroup.LayoutParams contentParam = this.contentLayout.getLayoutParams();
                    contentParam.height = deviceInfo.getWidth();
                    contentParam.width = contentParam.height;
                    this.contentLayout.setLayoutParams(contentParam);
                }
                String typeName = this.adItem.getDescription();
                // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. In landscape with a
                // matching description, the content area becomes three quarters of the screen
                // width with a 4:3 shape: a 2340 px wide screen gives 1755 by 1316 px after
                // integer division.
                int orientation = AdsSdkManager.sharedInstance().getActivity().getResources().getConfiguration().orientation;
                if (TextUtils.equals(UpPlace, StringDecoder.decode(new byte[]{}, 88))) {
                    if (typeName.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 187)) && orientation == 2) {
                        ViewGroup.LayoutParams contentParamCommon = this.contentLayout.getLayoutParams();
                        contentParamCommon.width = deviceInfo.getWidth() * 3 / 4;
                        contentParamCommon.height = (deviceInfo.getWidth() * 3 / 4) * 3 / 4;
                        this.contentLayout.setLayoutParams(contentParamCommon);
                    }
                }
                if (TextUtils.equals(UpPlace, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 196))
                        || TextUtils.equals(UpPlace, StringDecoder.decode(new byte[]{}, 70))
                        || TextUtils.equals(UpPlace, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 131))) {
                    contentLayout.setPadding(padding, padding, padding, padding);
                    contentLayout.setBackgroundResource(R.drawable.od);
                    // The promo layout mode chooses the close control: mode 0 shows the small
                    // close icon, and any other mode shows the separate close button together with
                    // its companion view.
                    if (PromoConfig.getInstance().getLayoutMode() == 0) {
                        closeIcon.setVisibility(View.VISIBLE);
                    } else {
                        container.findViewById(R.id.hi0).setVisibility(View.VISIBLE);
                        closeButton.setVisibility(View.VISIBLE);
                    }
                }
                if (TextUtils.equals(UpPlace, StringDecoder.decode(new byte[]{}, 15))) {
                    contentLayout.setPadding(padding, padding, padding, padding);
                    contentLayout.setBackgroundResource(R.drawable.od);
                    container.findViewById(R.id.hi0).setVisibility(View.VISIBLE);
                    closeIcon.setVisibility(View.VISIBLE);
                }
                // For this placement, a positive appear time turns on the touch overlay, the logo
                // and the small close button. Zero or a negative value leaves them hidden.
                if (TextUtils.equals(UpPlace, StringDecoder.decode(new byte[]{}, 183))) {
                    int appearTime = adItem.getIntValue(StringDecoder.decode(new byte[]{}, 124));
                    LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 172) + appearTime);
                    if (appearTime > 0) {
                        miCloseShown = true;
                        touchView.setVisibility(View.VISIBLE);
                        adLogoView.setVisibility(View.VISIBLE);
                        miCloseButton.setVisibility(View.VISIBLE);
                        // Clamps the time into 10..20 and reuses it as the button size in dp. So
                        // 25 becomes 20, 5 becomes 10 and 15 stays 15.
                        appearTime = appearTime >= 20 ? 20 : (appearTime < 10 ? 10 : appearTime);
                        setMiColseClick(appearTime);
                    }
                }
            } else if (adType.equals(StringDecoder.decode(new byte[]{12, 109, 1, 98, 15, 67}, 39))) {
                // Second branch: a full-width strip 200 px tall and centred. It discards the
                // default params built above.
                layoutParams = new FrameLayout.LayoutParams(-1, 200);
                layoutParams.gravity = Gravity.CENTER;
            } else if (adType.equals(StringDecoder.decode(new byte[]{}, 30))) {
                // Third branch: positions a fixed-ratio box so that its centre sits margin percent
                // across the screen and sizeTopMargin percent down.
                LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 112), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 66) + margin + StringDecoder.decode(new byte[]{}, 79) + sizeTopMargin + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 201) + width + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93) + height);
                int leftMarin = margin;
                int topMarin = sizeTopMargin;
                // For all but two type names, width is read as dp and the box is made 6:5 tall to
                // wide, minus a 2 dp border on each side. For the two excluded type names, the raw
                // config size and margins are used unchanged.
                if (adItem != null && !TextUtils.equals(adItem.getTypeName(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 238))
                        && !TextUtils.equals(adItem.getTypeName(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 214))) {
                    int border = DensityUtil.dpToPx(getContext(), 2);
                    // Example at a density of 3.0: 100 dp becomes 300 px, minus the 12 px border
                    // gives 288. Height is then 288 * 6 / 5 = 345 after truncation, minus 12,
                    // which gives 333.
                    width = DensityUtil.dpToPx(getContext(), width) - border * 2;
                    height = (int) ((float) width * 6 / 5) - border * 2;

                    int currentWidth = deviceInfo.getWidth();
                    int currentHeight = deviceInfo.getHeight();
                    LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165) + currentWidth + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 45) + currentHeight);
                    // Subtracting half the box size puts the box's centre on the percentage point.
                    // With margin 50 on a 1080 px screen, 10.8 * 50 = 540, and minus half of 288
                    // this gives 396 px.
                    leftMarin = (int) (((float) currentWidth / 100) * margin - width / 2f);
                    topMarin = (int) (((float) currentHeight / 100) * sizeTopMargin - height / 2f);
                    // Clamps both offsets so the box stays on screen. A value below 0 becomes 0,
                    // and a value past the screen size minus the box size is pulled back to that
                    // limit.
                    leftMarin = leftMarin < 0 ? 0 : (leftMarin > currentWidth - width ? (currentWidth - width) : leftMarin);
                    topMarin = topMarin < 0 ? 0 : (topMarin > currentHeight - height ? (currentHeight - height) : topMarin);
                }
                LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 90), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 66) + leftMarin + StringDecoder.decode(new byte[]{}, 147) + topMarin + StringDecoder.decode(new byte[]{}, 224) + width + StringDecoder.decode(new byte[]{}, 219) + height);
                // A zero offset is left unset, so the params keep their default margin of zero.
                // The box size and offsets are also stored on the ad data as string extras.
                layoutParams.width = width;
                layoutParams.height = height;
                if (leftMarin != 0) layoutParams.leftMargin = leftMarin;
                if (topMarin != 0) layoutParams.topMargin = topMarin;
                adItem.setExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 130), width + "");
                adItem.setExtra(StringDecoder.decode(new byte[]{}, 31), height + "");
                adItem.setExtra(StringDecoder.decode(new byte[]{}, 5), leftMarin + "");
                adItem.setExtra(StringDecoder.decode(new byte[]{}, 225), topMarin + "");

                // Also pushes the offsets into the view's current FrameLayout params. The
                // setLayoutParams call after the branches then installs layoutParams, which
                // carries the same offsets whenever they are nonzero.
                ViewGroup.LayoutParams params1 = this.getLayoutParams();
                if (params1 instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) params1).topMargin = topMarin;
                    ((FrameLayout.LayoutParams) params1).leftMargin = leftMarin;
                    LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 252) + width + StringDecoder.decode(new byte[]{}, 169) + height);
                    this.setLayoutParams(params1);
                }
            } else {
                // Fallback branch. The ad type field is replaced here, which changes what onClick
                // and setMediaViewParams compare against later.
                this.adType = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 237);
                // For type names without the token, this placement enforces a minimum square of
                // 240 dp. At a density of 3.0, a width under 720 px becomes 720 by 720.
                if (!this.adItem.getTypeName().contains(StringDecoder.decode(new byte[]{}, 111))) {
                    if (TextUtils.equals(UpPlace, StringDecoder.decode(new byte[]{}, 69))) {
                        if (width < DensityUtil.dpToPx(AdsSdkManager.sharedInstance().getContext(), 240)) {
                            width = DensityUtil.dpToPx(AdsSdkManager.sharedInstance().getContext(), 240);
                            height = width;
                        }
                    }
                }

                // When a bridge is registered and rejects this type, the banner shrinks to a
                // square one third of the screen width, for example 360 px on a 1080 px screen.
                // With no bridge registered, the size is kept.
                if (this.adItem.getTypeName().contains(StringDecoder.decode(new byte[]{}, 53))) {
                    SdkBridge configCallback = ServiceRegistry.sdkBridge;
                    if (configCallback != null) {
                        if (!configCallback.verify(this.adItem.getTypeName(), this.adItem.getType(), true, true, false)) {
                            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{-84, -51, -69, -33, -95, -6, -79, 111, 46, 44, 109, -94, -125, -84, -71}, 209),
                                    StringDecoder.decode(new byte[]{114, 7, 113, 8, 111, 63, 114, -76, -25, -20, -2, -127, 85, -75, 50, 52,
                                            9, 117, 111, -89, -120, 28, 87, 113, -42, -23, 93, -118, -128, -59, -119, 33}, 226));
                            width = screenWidth / 3;
                            height = width;
                        }
                    }
                }
                // Zero here means unset and becomes WRAP_CONTENT (-2). Margins are raw pixels and
                // are applied only when nonzero.
                if (height == 0) height = -2;
                if (width == 0) width = -2;
                layoutParams.width = width;
                layoutParams.height = height;
                if (margin != 0) layoutParams.leftMargin = margin;
                if (sizeTopMargin != 0) layoutParams.topMargin = sizeTopMargin;
                // This placement sets both the container's height and the banner's height to 90%
                // of the width: 600 px wide gives 540. initView attached the container with
                // FrameLayout params, so the cast matches.
                if (TextUtils.equals(UpPlace, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 154))) {
                    FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) this.container.getLayoutParams();
                    containerParams.height = (int) (width * 0.9);
                    layoutParams.height = (int) (width * 0.9);
                    this.container.setLayoutParams(containerParams);
                }
                // The final size and the raw margins are stored on the ad data as string extras.
                adItem.setExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140), width + "");
                adItem.setExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 44), height + "");
                adItem.setExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 170), margin + "");
                adItem.setExtra(StringDecoder.decode(new byte[]{}, 166), sizeTopMargin + "");
                // Three placements get 5 dp padding, the framed background and the small close
                // icon.
                if (TextUtils.equals(UpPlace, StringDecoder.decode(new byte[]{}, 96)) || TextUtils.equals(UpPlace, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 192)) || TextUtils.equals(UpPlace, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 98))) {
                    int padding = DensityUtil.dpToPx(getContext(), 5);
                    contentLayout.setPadding(padding, padding, padding, padding);
                    contentLayout.setBackgroundResource(R.drawable.od);
                    closeIcon.setVisibility(View.VISIBLE);
                }

                // The media frame fills the width on every device. Phones additionally force a 1.0
                // ratio with orientation 0, while tablets keep the frame's own ratio settings.
                ViewGroup.LayoutParams vp = mediaView.getLayoutParams();
                if (!AdReleaser.isTablet(AdsSdkManager.sharedInstance().getActivity())) {
                    vp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    mediaView.setRatio(1.0f);
                    mediaView.setScreenOrientation(0);
                } else {
                    vp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                }
                mediaView.setLayoutParams(vp);

                // Copied into final locals so the anonymous listener can fall back to the raw
                // config margins.
                final int finalSizeTopMargin = sizeTopMargin;
                final int finalMargin = margin;
                // 布局尺寸变化时按百分比重新定位
                this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    // The listener keeps its last seen size and its computed offsets between
                    // layout passes. Because the sizes start at zero, the first pass that has a
                    // real size always recomputes.
                    public int adjustedHeight;
                    public int adjustedWidth;
                    public int lastHeight = 0;
                    public int lastWidth = 0;

                    @Override
                    public void onGlobalLayout() {
                        // Reacts only when the measured size has changed. setLayoutParams at the
                        // end triggers another layout pass with the same size, and this check
                        // stops that pass from recomputing again.
                        if (lastHeight != AdBannerView.this.getHeight() || lastWidth != AdBannerView.this.getWidth()) {
                            // Starts from the chosen size pair, which here serves as a percentage
                            // position rather than a pixel size.
                            int sizeTopMarginLocal = vHeight;
                            int marginLocal = vWidth;
                            lastHeight = AdBannerView.this.getHeight();
                            lastWidth = AdBannerView.this.getWidth();
                            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 221), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 4) + getAdSource(AdBannerView.this).getTypeName() + this);
                            BuilderStringDecryptor.TextBuilder.logKeyValue(new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 74)), screenWidth, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 95));
                            BuilderStringDecryptor.TextBuilder.logKeyValue(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 215)), screenHeight, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 61));
                            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 134), StringDecoder.decode(new byte[]{}, 43) + marginLocal);
                            LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 1), StringDecoder.decode(new byte[]{}, 121) + sizeTopMarginLocal);
                            BuilderStringDecryptor.TextBuilder.logKeyValue(new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 123)), lastWidth, StringDecoder.decode(new byte[]{}, 239));
                            BuilderStringDecryptor.TextBuilder.logKeyValue(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 52)), lastHeight, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 218));
                            // Both values being -1 means the JSON gave no size. Known type names
                            // then get preset centre points, with the portrait and landscape
                            // values swapped, and any other type uses the fixed config margins
                            // unchanged.
                            if (sizeTopMarginLocal == -1 && marginLocal == -1) {
                                if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 24).equals(getAdState(AdBannerView.this).getTypeName())) {
                                    if (screenHeight > screenWidth) {
                                        sizeTopMarginLocal = 20;
                                        marginLocal = 50;
                                    } else {
                                        marginLocal = 20;
                                        sizeTopMarginLocal = 50;
                                    }
                                    // Centres the banner on the preset point. On a 1080x2340
                                    // portrait screen, 20 percent down is 20 * 23.4 = 468, and
                                    // minus half of a 300 px banner height this gives a top margin
                                    // of 318.
                                    adjustedHeight = (int) (sizeTopMarginLocal * hValue) - lastHeight / 2;
                                    adjustedWidth = (int) (marginLocal * wValue) - lastWidth / 2;
                                } else if (StringDecoder.decode(new byte[]{}, 179).equals(getAdSlot(AdBannerView.this).getTypeName())) {
                                    if (screenHeight > screenWidth) {
                                        // This type sits lower, 80 percent down in portrait: 80 *
                                        // 23.4 = 1872, minus 150 gives 1722 for a 300 px tall
                                        // banner.
                                        sizeTopMarginLocal = 80;
                                        marginLocal = 50;
                                    } else {
                                        marginLocal = 80;
                                        sizeTopMarginLocal = 50;
                                    }
                                    adjustedHeight = (int) (sizeTopMarginLocal * hValue) - lastHeight / 2;
                                    adjustedWidth = (int) (marginLocal * wValue) - lastWidth / 2;
                                } else if (getAdConfig(AdBannerView.this).getTypeName().equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 133))) {
                                    // This type is placed at the exact centre of the screen on
                                    // both axes.
                                    marginLocal = 50;
                                    sizeTopMarginLocal = 50;
                                    adjustedHeight = (int) (sizeTopMarginLocal * hValue) - lastHeight / 2;
                                    adjustedWidth = (int) (marginLocal * wValue) - lastWidth / 2;
                                } else {
                                    adjustedHeight = finalSizeTopMargin;
                                    adjustedWidth = finalMargin;
                                }
                            } else {
                                // Otherwise a missing axis defaults to 50, and the vertical value
                                // is flipped so that it counts from the bottom. For example, 30
                                // becomes 70, and on a 2340 px screen 70 * 23.4 = 1638, minus 150,
                                // gives 1488.
                                sizeTopMarginLocal = sizeTopMarginLocal == -1 ? 50 : sizeTopMarginLocal;
                                sizeTopMarginLocal = 100 - sizeTopMarginLocal;
                                adjustedHeight = (int) (sizeTopMarginLocal * hValue) - lastHeight / 2;
                                // The horizontal value counts from the left: 25 on a 1080 px
                                // screen is 270, minus half the banner width.
                                marginLocal = marginLocal == -1 ? 50 : marginLocal;
                                adjustedWidth = (int) (marginLocal * wValue) - lastWidth / 2;
                            }

                            // The offsets apply only when the parent uses FrameLayout params;
                            // otherwise the existing params are set again unchanged.
                            ViewGroup.LayoutParams params = AdBannerView.this.getLayoutParams();
                            if (params instanceof FrameLayout.LayoutParams) {
                                ((FrameLayout.LayoutParams) params).topMargin = adjustedHeight;
                                ((FrameLayout.LayoutParams) params).leftMargin = adjustedWidth;
                            }

                            LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 104), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 218) + marginLocal);
                            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 138), StringDecoder.decode(new byte[]{}, 34) + sizeTopMarginLocal);
                            BuilderStringDecryptor.TextBuilder.logKeyValue(new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 162)), adjustedWidth, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 150));
                            BuilderStringDecryptor.TextBuilder.logKeyValue(new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 20)), adjustedHeight, StringDecoder.decode(new byte[]{}, 213));
                            BuilderStringDecryptor.TextBuilder.logKeyValue(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 8)), params.width, StringDecoder.decode(new byte[]{}, 43));
                            BuilderStringDecryptor.TextBuilder.logKeyValue(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 227)), params.height, StringDecoder.decode(new byte[]{}, 207));
                            BuilderStringDecryptor.TextBuilder.logKeyValue(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 176)), lastWidth, StringDecoder.decode(new byte[]{}, 194));
                            BuilderStringDecryptor.TextBuilder.logKeyValue(new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 37)), lastHeight, StringDecoder.decode(new byte[]{}, 39));
                            // Setting the params again requests the layout that moves the banner.
                            // The size check at the top keeps the following pass from looping.
                            AdBannerView.this.setLayoutParams(params);
                        }
                    }
                });
            }
            // Installs the params built by whichever branch ran. In the fallback branch the
            // listener later rewrites the margins on this same object once the size is known.
            this.setLayoutParams(layoutParams);
            return true;
        } catch (Exception e) {
            // An exception inside the try is reported as an ad event and logged with the ad's
            // display name, and the method signals failure by returning false.
            adItem.reportAdEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 150), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 74), "", "");
            LogUtil.logDebugWithCause(StringDecoder.decode(new byte[]{}, 167), StringDecoder.decode(new byte[]{}, 82) + adItem.getDisplayName() + StringDecoder.decode(new byte[]{}, 120), e);
            return false;
        }
    }

    /**
     * Builds the view tree. One ad type gets a white plain FrameLayout that holds only the ratio
     * media frame, and every other type inflates the template layout and looks up its controls.
     */
    @Override
    public void initView() {
        FrameLayout.LayoutParams containerParams;
        // adType is assigned inside the comparison, so it already holds the type before either
        // branch runs.
        if (TextUtils.equals(adType = this.adItem.getType(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 115))) {
            container = new FrameLayout(getContext());
            container.setBackgroundColor(Color.WHITE);
            mediaView = new RatioFrameLayout(getContext());
            container.addView(mediaView);
            containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            // Inflated without a parent; the container's layout params come from the addView call
            // at the end.
            container = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.up_, null);
            contentLayout = (RelativeLayout) container.findViewById(R.id.rml);
            mediaView = (RatioFrameLayout) container.findViewById(R.id.zws);
            closeButton = (ImageView) container.findViewById(R.id.syi);
            closeIcon = (ImageView) container.findViewById(R.id.o24);
            touchView = (ImageView) container.findViewById(R.id.wlk);
            this.adLogoView = (ImageView) container.findViewById(R.id.dts);
            miCloseButton = (ImageView) container.findViewById(R.id.zvh);
            containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        // The binder is told which id is the media view, which ties the ratio frame to native ad
        // rendering.
        binder = new ViewBinder.ViewBinderBuilder(container).setMediaViewId(R.id.zws);

        // Listeners are attached only after the lookups above, so whichever controls this branch
        // created get their handlers.
        setupClickListeners();
        childViews.add(contentLayout);
        childViews.add(mediaView);

        // The container is centred inside the banner at its wrapped size.
        containerParams.gravity = Gravity.CENTER;
        addView(container, containerParams);
    }

    /**
     * Picks one width-height pair from a JSON object that holds an array of size objects and a
     * parallel array of integer weights. Missing or malformed input gives (-1, -1).
     */
    public Pair<Integer, Integer> pickWeightedSize(String jsonConfig) {
        try {
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 92), StringDecoder.decode(new byte[]{}, 18) + jsonConfig);
            JSONObject obj = new JSONObject(jsonConfig);
            LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 107), StringDecoder.decode(new byte[]{}, 90) + obj);
            JSONArray sizes = obj.optJSONArray(StringDecoder.decode(new byte[]{}, 226));
            JSONArray weights = obj.optJSONArray(StringDecoder.decode(new byte[]{}, 115));

            // No sizes array means there is no size preference.
            if (sizes == null) {
                return new Pair<>(-1, -1);
            }
            // Arrays of different lengths throw, and the catch below turns that into (-1, -1). A
            // missing weights array ends the same way, through the exception raised when length is
            // called on null.
            if (weights.length() != sizes.length()) {
                throw new Exception(StringDecoder.decode(new byte[]{-27, 120, -22, 1, -87, 16, -26, -11, 91, -47, 69, 94, -15, 53, -48,
                        -82, -69, -100, -37, 4, 106, -104, -46, -100, 89, 81, -70, 34, 47, 0}, 56));
            }

            int total = 0;
            int length = sizes.length();
            if (length == 0) {
                return new Pair<>(-1, -1);
            } else if (length == 1) {
                JSONObject size = sizes.getJSONObject(0);
                int width = size.optInt(StringDecoder.decode(new byte[]{}, 81), -1);
                int height = size.optInt(StringDecoder.decode(new byte[]{}, 13), -1);
                return new Pair<>(width, height);
            } else {
                // 多个尺寸按权重随机选择
                for (int i = 0; i < weights.length(); i++) {
                    total += weights.getInt(i);
                }
                // nextInt needs a positive bound, so a weight total of zero or less throws and
                // also ends in (-1, -1).
                int rand = new Random().nextInt(total);
                LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 75), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 130) + total);
                LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{102, 104, 57, 112, 68, 88, 77, 111, 89, 55, 51, 56, 47, 114, 57, 119, 85, 88, 53, 114, 10}, 214),
                        Base64DecoderKt.decodeAndDecrypt(new byte[]{78, 89, 103, 90, 56, 88, 68, 68, 79, 65, 109, 109, 76, 73, 75, 104, 68, 57, 65, 67,
                                116, 81, 43, 51, 10}, 138) + rand);
                // Cumulative scan: the first index whose running sum exceeds rand wins, so each
                // entry's chance is its weight divided by the total. With weights [1, 3] and total
                // 4, rand 0 picks index 0 and rand 1 to 3 pick index 1, which is 25% and 75%.
                int sum = 0;
                for (int i = 0; i < weights.length(); i++) {
                    sum += weights.getInt(i);
                    if (rand < sum) {
                        JSONObject size = sizes.getJSONObject(i);
                        int width = size.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 106), -1);
                        int height = size.optInt(StringDecoder.decode(new byte[]{}, 84), -1);
                        LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{117, 78, 109, 118, 121, 55, 88, 117, 112, 88, 115, 54, 79, 72, 109, 50, 108, 55, 105, 116, 10}, 163),
                                StringDecoder.decode(new byte[]{}, 119) + width);
                        LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 79), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 166) + height);
                        LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 221),
                                StringDecoder.decode(new byte[]{-33, 78, -15, 24, -88, 59, -49, -15, 97, -22, 99, 126, -46, 37, -54, -70, -121, -79, 51, 108, -124}, 101) + i);
                        LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{120, 75, 88, 84, 116, 56, 109, 83, 50, 81, 100, 71, 82, 65, 88, 75, 54, 56, 84, 82, 10}, 157),
                                StringDecoder.decode(new byte[]{-101, 10, -75, 92, -20, 127, -117, -122, 36, -81, 19, 13, 101, 21, 87}, 191) + weights.getInt(i));
                        return new Pair<>(width, height);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.logDebugWithCause(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 112) + e.getMessage(), e);
        }
        // Reached only after a caught exception, because every path inside the try returns.
        return new Pair<>(-1, -1);
    }

    /**
     * After the parent has handled the click, a matching placement and ad type grow the small
     * close button to its 20 dp maximum.
     */
    @Override
    public void onClick() {
        super.onClick();
        String UpPlace = "";
        if (!TextUtils.isEmpty(adItem.getPlace())) {
            UpPlace = adItem.getPlace().toLowerCase();
        }
        if (TextUtils.equals(UpPlace, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 38))
                && Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12).equals(adType)) {
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 98), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 211));
            setMiColseClick(20f);
        }
    }

    /**
     * Returns the ad data's type string unchanged.
     */
    @Override
    public String getRewardTimeoutMs() {
        return adItem.getType();
    }

    /**
     * Reads one fixed size from a nested JSON object with strict integer fields, without any
     * random choice. A missing key or a parse error is caught, including throwables that are not
     * Exceptions, and gives (-1, -1).
     */
    public Pair<Integer, Integer> parseSizeConfig(String jsonConfig) {
        try {
            int width = -1;
            int height = -1;
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 219), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 129) + jsonConfig);
            JSONObject obj = new JSONObject(jsonConfig);
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 217), StringDecoder.decode(new byte[]{}, 147) + obj);
            JSONObject sizes = obj.getJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 104));
            width = sizes.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 110));
            height = sizes.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 13));
            LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 80), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 95) + width);
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 112), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 119) + height);
            return new Pair<>(width, height);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.logDebugWithCause(StringDecoder.decode(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 118) + e.getMessage(), e);
        }
        return new Pair<>(-1, -1);
    }

    /**
     * Places a decoded image in the ratio media frame, fitted at full width and centred. The local
     * ImageView shadows the mediaView field, which is why the add call goes through
     * this.mediaView.
     */
    @Override
    public void setImageViewParams(Bitmap inlineImage) {
        final ImageView mediaView = new ImageView(getContext());
        mediaView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mediaView.setImageBitmap(inlineImage);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        this.mediaView.addView(mediaView, layoutParams);
    }

    /**
     * Adds the creative view to the ratio frame. Video media gets a sized frame and any other
     * media keeps its own wrapped size; both kinds register the width listener.
     */
    @Override
    public void setMediaViewParams(View video) {
        FrameLayout.LayoutParams layoutParams;
        // Null ad data counts as non-video, and the media type is lower-cased before the substring
        // test.
        boolean isVideo = this.adItem != null && this.adItem.getMediaType().toLowerCase().contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 80));
        if (isVideo) {
            if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146).equals(adType)) {
                // For this ad type, the video width is 80 percent of the shorter screen side, so
                // it fits in either orientation: 1080x2340 gives 864 px.
                DeviceInfo sizeData = DeviceUtils.getScreenSize(video.getContext());
                int screenWidth;
                if (sizeData.getHeight() < sizeData.getWidth()) {
                    screenWidth = sizeData.getHeight();
                } else {
                    screenWidth = sizeData.getWidth();
                }
                layoutParams = new FrameLayout.LayoutParams(((int) (screenWidth * 0.8)), FrameLayout.LayoutParams.WRAP_CONTENT);

            } else {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            }
            layoutParams.gravity = Gravity.CENTER;
            this.mediaView.addView(video, layoutParams);
            AdWidthHelper.bindWidthListener(video);
        } else {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            this.mediaView.addView(video, layoutParams);
            AdWidthHelper.bindWidthListener(video);
        }
    }

    /**
     * Same layout flow as getNativeTimeout, with three differences: one fixed size comes from
     * parseSizeConfig instead of a weighted pick, the strip height depends on the placement, and
     * there is no positioned-box branch. It returns true when params were applied and false after
     * a reported exception.
     */
    @Override
    public boolean updateNatAdCoordinates() {
        this.setEnabled(false);
        this.setClickable(false);
        DeviceInfo deviceInfo = DeviceUtils.getScreenSize(AdManager2.getInstance().getCurrentActivity());

        int width = Integer.parseInt(this.adItem.getConfigValue(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146)));
        int height = Integer.parseInt(this.adItem.getConfigValue(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 73)));
        int screenWidth = deviceInfo.getWidth(), screenHeight = deviceInfo.getHeight();
        // Same zero-size fallback as getNativeTimeout: tablets take the full screen width with a
        // wrapped height, and phones wrap the width and take the full screen height.
        if (width == 0 || height == 0) {
            if (AdReleaser.isTablet(AdsSdkManager.sharedInstance().getContext())) {
                width = screenWidth;
                height = -2;
            } else {
                width = -2;
                height = screenHeight;
            }
        }
        // vWidth and vHeight feed only the layout listener below, as percentages or as -1 when no
        // size was read.
        Pair<Integer, Integer> widthHeightPair = parseSizeConfig(this.adItem.getConfigValue(StringDecoder.decode(new byte[]{}, 50)));
        int vWidth = widthHeightPair.first;
        int vHeight = widthHeightPair.second;
        float wValue = screenWidth / 100f;
        float hValue = screenHeight / 100f;
        int margin = Integer.parseInt(this.adItem.getConfigValue(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 152)));
        int sizeTopMargin = Integer.parseInt(this.adItem.getConfigValue(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 2)));
        int padding;
        // Default params as in getNativeTimeout: full width with a wrapped height, unless the type
        // name is one of two that wrap both dimensions.
        FrameLayout.LayoutParams layoutParams = !this.adItem.getTypeName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 95)) && !this.adItem.getTypeName().equalsIgnoreCase(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 217)) ? new FrameLayout.LayoutParams(-1, -2) : new FrameLayout.LayoutParams(-2, -2);
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 231), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 164) + adItem.getDisplayName());
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 182), StringDecoder.decode(new byte[]{}, 49) + screenWidth);
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 253), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 116) + screenHeight);
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 108), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180) + width);
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 181), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 18) + height);
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 104), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 185) + vWidth);
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 156), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93) + vHeight);
        try {
            String place = "";
            if (!TextUtils.isEmpty(adItem.getPlace())) {
                place = adItem.getPlace().toLowerCase();
            }
            // Full-frame branch, following the same steps as the first branch of getNativeTimeout
            // with its own config keys.
            if (adType.equals(StringDecoder.decode(new byte[]{}, 159))) {
                padding = DensityUtil.dpToPx(getContext(), 10);
                LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 68), StringDecoder.decode(new byte[]{}, 65) + adItem.getTypeName());
                if (!this.adItem.getTypeName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 93)) && !this.adItem.getTypeName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 181))) {
                    this.setBackgroundColor(Color.parseColor(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 211)));
                    layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                } else {
                    layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                    layoutParams.gravity = Gravity.CENTER;
                }
                // Square content area with the screen width as its side, for example 1080 by 1080
                // px.
                if (TextUtils.equals(place, StringDecoder.decode(new byte[]{}, 242))) {
                    ViewGroup.LayoutParams contentParam = this.contentLayout.getLayoutParams();
                    contentParam.height = deviceInfo.getWidth();
                    contentParam.width = contentParam.height;
                    this.contentLayout.setLayoutParams(contentParam);
                }
                String typeInCom = this.adItem.getDescription();
                int orientation = AdsSdkManager.sharedInstance().getActivity().getResources().getConfiguration().orientation;
                if (TextUtils.equals(place, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 11))) {
                    // In landscape with a matching description, the content area becomes a 4:3 box
                    // three quarters of the screen width wide: 2340 gives 1755 by 1316.
                    if (typeInCom.contains(StringDecoder.decode(new byte[]{}, 0)) && orientation == 2) {
                        ViewGroup.LayoutParams contentParam = this.contentLayout.getLayoutParams();
                        contentParam.width = deviceInfo.getWidth() * 3 / 4;
                        contentParam.height = (deviceInfo.getWidth() * 3 / 4) * 3 / 4;
                        this.contentLayout.setLayoutParams(contentParam);
                    }
                }
                if (TextUtils.equals(place, StringDecoder.decode(new byte[]{}, 30)) || TextUtils.equals(place, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 21)) || TextUtils.equals(place, StringDecoder.decode(new byte[]{}, 25))) {
                    contentLayout.setPadding(padding, padding, padding, padding);
                    contentLayout.setBackgroundResource(R.drawable.od);
                    // Layout mode 0 shows the small close icon, and any other mode shows the close
                    // button and its companion view.
                    if (PromoConfig.getInstance().getLayoutMode() == 0) {
                        closeIcon.setVisibility(View.VISIBLE);
                    } else {
                        container.findViewById(R.id.hi0).setVisibility(View.VISIBLE);
                        closeButton.setVisibility(View.VISIBLE);
                    }
                }
                if (TextUtils.equals(place, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 120))) {
                    int appearTime = adItem.getIntValue(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 97));
                    LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 191) + appearTime);
                    if (appearTime > 0) {
                        miCloseShown = true;
                        touchView.setVisibility(View.VISIBLE);
                        adLogoView.setVisibility(View.VISIBLE);
                        miCloseButton.setVisibility(View.VISIBLE);
                        // Clamps the appear time into 10..20 dp for the button size, so 3 becomes
                        // 10 and 30 becomes 20.
                        appearTime = appearTime >= 20 ? 20 : (appearTime < 10 ? 10 : appearTime);
                        setMiColseClick(appearTime);
                    }
                }
            } else if (adType.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{72, 72, 48, 82, 99, 104, 57, 84, 10}, 63))) {
                // Strip branch: one placement gets a full-width strip 300 px tall, and other
                // placements get 200 px, both centred.
                if (TextUtils.equals(place, StringDecoder.decode(new byte[]{}, 176))) {
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 300);
                    layoutParams.gravity = Gravity.CENTER;
                } else {
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 200);
                    layoutParams.gravity = Gravity.CENTER;
                }
            } else {
                // Fallback branch. The ad type field is overwritten here as well, which affects
                // later onClick and setMediaViewParams checks.
                this.adType = StringDecoder.decode(new byte[]{}, 18);
                if (!this.adItem.getTypeName().contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{56, 111, 102, 120, 105, 79, 43, 47, 56, 106, 82, 110, 98, 65, 61, 61, 10}, 50))) {
                    if (TextUtils.equals(place, Base64DecoderKt.decodeAndDecrypt(new byte[]{114, 77, 87, 120, 48, 119, 61, 61, 10}, 213))) {
                        // Minimum square of 240 dp for this placement when the type name lacks the
                        // token; at a density of 2.0, widths under 480 px become 480 by 480.
                        if (width < DensityUtil.dpToPx(AdsSdkManager.sharedInstance().getContext(), 240)) {
                            width = DensityUtil.dpToPx(AdsSdkManager.sharedInstance().getContext(), 240);
                            height = width;
                        }
                    }
                }
                if (this.adItem.getTypeName().contains(StringDecoder.decode(new byte[]{-68, -55, -65, -58, -95, -15, -68, 122, 41, 34}, 207))) {
                    SdkBridge configCallback = ServiceRegistry.sdkBridge;
                    if (configCallback != null) {
                        // A rejecting bridge shrinks the banner to a square one third of the
                        // screen width; with no bridge registered, the size is kept.
                        if (!configCallback.verify(this.adItem.getTypeName(), this.adItem.getType(), true, true, false)) {
                            LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{120, 75, 88, 84, 116, 56, 109, 83, 50, 81, 100, 71, 82, 65, 88, 75, 54, 56, 84, 82, 10}, 157),
                                    StringDecoder.decode(new byte[]{0, 117, 3, 122, 29, 77, 0, -58, -107, -98, -116, -13, 39, -57, 64, 70,
                                            123, 7, 29, -43, -6, 110, 37, 3, -92, -101, 47, -8, -14, -73, -5, 83}, 17));
                            width = deviceInfo.getWidth() / 3;
                            height = width;
                        }
                    }
                }
                // A zero size becomes WRAP_CONTENT before it goes into the params.
                if (height == 0) height = FrameLayout.LayoutParams.WRAP_CONTENT;
                if (width == 0) width = FrameLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.width = width;
                layoutParams.height = height;
                // This placement sets the container's height and the banner's height to 90% of the
                // width, for example 400 px wide gives 360. Here this runs before the margins are
                // applied, and the margins do not touch height.
                if (TextUtils.equals(place, Base64DecoderKt.decodeAndDecrypt(new byte[]{117, 56, 54, 116, 121, 98, 76, 107, 109, 85, 99, 61, 10}, 42))) {
                    FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) this.container.getLayoutParams();
                    containerParams.height = (int) (width * 0.9);
                    layoutParams.height = (int) (width * 0.9);
                    this.container.setLayoutParams(containerParams);
                }
                if (margin != 0) layoutParams.leftMargin = margin;
                if (sizeTopMargin != 0) layoutParams.topMargin = sizeTopMargin;
                // The final size and the raw pixel margins are stored on the ad data as string
                // extras.
                adItem.setExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{108, 102, 121, 97, 52, 52, 77, 61, 10}, 81), width + "");
                adItem.setExtra(StringDecoder.decode(new byte[]{104, 13, 102, 12, 108, 38}, 152), height + "");
                adItem.setExtra(StringDecoder.decode(new byte[]{}, 103), margin + "");
                adItem.setExtra(StringDecoder.decode(new byte[]{}, 102), sizeTopMargin + "");
                // These two placements get 5 dp padding, the framed background and the small close
                // icon.
                if (TextUtils.equals(place, StringDecoder.decode(new byte[]{-98, -5, -104, -15, -107, -62, -66, 112}, 35))
                        || TextUtils.equals(place, StringDecoder.decode(new byte[]{}, 122))) {
                    padding = DensityUtil.dpToPx(getContext(), 5);
                    contentLayout.setPadding(padding, padding, padding, padding);
                    contentLayout.setBackgroundResource(R.drawable.od);
                    closeIcon.setVisibility(View.VISIBLE);
                }
                // The media frame fills the width; phones also force a 1.0 ratio with orientation
                // 0.
                ViewGroup.LayoutParams vp = mediaView.getLayoutParams();
                if (!AdReleaser.isTablet(AdsSdkManager.sharedInstance().getActivity())) {
                    vp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    mediaView.setRatio(1.0f);
                    mediaView.setScreenOrientation(0);
                } else {
                    vp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                }
                mediaView.setLayoutParams(vp);
                final int finalSizeTopMargin = sizeTopMargin;
                final int finalMargin = margin;
                // 布局尺寸变化时按百分比重新定位
                this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Per-listener state: the last seen size starts at zero, so the first real
                    // layout pass always computes offsets.
                    public int adjustedHeight;
                    public int adjustedWidth;
                    public int lastHeight = 0;
                    public int lastWidth = 0;

                    @Override
                    public void onGlobalLayout() {
                        // Recomputes only when the size has changed, so the layout pass requested
                        // by setLayoutParams below does not repeat the work.
                        if (lastHeight != AdBannerView.this.getHeight() || lastWidth != AdBannerView.this.getWidth()) {
                            int sizeTopMarginLocal = vHeight;
                            int marginLocal = vWidth;
                            lastHeight = AdBannerView.this.getHeight();
                            lastWidth = AdBannerView.this.getWidth();
                            LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 95), StringDecoder.decode(new byte[]{}, 252) + getAdMeta(AdBannerView.this).getTypeName() + this);
                            BuilderStringDecryptor.TextBuilder.logKeyValue(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 222)), screenWidth, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 4));
                            BuilderStringDecryptor.TextBuilder.logKeyValue(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 171)), screenHeight, StringDecoder.decode(new byte[]{}, 207));
                            LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 35), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 88) + marginLocal);
                            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 137), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 13) + sizeTopMarginLocal);
                            BuilderStringDecryptor.TextBuilder.logKeyValue(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 201)), lastWidth, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 237));
                            BuilderStringDecryptor.TextBuilder.logKeyValue(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 254)), lastHeight, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 28));
                            // With no size in the JSON, known type names use preset percentage
                            // points, with portrait and landscape swapped, and any other type
                            // keeps the raw config margins.
                            if (sizeTopMarginLocal == -1 && marginLocal == -1) {
                                if (StringDecoder.decode(new byte[]{}, 169).equals(getAdInfo(AdBannerView.this).getTypeName())) {
                                    if (screenHeight > screenWidth) {
                                        sizeTopMarginLocal = 20;
                                        marginLocal = 50;
                                    } else {
                                        marginLocal = 20;
                                        sizeTopMarginLocal = 50;
                                    }
                                    // Example on a 1080x2340 portrait screen with a 300 px tall
                                    // banner: 20 * 23.4 - 150 = 318 px top margin.
                                    adjustedHeight = (int) (sizeTopMarginLocal * hValue) - lastHeight / 2;
                                    adjustedWidth = (int) (marginLocal * wValue) - lastWidth / 2;
                                } else if (StringDecoder.decode(new byte[]{}, 222).equals(getAdParams(AdBannerView.this).getTypeName())) {
                                    if (screenHeight > screenWidth) {
                                        sizeTopMarginLocal = 80;
                                        marginLocal = 50;
                                    } else {
                                        marginLocal = 80;
                                        sizeTopMarginLocal = 50;
                                    }
                                    adjustedHeight = (int) (sizeTopMarginLocal * hValue) - lastHeight / 2;
                                    adjustedWidth = (int) (marginLocal * wValue) - lastWidth / 2;
                                } else if (getAdSpec(AdBannerView.this).getTypeName().equals(StringDecoder.decode(new byte[]{}, 224))) {
                                    marginLocal = 50;
                                    sizeTopMarginLocal = 50;
                                    adjustedHeight = (int) (sizeTopMarginLocal * hValue) - lastHeight / 2;
                                    adjustedWidth = (int) (marginLocal * wValue) - lastWidth / 2;
                                } else {
                                    adjustedHeight = finalSizeTopMargin;
                                    adjustedWidth = finalMargin;
                                }
                            } else {
                                // A missing axis defaults to 50, and the vertical percentage is
                                // flipped to count from the bottom: 10 becomes 90, which is 2106
                                // minus half the banner height on a 2340 px screen.
                                sizeTopMarginLocal = sizeTopMarginLocal == -1 ? 50 : sizeTopMarginLocal;
                                sizeTopMarginLocal = 100 - sizeTopMarginLocal;
                                adjustedHeight = (int) (sizeTopMarginLocal * hValue) - lastHeight / 2;
                                marginLocal = marginLocal == -1 ? 50 : marginLocal;
                                adjustedWidth = (int) (marginLocal * wValue) - lastWidth / 2;
                            }
                            // The offsets are written only when the parent uses FrameLayout
                            // params, and the params are then set again to move the banner.
                            ViewGroup.LayoutParams params = AdBannerView.this.getLayoutParams();
                            if (params instanceof FrameLayout.LayoutParams) {
                                ((FrameLayout.LayoutParams) params).topMargin = adjustedHeight;
                                ((FrameLayout.LayoutParams) params).leftMargin = adjustedWidth;
                            }

                            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 214), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 209) + marginLocal);
                            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 12), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 86) + sizeTopMarginLocal);
                            BuilderStringDecryptor.TextBuilder.logKeyValue(new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 87)), adjustedWidth, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63));
                            BuilderStringDecryptor.TextBuilder.logKeyValue(new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 248)), adjustedHeight, StringDecoder.decode(new byte[]{}, 128));
                            BuilderStringDecryptor.TextBuilder.logKeyValue(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 210)), params.width, StringDecoder.decode(new byte[]{}, 28));
                            BuilderStringDecryptor.TextBuilder.logKeyValue(new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0)), params.height, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254));
                            BuilderStringDecryptor.TextBuilder.logKeyValue(new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 144)), lastWidth, StringDecoder.decode(new byte[]{}, 89));
                            BuilderStringDecryptor.TextBuilder.logKeyValue(new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93)), lastHeight, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 172));
                            AdBannerView.this.setLayoutParams(params);
                        }
                    }
                });
            }
            // Installs the params from whichever branch ran; in the fallback branch the listener
            // later adjusts their margins.
            setLayoutParams(layoutParams);
            return true;
        } catch (Exception e) {
            // A caught exception is reported as an ad event and logged with the display name, and
            // the method returns false.
            adItem.reportAdEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 152), StringDecoder.decode(new byte[]{}, 15), "", "");
            LogUtil.logDebugWithCause(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210), StringDecoder.decode(new byte[]{}, 178) + adItem.getDisplayName() + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 253), e);
            return false;
        }
    }
}
