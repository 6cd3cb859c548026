/*
 * Renders a native ad as a banner. initView builds a code-made icon layout for layout types 9, 10
 * and 11 and an inflated standard layout for every other type, then wires the close, container and
 * call-to-action clicks. showAd first calls getNativeTimeout, which sizes the view and sets line
 * counts. When that returns true it hands off to the inherited renderAd; otherwise it marks the
 * view loaded, registers the binder's views and calls bindAdRecord, which starts a pulsing
 * animation on the call-to-action. Media arrives through setImageViewParams or setMediaViewParams,
 * which layer a background, an overlay and the content in mediaContainer and then append a logo
 * row. loadedBitmap is shared by the image path, the asynchronous load callback and closeAd, which
 * recycles it.
 */
package ad.nativeview.template;

import ad.display.AdBannerView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.manager.ActivityHost;
import app.ads.manager.AdItem;
import app.sdk.core.common.imageloader2.ImageLoader;
import app.util2.LogUtil;
import app.codec.Base64Decoder;

import com.text.decode.util.StringDecoder;
import com.app.bridge.RatioFrameLayout;
import com.cxt.bdjyyb.R;
import com.bellanix.device.DeviceInfo;
import app.screen.DensityUtil;
import app.ads.core.nativead.AdClickTargets;
import app.ads.core.nativead.NativeAdData;
import app.ads.core.nativead.ViewBinder;

/**
 * Uses fields inherited from AdBannerView (currentRecord, adItem, binder, childViews, animator,
 * loaded). initView must run before getNativeTimeout or the media setters, because those read
 * views that initView creates or looks up.
 */
public class BannerAdView extends AdBannerView {

    /**
     * Pixel height chosen by getNativeTimeout from layoutType and applied as this view's own
     * layout height.
     */
    public int contentHeight;
    /**
     * Assigned from an RGB_565 copy in setImageViewParams or from a successful asynchronous load;
     * closeAd recycles it and sets it to null.
     */
    private Bitmap loadedBitmap;  // Cached copy of the loaded bitmap


    /**
     * Looked up under the same id the binder uses as its media view id, so the binder and the
     * media setters address one container.
     */
    private RatioFrameLayout mediaContainer;
    /**
     * Created in code for icon layouts and looked up in the inflated layout otherwise; a click on
     * it calls closeAd.
     */
    private ImageView closeView;

    /**
     * Comes from one of two ids, depending on whether layoutType is 4. It stays null in icon
     * layouts, so bindAdRecord skips the animation and setupClickListeners skips the download
     * listener.
     */
    private TextView ctaView;
    /**
     * Filled only by bindTextContent, and only when the ad has an app name; otherwise these stay
     * null.
     */
    private TextView
            appNameView, brandView, subtitleView,
            primaryButton, secondaryButton, tertiaryButton;

    /**
     * Single full-size child of this view in either layout; the ViewBinder is built over it.
     */
    private ViewGroup contentView;

    /**
     * Copied from the record in initView. It selects the layout, the height table in
     * getNativeTimeout and the call-to-action id.
     */
    public int layoutType;

    /**
     * Row that setGGLogo2 appends to; its id is also given to the binder as the privacy id.
     */
    private LinearLayout logoLayout;
    private TextView titleView;
    private TextView descriptionView;
    private final String tag = StringDecoder.decodeString(new byte[]{}, 120);

    /**
     * Only forwards to the superclass and builds no views itself.
     */
    public BannerAdView(Context context, NativeAdData nativeAd) {
        super(context, nativeAd);
    }

    /**
     * Static accessor for the current record; getCurrentRecord below returns the same field.
     */
    public static AdItem getRecord(BannerAdView view) {
        return view.currentRecord;
    }

    public static AdItem getCurrentRecord(BannerAdView view) {
        return view.currentRecord;
    }

    /**
     * Stores the bitmap and returns it unchanged, so a caller can assign and use the value in one
     * expression.
     */
    public static Bitmap setLoadedBitmap(BannerAdView view, Bitmap bitmap) {
        view.loadedBitmap = bitmap;
        return bitmap;
    }

