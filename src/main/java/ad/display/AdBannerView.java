/*
 * Builds and binds a native ad banner. setAdResources picks the creative from the ad item: its
 * media view, its own image view, or a bitmap downloaded from the first non-empty image URL. Once
 * the creative is ready it marks the view loaded. registerView then hands the view tree to the ad
 * item, and bindAdRecord shows the view through the host or AdManager2. State is shared through
 * currentRecord, adItem, binder, childViews and loaded, which this class uses but does not
 * declare. renderAd does nothing until loaded is true, so setAdResources or its image callback
 * must succeed first.
 */
package ad.display;

import ad.codec.builder.append.BuilderStringDecryptor;
import ad.codec.text.decode.strings.StringCipher;
import app.sdk.core.common.imageloader2.ImageLoader;
import app.util2.LogUtil;
import app.screen.DensityUtil;
import app.ads.manager.ActivityHost;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.ads.core.nativead.AdClickTargets;
import app.ads.core.nativead.NativeAdData;
import app.ads.core.nativead.ViewBinder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.guard.strings.decode.StringDecoder;
import com.cxt.bdjyyb.R;
import com.bellanix.device.DeviceInfo;

import java.util.List;

/**
 * Abstract, so concrete banner layouts extend it; both shorter constructors funnel into the
 * four-argument one.
 */
public abstract class AdBannerView extends BaseAdView {

    public AdBannerView(@NonNull Context context, NativeAdData ad) {
        this(context, null, ad);
    }

    public AdBannerView(@NonNull Context context, @Nullable AttributeSet attrs, NativeAdData ad) {
        this(context, attrs, 0, ad);
    }

