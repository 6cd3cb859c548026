/*
 * Builds a full-screen splash ad on top of AdBannerView. initView inflates a landscape or portrait
 * layout according to the remote layout mode. It then fills the title, description and action
 * button from the ad item and registers the tracked views in childViews. The media area is a
 * RatioFrameLayout that is filled later, either by setImageViewParams with a bitmap or by
 * setMediaViewParams with a media view, and both then pin the logo layout to its bottom-right
 * corner. A four-second CountDownTimer is created in initView, started in bindAdRecord and
 * cancelled in closeAd, so it only runs if initView has run before bindAdRecord.
 */
package ad.nativeview.template;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.textguard.core.codec.StringDecoder;
import com.cxt.bdjyyb.R;
import com.elnevan.lsoc.RippleButtonView;
import com.app.bridge.RatioFrameLayout;
import app.codec.Base64DecoderKt;
import app.ads.manager.ActivityHost;
import app.ads.manager.AdItem;
import app.sdk.core.common.imageloader2.ImageLoader;
import app.util2.LogUtil;
import app.remoteconfig.PromoConfig;
import ad.display.AdBannerView;
import app.ads.core.nativead.NativeAdData;
import app.ads.core.nativead.ViewBinder;

public class SplashAdView extends AdBannerView {
    private static final String logTag4 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 253);
    /**
     * Created in initView with the logo_layout id and registered there as the privacy view; it is
     * attached to ratioLayout only later, by setImageViewParams or setMediaViewParams.
     */
    private LinearLayout logoLayout;
    private TextView countdownView;
    private ViewGroup contentView;
    private RatioFrameLayout ratioLayout;
    /**
     * Null until initView creates it; bindAdRecord starts it and closeAd cancels it.
     */
    private CountDownTimer countDownTimer;
    private boolean hasBitmap;
    private boolean showing;


    public SplashAdView(Context context, NativeAdData nativeAdData) {
        super(context, nativeAdData);
    }

    /**
     * Stacks a full-size image view under a full-size overlay image in parent. With a bitmap, the
     * image is shown at once; otherwise the image URL is loaded and later set into the lower view;
     * with neither a bitmap nor a URL, nothing is added. setMediaViewParams passes null, so from
     * there it always takes the URL path.
     */
    private void addImageLayers(RatioFrameLayout parent, Bitmap bitmap) {
        if (bitmap != null) {
            ImageView img = createImageView(getContext(), bitmap);
            parent.addView(img, new FrameLayout.LayoutParams(-1, -1));
            ImageView clickRect = new ImageView(getContext());
            clickRect.setScaleType(ImageView.ScaleType.FIT_XY);
            clickRect.setImageResource(R.drawable.ad_image_overlay);
            parent.addView(clickRect, new FrameLayout.LayoutParams(-1, -1));
        } else {
            String urlString = getImageUrl();
            if (!TextUtils.isEmpty(urlString)) {
                ImageView img = createImageView(getContext(), null);
                parent.addView(img, new FrameLayout.LayoutParams(-1, -1));
                ImageView clickRect = new ImageView(getContext());
                clickRect.setScaleType(ImageView.ScaleType.FIT_XY);
                clickRect.setImageResource(R.drawable.ad_image_overlay);
                parent.addView(clickRect, new FrameLayout.LayoutParams(-1, -1));

                // The image is loaded asynchronously and set once it arrives
                loadBitmap(urlString, new ImageLoader.LoadCallback() {
                    @Override
                    public void onLoadSuccess(String url, Bitmap bitmap) {
                        // A load that completes after the current record is gone is dropped
                        // without touching the view.
                        if (getAdInfo(SplashAdView.this) == null) {
                            LogUtil.logDebugText(StringDecoder.decodeAndDecrypt(new byte[]{}, 112),
                                    StringDecoder.decodeAndDecrypt(new byte[]{}, 204));
                            return;
                        }
                        if (bitmap == null) {
                            LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 60),
                                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 191));
                            return;
                        }
                        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93),
                                StringDecoder.decodeAndDecrypt(new byte[]{}, 198));
                        // img is the view added in this branch, so the bitmap lands under the
                        // overlay and not on top of it.
                        img.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFail(String url, String msg) {
                        LogUtil.logDebug(StringDecoder.decodeAndDecrypt(new byte[]{}, 17),
                                StringDecoder.decodeAndDecrypt(new byte[]{}, 6) + msg);
                    }
                });
            }
        }
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 107),
                StringDecoder.decodeAndDecrypt(new byte[]{}, 237));
    }

    /**
     * Reads this app's own PackageInfo for its name (through labelRes), its version name and its
     * icon. If the package lookup fails, the stack trace is printed and the three views keep
     * whatever the layout gave them.
     */
    private void bindAppInfo() {
        int appNameId;
        TextView tvAppTitle = contentView.findViewById(R.id.tv_app_name);
        TextView tvAppVersion = contentView.findViewById(R.id.tv_app_version);
        ImageView ivAppLogo = contentView.findViewById(R.id.iv_app_icon);
        try {
            PackageManager pm = getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getContext().getPackageName(), 0);
            appNameId = pi.applicationInfo.labelRes;
            String appName = getContext().getResources().getString(appNameId);
            tvAppTitle.setText(appName);
            tvAppVersion.setText(pi.versionName);
            ivAppLogo.setImageDrawable(pi.applicationInfo.loadIcon(pm));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the timer's anonymous class reach the countdown text.
     */
    public static TextView getCountdownView(SplashAdView splashAdView) {
        return splashAdView.countdownView;
    }

    /**
     * Returns currentRecord; the image-load callback uses it to tell whether the ad is still
     * bound.
     */
    public static AdItem getAdInfo(SplashAdView splashAdView) {
        return splashAdView.currentRecord;
    }

    /**
     * The empty listener on the whole view consumes taps that miss the child views, so they do
     * nothing. Tapping the countdown text closes the ad early, and the button inside the ripple
     * view gets the download listener.
     */
    private void setListener(final RippleButtonView rippleView) {
        // Swallows clicks on the background
        this.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
            }
        });
        countdownView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                closeAd();
            }
        });
        setDownloadListener(rippleView.getButtonView());
    }

    @Override
    public void bindAdRecord(ActivityHost hostActivity, String where) {
        super.bindAdRecord(hostActivity, where);
        // Null only when initView has not yet created the timer, in which case no countdown runs.
        if (this.countDownTimer != null) {
            this.countDownTimer.start();
        }
    }

    @Override
    public void closeAd() {
        // Cancelling first keeps a pending onFinish from calling closeAd again after the ad is
        // already closed.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        super.closeAd();
    }

    /**
     * Makes this view fill its parent, centred, and always returns true.
     */
    @Override
    public boolean getNativeTimeout() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = Gravity.CENTER;
        this.setLayoutParams(params);
        return true;
    }

    @Override
    public void initView() {
        // Mode 0 selects the landscape layout and ratio orientation 0; any other value selects the
        // portrait layout and orientation 1.
        int layoutMode = PromoConfig.getInstance().getLayoutMode();
        if (layoutMode == 0) {
            contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_splash_ad_landscape, null);
        } else {
            contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_splash_ad_portrait, null);
        }
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        countdownView = contentView.findViewById(R.id.tv_countdown);
        ratioLayout = contentView.findViewById(R.id.ratio_layout);
        TextView tvDesc = contentView.findViewById(R.id.tv_desc);
        RippleButtonView rippleView = contentView.findViewById(R.id.ripple_button);
        // The inner button gets btn_action so the binder's setTextId below can find it inside
        // contentView.
        rippleView.getButtonView().setId(R.id.btn_action);
        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        logoLayout.setId(R.id.logo_layout);
        // Maps each ad role to a view id. logo_layout is not yet inside contentView at this point;
        // it only joins when the media area is filled.
        binder = (new ViewBinder.ViewBinderBuilder(contentView))
                .setTextId(R.id.btn_action)
                .setTitleId(R.id.tv_title)
                .setMainImageId(R.id.tv_desc)
                .setMediaViewId(R.id.ratio_layout)
                .setPrivacyId(R.id.logo_layout);
        if (layoutMode == 0) {
            ratioLayout.setScreenOrientation(0);
        } else {
            ratioLayout.setScreenOrientation(1);
        }

        // Closes the ad after four seconds and shows the seconds left
        countDownTimer = new CountDownTimer(4000L, 100L) {
            public void onTick(long l) {
                // Integer division floors the time left. For example, l=3950 gives 3 and shows 4,
                // and l=950 gives 0 and shows 1. A tick at exactly 4000 gives 4, which fails the
                // check, so the text stays hidden until the count drops below four seconds.
                long secondsRemaining = l / 1000L;
                if (SplashAdView.getCountdownView(SplashAdView.this) != null && secondsRemaining < 4L) {
                    SplashAdView.getCountdownView(SplashAdView.this).setVisibility(View.VISIBLE);
                    SplashAdView.getCountdownView(SplashAdView.this).setText(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 192) + (secondsRemaining + 1L) + StringDecoder.decodeAndDecrypt(new byte[]{}, 190));
                }
            }

            // When time runs out, the ad closes through the same path as a tap on the countdown.
            public void onFinish() {
                closeAd();
            }
        };

        // The divider is styled and registered even when there is no ad item.
        View vLine = contentView.findViewById(R.id.v_line);
        vLine.setBackgroundColor(Color.WHITE);
        vLine.setPadding(0, 0, 0, 0);
        FrameLayout.LayoutParams vLineParam = (FrameLayout.LayoutParams) vLine.getLayoutParams();
        vLineParam.setMargins(0, 0, 0, 0);
        vLine.setLayoutParams(vLineParam);

        childViews.add(vLine);
        // Returning here skips the addView at the end, so without an ad item contentView is never
        // attached to this view.
        if (this.adItem == null) {
            return;
        }

        rippleView.setButtonColor(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[]{}, 82)));
        rippleView.setRipplesColor(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[]{}, 19)));
        // Stays empty for the matching record type below, so in that case the title view is not
        // set.
        String sShownTitle = "";
        String sDesc = "";
        if (!TextUtils.isEmpty(this.adItem.getDescription())) {
            sDesc = this.adItem.getDescription();
        }
        String sTitle = StringDecoder.decodeAndDecrypt(new byte[]{}, 84);
        if (!TextUtils.isEmpty(this.adItem.getTitle())) {
            sTitle = this.adItem.getTitle();
        }

        String sDownload = StringDecoder.decodeAndDecrypt(new byte[]{}, 44);
        if (!TextUtils.isEmpty(this.adItem.getButtonText())) {
            sDownload = this.adItem.getButtonText();
        }
        // For this record type the button text is cleared and no title is shown
        if (this.currentRecord != null && TextUtils.equals(this.currentRecord.getType(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 126))) {
            sDownload = "";
        } else {
            sShownTitle = sTitle;
        }
        if (tvTitle != null && !TextUtils.isEmpty(sShownTitle)) {
            tvTitle.setText(sShownTitle);
        }
        // The description falls back to the shown title. For example, an empty description with
        // the title "X" shows "X". If both are empty, tvDesc keeps its layout visibility.
        if (!TextUtils.isEmpty(sDesc) || !TextUtils.isEmpty(sShownTitle)) {
            if (TextUtils.isEmpty(sDesc)) {
                sDesc = sShownTitle;
            }
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(sDesc);
        }

        childViews.add(ratioLayout);
        childViews.add(rippleView);
        rippleView.getButtonView().setText(sDownload);
        bindAppInfo();
        setListener(rippleView);
        LogUtil.logDebug(StringDecoder.decodeAndDecrypt(new byte[]{}, 218), StringDecoder.decodeAndDecrypt(new byte[]{}, 65));
        LogUtil.logDebug(StringDecoder.decodeAndDecrypt(new byte[]{}, 177), StringDecoder.decodeAndDecrypt(new byte[]{}, 126) + (this.currentRecord == null ? null : this.currentRecord.getType()));
        // With no record, an empty type or this other type, the description and button are hidden
        // with INVISIBLE, so they still take up space in the layout.
        if (this.currentRecord == null || TextUtils.equals(this.currentRecord.getType(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 54)) || TextUtils.isEmpty(this.currentRecord.getType())) {
            if (tvDesc != null) {
                tvDesc.setVisibility(View.INVISIBLE);
            }
            rippleView.setVisibility(View.INVISIBLE);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        this.addView(contentView, params);
    }

    @Override
    public String getRewardTimeoutMs() {
        // Returns a fixed string, not a computed timeout.
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 248);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // With no bitmap, the load is marked failed. A record with a callback index is notified
        // through it; otherwise a LOAD_FAILED event is reported. ratioLayout stays empty and no
        // logo is attached.
        if (bitmap == null) {
            LogUtil.logDebug(StringDecoder.decodeAndDecrypt(new byte[]{}, 30), StringDecoder.decodeAndDecrypt(new byte[]{}, 42));
            hasBitmap = false;
            if (currentRecord.getCallbackIndex() != -1) {
                currentRecord.notifyFailure(StringDecoder.decodeAndDecrypt(new byte[]{}, 10), "");
            } else {
                AdItem.reportEvent(currentRecord.getEventData(StringDecoder.decodeAndDecrypt(new byte[]{}, 168)), AdItem.SplashAdEvent.LOAD_FAILED, currentRecord.getExtras());
            }
            loaded = false;
            return;
        }

        ImageView img = new ImageView(getContext());
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        img.setImageBitmap(bitmap);
        img.setId(R.id.iv_ad_image);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(-1, -1);
        imgParams.gravity = Gravity.CENTER;

        // Small images keep their own size instead of being stretched
        if (bitmapWidth < 150 || bitmapHeight < 150) {
            imgParams.width = bitmapWidth;
            imgParams.height = bitmapHeight;
        }

        // Only wider-than-tall bitmaps change the ratio: 600x400 gives 1.5, while square or
        // portrait bitmaps keep the layout's current ratio.
        if (bitmapWidth > bitmapHeight) {
            ratioLayout.setRatio((float) bitmapWidth * 1.0F / bitmapHeight);
        }

        ratioLayout.addView(img, imgParams);

        // The logo is added after the image, so the FrameLayout draws it on top, in the
        // bottom-right corner.
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(-2, -2);
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        ratioLayout.addView(this.logoLayout, logoParams);
        setGGLogo(this.logoLayout);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        // The media view spans the full width and takes its own height, centred, inside a fixed
        // 4:3 ratio area.
        FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(-1, -2);
        mediaParams.gravity = Gravity.CENTER;
        float ratio = 1.3333334F;
        this.ratioLayout.setRatio(ratio);
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 117), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 201) + ratio);
        // The URL image and its overlay go in first, the media view above them, and the logo last,
        // on top.
        addImageLayers(ratioLayout, null);
        ratioLayout.addView(mediaView, mediaParams);
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(-2, -2);
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        ratioLayout.addView(this.logoLayout, logoParams);
        setGGLogo(this.logoLayout);
    }
}