    public static Bitmap getLoadedBitmap(BannerAdView view) {
        return view.loadedBitmap;
    }

    /**
     * Returns a decoded string constant rather than a number; showAd passes it to bindAdRecord as
     * the tag argument.
     */
    @Override
    public String getRewardTimeoutMs() {
        return Base64Decoder.decrypt(new byte[]{}, 55);
    }

    /**
     * Types 9, 10 and 11 get the icon layout without any text binding. Every other value,
     * including unknown ones, gets the standard layout followed by bindTextContent. Listeners are
     * attached last because closeView and ctaView must already exist.
     */
    @Override
    public void initView() {
        layoutType = currentRecord.getLayoutType();
        if (layoutType == 9 || layoutType == 10 || layoutType == 11) {
            buildIconLayout();
        } else {
            buildStandardLayout();
            bindTextContent();
        }
        childViews.add(this);
        setupClickListeners();
    }

    /**
     * Builds a full-size FrameLayout holding an optional AdChoices view and a close icon, both at
     * the top left. The binder gets only a media id here, with no text or privacy id.
     */
    private void buildIconLayout() {
        addView(contentView = new FrameLayout(getContext()),
                new FrameLayout.LayoutParams(-1, -1));

        binder = new ViewBinder.ViewBinderBuilder(contentView)
                .setMediaViewId(R.id.zws);

        // 18dp is the close icon's side; half of it offsets the AdChoices holder from the corner.
        int defaultSize = DensityUtil.dpToPx(getContext(), 18);
        if (adItem.getAdChoicesView() != null) {
            View mediaView = adItem.getAdChoicesView();
            try {
                // A view can have only one parent, so the AdChoices view is detached from any
                // previous parent before it is added again. A failure here is printed and building
                // continues.
                if (mediaView.getParent() != null) {
                    ((ViewGroup) mediaView.getParent()).removeView(mediaView);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            FrameLayout logoContainer = new FrameLayout(getContext());
            // Given the media-view id so the binder resolves this holder as its media view.
            logoContainer.setId(R.id.zws);

            // 设置布局
            int size = DensityUtil.dpToPx(getContext(), 2);
            FrameLayout.LayoutParams mediaLP = new FrameLayout.LayoutParams(size, size);
            mediaLP.gravity = Gravity.TOP | Gravity.LEFT;
            // Example: if dpToPx scales by a density of 2, defaultSize is 36 px and both margins
            // are 18 px.
            mediaLP.leftMargin = mediaLP.topMargin = defaultSize / 2;
            logoContainer.addView(mediaView);
            contentView.addView(logoContainer, mediaLP);
        }

        closeView = new ImageView(getContext());
        closeView.setImageResource(R.drawable.native_close);

        FrameLayout.LayoutParams closeLP = new FrameLayout.LayoutParams(defaultSize, defaultSize);
        closeLP.gravity = Gravity.TOP | Gravity.LEFT;
        // Added after the AdChoices holder, so it draws on top where the two overlap.
        contentView.addView(closeView, closeLP);
    }

    /**
     * Inflates the standard layout and caches its views. It fills the title, description and
     * call-to-action text, and picks the call-to-action view and the AdChoices width by layout
     * type.
     */
    private void buildStandardLayout() {
        // Inflated with a null parent, so explicit match-parent params are supplied when it is
        // added.
        contentView = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.y2w, null);
        addView(contentView, new FrameLayout.LayoutParams(-1, -1));

        titleView = findViewById(R.id.w8d);
        descriptionView =  findViewById(R.id.ucz);
        closeView = findViewById(R.id.oim);
        // Raised above its siblings so the close icon is not covered by other content.
        closeView.bringToFront();
        logoLayout = findViewById(R.id.djn);
        mediaContainer = findViewById(R.id.zws);

        View adChoiceContainer = findViewById(R.id.zhu);
        // The media id, the privacy id and the text id set below tell the binder which child views
        // to register.
        binder = new ViewBinder.ViewBinderBuilder(contentView)
                .setMediaViewId(R.id.zws)
                .setPrivacyId(R.id.djn);

        String ctaText = StringDecoder.decodeString(new byte[]{}, 29);
        // The ad's own button text replaces the default label only when it is non-empty.
        if(!TextUtils.isEmpty(adItem.getButtonText())) ctaText = adItem.getButtonText();
        if (!TextUtils.isEmpty(adItem.getTitle())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(adItem.getTitle());
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(adItem.getDescription())) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(adItem.getDescription());
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        // An empty title is not left hidden: after the GONE branch above, the title is shown again
        // with a decoded fallback text.
        if (TextUtils.isEmpty(adItem.getTitle())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(Base64Decoder.decrypt(new byte[]{}, 154));
        }
        ViewGroup.LayoutParams adChoicesLp = adChoiceContainer.getLayoutParams();
        // Type 4 uses one call-to-action view and stretches the AdChoices container to match
        // parent (-1). Other types use another view with wrap-content width (-2). The chosen id
        // also becomes the binder's text id.
        if (layoutType == 4) {
            ctaView = findViewById(R.id.uvz);
            binder.setTextId(R.id.uvz);
            adChoicesLp.width = -1;
        } else {
            ctaView = findViewById(R.id.vmg);
            binder.setTextId(R.id.vmg);
            adChoicesLp.width = -2;
        }
        ctaView.setVisibility(View.VISIBLE);
        ctaView.setText(ctaText);
        adChoiceContainer.setLayoutParams(adChoicesLp);


        String template = currentRecord.getTemplate();
        // The comparison runs only when the record has a template. A match aligns the close icon
        // to the parent's right edge, which needs its params to be RelativeLayout params.
        if (!TextUtils.isEmpty(template) && Base64Decoder.decrypt(new byte[]{}, 18).equals(template)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) closeView.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, closeView.getId());
        }

    }

    /**
     * After the superclass binding, pulses the call-to-action without end: both axes go 1.0 to 0.8
     * and back over 1000 ms. The set is kept in the inherited animator field. Icon layouts have no
     * call-to-action, so they return before any animation.
     */
    @Override
    public void bindAdRecord(ActivityHost adHost, String tag) {
        super.bindAdRecord(adHost, tag);
        if (ctaView == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ctaView, Base64Decoder.decrypt(new byte[]{}, 102), 1.0f, 0.8f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ctaView, StringDecoder.decodeString(new byte[]{}, 244), 1.0f, 0.8f, 1.0f);

        // Repeat counts are set on each animator because an AnimatorSet has no repeat count of its
        // own.
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);

        animatorSet.setDuration(1000);
        animatorSet.play(scaleX).with(scaleY);
        animator = animatorSet;
        animatorSet.start();
    }

    /**
     * Recycles the cached bitmap and clears the reference, so a second close skips the recycle.
     */
    @Override
    public void closeAd() {
        super.closeAd();
        if (loadedBitmap != null && !loadedBitmap.isRecycled()) {
            loadedBitmap.recycle();
            loadedBitmap = null;
        }
    }

    /**
     * Sizes the banner by mapping layoutType to a height in dp and setting text line counts. It
     * returns true when showAd should go through renderAd, and false when it should bind directly.
     */
    @Override
    public boolean getNativeTimeout() {
        int dp = 100;
        boolean flag = false;
        // Types 9, 10 and 11 touch no text views, matching the icon layout, which has none; type
        // 11 keeps the 100dp default. Every other branch writes line counts into standard-layout
        // views and returns true. For example, type 3 gives 120dp with three description lines,
        // and an unknown type such as 7 falls to the default of 50dp with one line each.
        switch (layoutType) {
            case 1: {
                dp = 80;
                descriptionView.setLines(2);
                flag = true;
                break;
            }
            case 2: {
                descriptionView.setLines(2);
                flag = true;
                break;
            }
            case 9:
                dp = 50;
                break;
            case 10:
                dp = 80;
                break;
            case 11:
                break;

            case 3: {

                dp = 120;
                descriptionView.setLines(3);
                flag = true;
                break;
            }
            case 4: {

                dp = 150;
                descriptionView.setLines(3);
                flag = true;
                break;
            }
            default: {
                dp = 50;
                titleView.setLines(1);
                descriptionView.setLines(1);
                flag = true;
                break;
            }
        }
        // If dpToPx scales by density, type 4 at density 3 gives about 450 px, applied with
        // match-parent width.
        contentHeight = DensityUtil.dpToPx(getContext(), dp);
        setLayoutParams(new FrameLayout.LayoutParams(-1, contentHeight));
        return flag;
    }

    @Override
    public void showAd(final ActivityHost adHost) {
        // A view that already has a parent is not shown again; the code logs and reports an event
        // on the record instead.
        if (getParent() != null) {
            LogUtil.logDebugText(StringDecoder.decodeString(new byte[]{}, 125), StringDecoder.decodeString(new byte[]{}, 62) + this);
            currentRecord.reportAdEvent(Base64Decoder.decrypt(new byte[]{}, 127), Base64Decoder.decrypt(new byte[]{}, 228), "", "");
            return;
        }
        // The sizing call must come first because it sets contentHeight and the line counts that
        // either path renders with.
        if (getNativeTimeout()) {
            renderAd(adHost);
        } else {
            // Only types 9, 10 and 11 reach this branch, since every other type returns true
            // above. The binder's views are registered before bindAdRecord runs.
            loaded = true;
            if (binder != null) {
                registerView(binder.build());
            }
            bindAdRecord(adHost, getRewardTimeoutMs());
        }
    }

    /**
     * Appends a logo row to bannerLayout: an optional logo-text label, then either the ad's icon
     * bitmap at a height of 15dp or a fixed-text badge. It returns early when the record's network
     * name contains a decoded marker or when there is no ad item. Any exception is printed and
     * logged instead of thrown.
     */
    public void setGGLogo2(LinearLayout bannerLayout) {
        try {
            if(currentRecord!=null && currentRecord.getAdNetworkName().toLowerCase().contains(StringDecoder.decodeString(new byte[]{}, 249))) return;
            if (adItem == null) return;
            String brand = DeviceInfo.getDeviceId2();
            LogUtil.logDebugTagged(StringDecoder.decodeString(new byte[]{}, 76), Base64Decoder.decrypt(new byte[]{}, 141) + brand);
            // When the device id string contains a decoded marker, the row becomes horizontal and
            // centred. Its own params are pinned to the bottom centre for FrameLayout or
            // RelativeLayout parents; other param types are left unchanged.
            if(brand.contains( Base64Decoder.decrypt(new byte[]{}, 93)) )
            {
                bannerLayout.setOrientation(LinearLayout.HORIZONTAL);
                // 2. 设置子元素居中对齐
                bannerLayout.setGravity(Gravity.CENTER);

                // 3. 调整父容器布局为居中
                ViewGroup.LayoutParams params = bannerLayout.getLayoutParams();
                if (params instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) params;
                    flp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                } else if (params instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) params;
                    rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
                bannerLayout.setLayoutParams(params);
            }
            // Any logo text goes first, with a 5dp right margin, so it sits to the left of the
            // icon or badge.
            if (!TextUtils.isEmpty(adItem.getLogoText())) {
                TextView textView = new TextView(getContext());
                textView.setId(R.id.tnx);
                textView.setBackgroundColor(Color.parseColor(StringDecoder.decodeString(new byte[]{}, 238)));
                textView.setText(adItem.getLogoText());
                textView.setPadding(DensityUtil.dpToPx(getContext(), 5), 0, DensityUtil.dpToPx(getContext(), 5), 0);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(10);
                LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                textLayoutParams.setMargins(0, 0, DensityUtil.dpToPx(getContext(), 5), 0);
                bannerLayout.addView(textView, textLayoutParams);
            }
            // The width keeps the icon's aspect ratio at the fixed height using integer
            // arithmetic. For example, a 40x20 bitmap at a 45 px height gives 45*40/20 = 90 px.
            // Without an icon the width is 30dp.
            int adHeight = DensityUtil.dpToPx(getContext(), 15);
            int adWidth;
            if (adItem.getIconBitmap() != null) {
                adWidth = adHeight * adItem.getIconBitmap().getWidth() / adItem.getIconBitmap().getHeight();
            } else {
                adWidth = DensityUtil.dpToPx(getContext(), 30);
            }

            // Both branches give the added view the same id, so each call adds exactly one view
            // with that id.
            if (adItem.getIconBitmap() != null) {
                ImageView adImageView = new ImageView(getContext());
                adImageView.setId(R.id.qpt);
                adImageView.setImageBitmap(adItem.getIconBitmap());
                LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(adWidth, adHeight);
                bannerLayout.addView(adImageView, imageLayoutParams);
            } else {
                String desiredWord = StringDecoder.decodeString(new byte[]{}, 42);
                String logoText;
                // The badge text depends on whether the device id string contains a second decoded
                // marker.
                if(!brand.contains(StringDecoder.decodeString(new byte[]{}, 138))) logoText= Base64Decoder.decrypt(new byte[]{}, 118);
                else logoText= desiredWord;

                TextView textView = new TextView(getContext());
                textView.setBackgroundColor(Color.parseColor(StringDecoder.decodeString(new byte[]{}, 232)));
                textView.setText(logoText);
                textView.setPadding(DensityUtil.dpToPx(getContext(), 5), 0, DensityUtil.dpToPx(getContext(), 5), 0);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                textView.setSingleLine(true);
                // The params passed to addView below replace these; both are 30dp by 15dp in this
                // branch.
                textView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 30), adHeight));
                textView.setId(R.id.qpt);

                LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(adWidth, adHeight);
                bannerLayout.addView(textView, textViewLayoutParams);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.logDebugTagged(Base64Decoder.decrypt(new byte[]{}, 26), StringDecoder.decodeString(new byte[]{}, 242) + e);
        }
    }

    /**
     * Shows a static image. It sets the container's aspect ratio from the bitmap, adds a
     * background and overlay from an RGB_565 copy, places the centre-cropped image on top, and
     * then adds the logo row.
     */
    @Override
    public void setImageViewParams(Bitmap adImage) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        imageView.setImageBitmap(adImage);
        imageView.setId(R.id.t26);


        // Float division; for example, a 1200x628 bitmap gives a ratio of about 1.91.
        float ratio = (float) adImage.getWidth() / adImage.getHeight();
        mediaContainer.setRatio(ratio);

        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        imageParams.gravity = Gravity.CENTER;

        // The copy is a mutable RGB_565 bitmap at 2 bytes per pixel. closeAd later recycles this
        // copy, not the caller's bitmap.
        loadedBitmap = adImage.copy(Bitmap.Config.RGB_565, true);
        populateBackground(mediaContainer, loadedBitmap);
        // Added after populateBackground so the image lies above the background and the overlay.
        mediaContainer.addView(imageView, imageParams);

        int childCount = mediaContainer.getChildCount();
        LogUtil.logDebugTagged(StringDecoder.decodeString(new byte[]{}, 5), StringDecoder.decodeString(new byte[]{}, 75) + childCount);

        setGGLogo2(logoLayout);

    }

    /**
     * Handles a media view instead of a bitmap. The container gets a fixed 1.6 ratio and the ad's
     * main image (or a URL load) as background. The media view is added at full width and
     * wrap-content height with a 4dp right margin, followed by the logo row.
     */
    @Override
    public void setMediaViewParams(View mediaView) {
        mediaContainer.setRatio(1.6f);

        FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(-1, -2);
        mediaParams.rightMargin = DensityUtil.dpToPx(getContext(), 4);
        mediaParams.gravity = Gravity.CENTER;

        populateBackground(mediaContainer, adItem.getMainImage());
        mediaContainer.addView(mediaView, mediaParams);

        LogUtil.logDebugTagged(Base64Decoder.decrypt(new byte[]{}, 22), Base64Decoder.decrypt(new byte[]{}, 38));

        setGGLogo2(logoLayout);
    }

    /**
     * Covers three cases. With a bitmap, it adds a centre-cropped image of it plus a full-size
     * overlay drawable. With no bitmap but a non-empty image URL, it adds an empty image view and
     * the overlay, then fills the image when the asynchronous load succeeds. With neither, it only
     * sets a background colour.
     */
    private void populateBackground(RatioFrameLayout mediaContainer, Bitmap bitmap) {
        if (bitmap != null) {
            LogUtil.logDebugTagged(StringDecoder.decodeString(new byte[]{}, 25), Base64Decoder.decrypt(new byte[]{}, 175));
            int originalWidth = bitmap.getWidth();
            int originalHeight = bitmap.getHeight();
            ImageView blur = createImageView(getContext(), bitmap);
            blur.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams blurParams = new FrameLayout.LayoutParams(-1, -1);
            mediaContainer.addView(blur, blurParams);
            FrameLayout.LayoutParams overlayLayoutParams;
            ImageView overlay = new ImageView(getContext());
            overlay.setScaleType(ImageView.ScaleType.FIT_XY);
            overlay.setImageResource(R.drawable.ih);
            overlayLayoutParams = new FrameLayout.LayoutParams(-1, -1);
            mediaContainer.addView(overlay, overlayLayoutParams);
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                LogUtil.logDebugTagged(StringDecoder.decodeString(new byte[]{}, 180), StringDecoder.decodeString(new byte[]{}, 168));

                // Created empty so the layering is in place before the load finishes; the callback
                // sets the bitmap later.
                ImageView adImageView = createImageView(getContext(), null);

                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                imageParams.gravity = Gravity.CENTER;
                mediaContainer.addView(adImageView, imageParams);

                ImageView overlay = new ImageView(getContext());
                overlay.setScaleType(ImageView.ScaleType.FIT_XY);
                overlay.setImageResource(R.drawable.ih);
                FrameLayout.LayoutParams overlayLayoutParams;
                overlayLayoutParams = new FrameLayout.LayoutParams(-1, -1);
                mediaContainer.addView(overlay, overlayLayoutParams);

                loadBitmap(imageUrl, new ImageLoader.LoadCallback() {
                    @Override
                    public void onLoadSuccess(String url, Bitmap loadedImage) {
                        // Results are ignored once currentRecord is null.
                        if (currentRecord == null) {
                            LogUtil.logDebugText(StringDecoder.decodeString(new byte[]{}, 29), Base64Decoder.decrypt(new byte[]{}, 60));
                            return;
                        }
                        // A success callback with no bitmap falls back to a flat background
                        // colour, as the failure path does.
                        if (loadedImage == null) {
                            LogUtil.logDebug(Base64Decoder.decrypt(new byte[]{}, 255), StringDecoder.decodeString(new byte[]{}, 211));
                            mediaContainer.setBackgroundColor(Color.parseColor(StringDecoder.decodeString(new byte[]{}, 180)));
                            return;
                        }

                        LogUtil.logDebug(StringDecoder.decodeString(new byte[]{}, 181), StringDecoder.decodeString(new byte[]{}, 215));
                        // Stored in the shared field so closeAd recycles it.
                        loadedBitmap = loadedImage;
                        adImageView.setImageBitmap(loadedBitmap);

                    }

                    @Override
                    public void onLoadFail(String url, String error) {
                        if (currentRecord == null) {
                            LogUtil.logDebugText(Base64Decoder.decrypt(new byte[]{}, 246), StringDecoder.decodeString(new byte[]{}, 105));
                        } else {
                            LogUtil.logDebug(Base64Decoder.decrypt(new byte[]{}, 243), StringDecoder.decodeString(new byte[]{}, 52) + error);
                            mediaContainer.setBackgroundColor(Color.parseColor(StringDecoder.decodeString(new byte[]{}, 109)));
                        }
                    }
                });
            } else {
                LogUtil.logDebugTagged(Base64Decoder.decrypt(new byte[]{}, 3), StringDecoder.decodeString(new byte[]{}, 18));
                mediaContainer.setBackgroundColor(Color.parseColor(Base64Decoder.decrypt(new byte[]{}, 65)));
            }
        }
        LogUtil.logDebug(StringDecoder.decodeString(new byte[]{}, 104), Base64Decoder.decrypt(new byte[]{}, 117));
    }

    /**
     * The close icon calls closeAd. The whole view gets a listener with an empty body, which makes
     * it clickable but does nothing by itself. A call-to-action, when present, goes to the
     * inherited setDownloadListener.
     */
    private void setupClickListeners() {
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeAd();
                }
            });
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        if (ctaView != null) {
            setDownloadListener(ctaView);
        }
    }

    /**
     * Registers the view with the ad item as a primary click target.
     */
    private void trackPrimaryView(View view) {
        adItem.registerClickView(AdClickTargets.ClickTarget.Kind.PRIMARY, view);
    }

    /**
     * Same as above, but registered under the secondary kind.
     */
    private void trackSecondaryView(View view) {
        adItem.registerClickView(AdClickTargets.ClickTarget.Kind.SECONDARY, view);
    }

    /**
     * Same as above, but registered under the tertiary kind.
     */
    private void trackTertiaryView(View view) {
        adItem.registerClickView(AdClickTargets.ClickTarget.Kind.TERTIARY, view);
    }

    /**
     * Runs for standard layouts only. When the ad has an app name, it shows the app-info block
     * with the app name, brand and summary, plus three buttons labelled from decoded constants. A
     * different label set is used when the device id string contains a decoded marker. Without an
     * app name it logs and returns. Any exception is printed and logged.
     */
    private void bindTextContent() {
        try {
            String appName = adItem.getAppName();
            if (TextUtils.isEmpty(appName)) {
                LogUtil.logDebugText(Base64Decoder.decrypt(new byte[]{}, 75), Base64Decoder.decrypt(new byte[]{}, 16));
                return;
            }
            String deviceId = DeviceInfo.getDeviceId2();
            LogUtil.logDebugTagged(StringDecoder.decodeString(new byte[]{}, 37), Base64Decoder.decrypt(new byte[]{}, 173) + deviceId);
            String buttonText1 = Base64Decoder.decrypt(new byte[]{}, 23);
            String buttonText2 = Base64Decoder.decrypt(new byte[]{}, 80);
            String buttonText3 = StringDecoder.decodeString(new byte[]{}, 194);
            if (deviceId.contains(StringDecoder.decodeString(new byte[]{}, 251))) {
                buttonText1 = StringDecoder.decodeString(new byte[]{}, 167);
                buttonText2 = StringDecoder.decodeString(new byte[]{}, 118);
                buttonText3 = Base64Decoder.decrypt(new byte[]{}, 28);
            }

            // Views are looked up only after the app-name check, so these fields stay null for ads
            // without one.
            RelativeLayout appInfoContainer = findViewById(R.id.aax);
            appNameView = findViewById(R.id.yfk);
            brandView = findViewById(R.id.gjw);
            subtitleView = findViewById(R.id.asv);
            primaryButton = findViewById(R.id.rlm);
            secondaryButton = findViewById(R.id.u_f);
            tertiaryButton = findViewById(R.id.slt);

            appInfoContainer.setVisibility(View.VISIBLE);

            String brandName = adItem.getBrandName();
            String subtitle = adItem.getSummary();

            appNameView.setText(appName);
            brandView.setText(brandName);
            subtitleView.setText(subtitle);
            LogUtil.logDebugText(StringDecoder.decodeString(new byte[]{}, 189), Base64Decoder.decrypt(new byte[]{}, 205) + appName
                    + StringDecoder.decodeString(new byte[]{}, 206) + brandName + StringDecoder.decodeString(new byte[]{}, 247) + subtitle);

            primaryButton.setText(buttonText1);
            // Each button gets its own listener class, constructed with this view.
            primaryButton.setOnClickListener(new PrimaryClickListener(this));

            secondaryButton.setText(buttonText2);
            secondaryButton.setOnClickListener(new SecondaryClickListener(this));

            tertiaryButton.setText(buttonText3);
            tertiaryButton.setOnClickListener(new HostClickListener(this));

        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.logDebug(StringDecoder.decodeString(new byte[]{}, 18), StringDecoder.decodeString(new byte[]{}, 108) + e);
        }
    }

}