    public AdBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, NativeAdData ad) {
        super(context, attrs, defStyleAttr, ad);

        // When getNativeTimeout() is true, resources are set up during construction with a null
        // host, so a bitmap loaded then is shown through AdManager2 rather than a host.
        if (getNativeTimeout()) {
            setAdResources(null);
        }
    }

    @Override
    public void bindAdRecord(ActivityHost host, String placement) {
        // Without a current record the record bookkeeping is skipped, but the view is still shown
        // below.
        if (currentRecord != null) {
            currentRecord.prepareRecord();

            // prepareRecord and refreshState run before getShowMode is read.
            currentRecord.refreshState();
            // A show mode of -1 takes the static AdItem.report path with EVENT_FAILED instead of
            // any reload.
            if (currentRecord.getShowMode() != -1) {

                // Reloads only when none of the five record values equals its paired constant,
                // ignoring case; a single match skips the reload.
                if (!StringCipher.decodeAndDecrypt(new byte[]{}, 70).equalsIgnoreCase(currentRecord.getString(StringDecoder.decode(new byte[]{}, 168)))
                        && !StringCipher.decodeAndDecrypt(new byte[]{}, 130).equalsIgnoreCase(currentRecord.getString(StringCipher.decodeAndDecrypt(new byte[]{}, 24)))
                        && !StringDecoder.decode(new byte[]{}, 110).equalsIgnoreCase(currentRecord.getString(StringDecoder.decode(new byte[]{}, 113)))
                        && !StringDecoder.decode(new byte[]{}, 201).equalsIgnoreCase(currentRecord.getString(StringCipher.decodeAndDecrypt(new byte[]{}, 71)))
                        && !StringDecoder.decode(new byte[]{}, 213).equalsIgnoreCase(currentRecord.getString(StringDecoder.decode(new byte[]{}, 25)))) {

                    currentRecord.reload();
                }
            } else { AdItem.report(currentRecord.getString(StringDecoder.decode(new byte[]{}, 82)), AdItem.SplashAdEvent.EVENT_FAILED, currentRecord.getTag()); }
        }

        // Showing is wrapped so that a failure in either host.bindView or AdManager2 is logged and
        // not thrown to the caller.
        try {
            if (host != null) {
                host.bindView(this, placement);
            } else {
                AdManager2.getInstance().showAdInView(this, placement);
            }
        } catch (Exception e) {
            LogUtil.logDebugWithCause(StringCipher.decodeAndDecrypt(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 199), e);
        }
    }

    /**
     * Returns the first non-empty image URL, else the fallback URL; e.g. ["", "b"] gives "b",
     * while an empty or all-empty list gives getFallbackImageUrl(). A null adItem gives null.
     */
    public String getImageUrl() {
        if (adItem != null) {
            List<String> imageUrls = adItem.getImageUrls();
            if (imageUrls != null && imageUrls.size() > 0) {
                for (String tmpUrl: imageUrls) {
                    if (!TextUtils.isEmpty(tmpUrl)) {
                        return tmpUrl;
                    }
                }
            }
            return adItem.getFallbackImageUrl();
        }
        return null;
    }


    /**
     * Delegates to the shared ImageLoader with this view's context; setAdResources uses it and
     * finishes its setup inside the callback.
     */
    public void loadBitmap(String url, ImageLoader.LoadCallback callback) {
        ImageLoader
                .obtainInstance()
                .fetchBitmap(getContext(), url, callback);
    }

    public int getTimeout(AdItem record) {
        int timeout = record.getInt(StringCipher.decodeAndDecrypt(new byte[]{}, 78));
        // Negative means no timeout was configured
        if (timeout < 0) {
            // e.g. a stored -1 becomes 1000, while 0 is kept as 0.
            timeout = 1000;
        }
        return timeout;
    }


    public ImageView createImageView(Context context, Bitmap pic) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setTag(StringCipher.decodeAndDecrypt(new byte[]{}, 126));
        // A null bitmap yields a view with a solid background color instead of an image.
        if (pic != null) {
            imageView.setImageBitmap(pic);
        } else {
            imageView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 90)));
        }
        return imageView;
    }

    @Override
    public void renderAd(ActivityHost host) {
        // Does nothing until setAdResources or its image callback has set loaded.
        if (this.loaded) {
            if (binder != null) {
                // Registration happens before binding, the same order the image-load callback
                // uses.
                registerView(binder.build());
            }

            // getRewardTimeoutMs() is passed as the placement string.
            bindAdRecord(host, getRewardTimeoutMs());
        }
    }

    @Override
    public void registerView(ViewBinder binder) {
        // The two registrations each have their own try, so a failure in the first (e.g. a
        // ClassCastException when the root's layout params are not FrameLayout.LayoutParams) still
        // lets the second run.
        try {
            adItem.registerAdView(binder, childViews, (FrameLayout.LayoutParams) binder.getRootView().getLayoutParams());
        } catch (Exception e) {
            LogUtil.logDebugWithCause(StringDecoder.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 35), e);
        }

        try {
            adItem.registerViewGroup((ViewGroup) binder.getRootView(), childViews, binder.getRootView().getLayoutParams());
        } catch (Exception e) {
            LogUtil.logDebugWithCause(StringCipher.decodeAndDecrypt(new byte[]{}, 149), StringDecoder.decode(new byte[]{}, 9), e);
        }
    }

    @Override
    public void setAdResources(ActivityHost host) {
        // Creative priority: the ad item's media view, then its own image view, then a bitmap
        // downloaded from getImageUrl().
        final View mediaView = adItem.getMediaView();
        if (mediaView != null) {
            // A View can have only one parent, so the media view is detached from any previous
            // parent before it is laid out here.
            if(mediaView.getParent() != null){
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            loaded = true;
            setMediaViewParams(mediaView);
        } else {
            final String url = getImageUrl();
            if(adItem.getImageView() != null) {
                loaded = true;
                setImageViewParams(adItem.getImageView());
            } else {
                // With no image view and no URL there is nothing to show; the failure is reported
                // according to show mode and loaded is not set.
                if (TextUtils.isEmpty(url)) {
                    if (currentRecord.getShowMode() != -1) {
                        currentRecord.reportLoadFailure(StringCipher.decodeAndDecrypt(new byte[]{}, 190), StringCipher.decodeAndDecrypt(new byte[]{}, 81), "", "");
                    } else { AdItem.report(currentRecord.getString(StringCipher.decodeAndDecrypt(new byte[]{}, 249)), AdItem.SplashAdEvent.EVENT_EMPTY, currentRecord.getTag()); }
                    return;
                }

                loadBitmap(url, new ImageLoader.LoadCallback() {
                    @Override
                    public void onLoadFail(String destUrl, String cause) {
                        // The callback checks currentRecord itself and only logs when it is null.
                        if (currentRecord != null) {
                            if (currentRecord.getShowMode() != -1) {
                                currentRecord.reportLoadFailure(StringCipher.decodeAndDecrypt(new byte[]{}, 87), cause, "", "");
                            } else { AdItem.report(currentRecord.getString(StringDecoder.decode(new byte[]{}, 147)), AdItem.SplashAdEvent.EVENT_EMPTY, currentRecord.getTag()); }
                        }else {
                            LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 25), StringDecoder.decode(new byte[]{}, 14));
                        }
                    }

                    @Override
                    public void onLoadSuccess(String destUrl, Bitmap pic) {
                        if (currentRecord != null) {
                            // A null or recycled bitmap is reported as a load failure instead of
                            // being shown.
                            if (pic != null) {
                                if (!pic.isRecycled()) {
                                    // The bitmap is stored and loaded is set before layout,
                                    // registration and binding, repeating renderAd's steps once
                                    // the image exists.
                                    adItem.setBitmap(pic);
                                    loaded = true;
                                    setImageViewParams(pic);
                                    if (binder != null) {
                                        registerView(binder.build());
                                    }
                                    bindAdRecord(host, getRewardTimeoutMs());
                                } else {
                                    currentRecord.reportLoadFailure(StringDecoder.decode(new byte[]{}, 143), StringDecoder.decode(new byte[]{}, 254), "", "");
                                }
                            } else {
                                currentRecord.reportLoadFailure(StringCipher.decodeAndDecrypt(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 228), "", "");
                            }
                        } else {
                            LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 74), StringCipher.decodeAndDecrypt(new byte[]{}, 65));
                        }
                    }
                });
            }
        }
    }

    /**
     * Each download phase rewrites the given label; a null textView turns every callback into a
     * no-op.
     */
    public void setDownloadListener(final TextView textView) {
        adItem.bindDownloadListener(new AdClickTargets.DownloadListener() {
            @Override
            public void onStart() {
                if (textView != null) {
                    textView.setText(StringDecoder.decode(new byte[]{}, 187));
                }
            }

            @Override
            public void onProgress(int progress) {
                if (textView != null) {
                    StringBuilder builder = new StringBuilder();
                    // The progress number is appended after a decoded prefix and followed by a
                    // suffix, so the label changes on every progress callback.
                    BuilderStringDecryptor.appendDecoded(new byte[]{}, 222, builder, progress);
                    textView.setText(builder.append(StringCipher.decodeAndDecrypt(new byte[]{}, 142)).toString());
                }
            }

            @Override
            public void onFinish() {
                if (textView != null) {
                    textView.setText(StringCipher.decodeAndDecrypt(new byte[]{}, 210));
                }
            }

            @Override
            public void onInstalled(int option, String appPkg) {
                // After install the label only changes when the ad item supplies non-empty status
                // text; otherwise the finish text stays.
                if (textView != null && !TextUtils.isEmpty(adItem.getStatusText())) {
                    textView.setText(adItem.getStatusText());
                }
            }

        });
    }

    public void setGGLogo(LinearLayout logoViewGroup) {
        try {

            // Placements whose lower-cased name contains the constant get no logo at all.
            if (currentRecord != null && currentRecord.getPlacement().toLowerCase().contains(StringCipher.decodeAndDecrypt(new byte[]{}, 215))) {
                return;
            }

            if (adItem == null) {
                return;
            }

            // The optional text label is added first, so it sits before the logo in the row.
            if (!TextUtils.isEmpty(adItem.getLogoText())) {
                TextView adLabel = new TextView(getContext());
                adLabel.setId(R.id.tnx);
                adLabel.setBackgroundColor(Color.parseColor(StringCipher.decodeAndDecrypt(new byte[]{}, 59)));
                adLabel.setText(adItem.getLogoText());
                adLabel.setPadding(DensityUtil.dp(getContext(), 5), 0, DensityUtil.dp(getContext(), 5), 0);
                adLabel.setGravity(Gravity.CENTER);
                adLabel.setTextColor(Color.WHITE);
                adLabel.setTextSize(10);
                adLabel.setText(adItem.getLogoText());
                // -2 is WRAP_CONTENT, so the label's width follows its text.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, ViewGroup.LayoutParams.WRAP_CONTENT);
                logoViewGroup.addView(adLabel, params);
            }

            String deviceBrand = DeviceInfo.getDeviceBrand();
            LinearLayout.LayoutParams layoutParams;

            int heightLimit = DensityUtil.dp(getContext(), 15);
            int aspectRatioConvertedWidth;
            if (adItem.getLogoBitmap() == null) {
                aspectRatioConvertedWidth = DensityUtil.dp(getContext(), 30);
            } else {

                // Scales the logo to a fixed 15dp height keeping its aspect ratio, using integer
                // division; a 200x50 bitmap at density 3 (heightLimit 45px) gives 200*45/50 =
                // 180px wide.
                aspectRatioConvertedWidth = ((adItem.getLogoBitmap().getWidth() * heightLimit) / adItem.getLogoBitmap().getHeight());
            }

            if (adItem.getLogoBitmap() != null) {

                ImageView logoView = new ImageView(getContext());
                logoView.setId(R.id.qpt);
                logoView.setImageBitmap(adItem.getLogoBitmap());
                layoutParams = new LinearLayout.LayoutParams(aspectRatioConvertedWidth, heightLimit);
                logoViewGroup.addView(logoView, layoutParams);

            } else {

                // Without a logo bitmap a text mark is shown instead, and its text depends on
                // whether the device brand contains a constant.
                String adMark = StringCipher.decodeAndDecrypt(new byte[]{}, 102);
                if (!deviceBrand.contains(StringDecoder.decode(new byte[]{}, 16))) {
                    adMark = StringDecoder.decode(new byte[]{}, 49);
                }

                TextView adLabel = new TextView(getContext());
                adLabel.setBackgroundColor(Color.parseColor(StringCipher.decodeAndDecrypt(new byte[]{}, 113)));
                adLabel.setText(adMark);
                adLabel.setPadding(DensityUtil.dp(getContext(), 5), 0, DensityUtil.dp(getContext(), 5), 0);
                adLabel.setGravity(Gravity.CENTER);
                adLabel.setTextColor(Color.WHITE);
                adLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                adLabel.setSingleLine(true);
                adLabel.setLayoutParams(new LinearLayout.LayoutParams(
                        DensityUtil.dp(getContext(), 30), heightLimit));
                adLabel.setId(R.id.qpt);
                // These params replace those set just above when passed to addView; both are 30dp
                // by 15dp here, because aspectRatioConvertedWidth is 30dp when there is no bitmap.
                layoutParams = new LinearLayout.LayoutParams(
                        aspectRatioConvertedWidth, heightLimit);
                logoViewGroup.addView(adLabel, layoutParams);
            }
        } catch (Throwable t) {

            // Throwable is caught so that any logo failure is printed and logged without breaking
            // the banner.
            t.printStackTrace();
            LogUtil.logDebugWithCause(StringCipher.decodeAndDecrypt(new byte[]{}, 59), StringCipher.decodeAndDecrypt(new byte[]{}, 19), t);
        }
    }
}
