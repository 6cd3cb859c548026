/*
 * Lays out a floating native ad card with a media area, a source or logo badge along the bottom
 * and a close button in the top-right corner, all inside one root frame. initView must run first:
 * it creates the three containers, sets the ids the view binder uses, and applies the configured
 * transparency. getNativeTimeout then reads position and size parameters from currentRecord,
 * converts them to pixels, attaches the containers and sets this view's own margins so the card
 * sits at the requested screen point. The media setters add the ad's image or media view into the
 * media container. setGGLogo2 fills the badge row from the ad item's source text, logo bitmap and
 * logo text.
 */
package ad.nativeview.template;

import static app.codec.text.impl.cipher.StringCipher.decodeAndDecrypt;

import app.ads.core.AdsSdkManager;
import app.screen.DensityUtil;
import app.util2.DeviceUtils;
import app.util2.LogUtil;
import app.ads.core.nativead.AdClickTargets;
import app.ads.core.nativead.NativeAdData;
import ad.display.AdBannerView;
import app.ads.core.nativead.ViewBinder.ViewBinderBuilder;
import app.codec.builder.impl.cipher.BuilderStringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.bridge.RatioFrameLayout;
import com.cxt.bdjyyb.R;
import com.bellanix.device.DeviceInfo;
import com.text.codec.runtime.StringDecoder;

public class NativeCloseAdView extends AdBannerView {
    /**
     * Log tag used by this class; other log calls in the file decode their own tags inline.
     */
    private static final String TAG = decodeAndDecrypt(new byte[0], 236);
    /**
     * Created in initView and filled in getNativeTimeout, so getNativeTimeout depends on initView
     * having run first.
     */
    private FrameLayout rootLayout;
    /**
     * Holds the ad image or media view; its id is the one registered as the media view id in the
     * binder.
     */
    private RatioFrameLayout mediaContainer;
    /**
     * Horizontal row for the source and logo badges; its id is registered as the privacy id in the
     * binder.
     */
    private LinearLayout logoLayout;
    /**
     * Set in initView to whether the configured alpha is at least 0.5; stays true when no alpha is
     * configured.
     */
    private boolean highAlpha = true;

    public NativeCloseAdView(@NonNull Context context, @NonNull NativeAdData adData) {
        super(context, adData);
    }

    /**
     * Assumes v is a TextView and compares its text with fixed decoded labels to choose a click
     * target; text that matches none of them reports nothing.
     */
    private void routeClick(View v) {
        String text = ((TextView) v).getText().toString();
        // The first pair of labels is checked before the others, so a text matching it reports the
        // first target even if a later check would also match.
        if (!decodeAndDecrypt(new byte[0], 140).equals(text) &&
                !StringDecoder.decode(new byte[0], 92).equals(text)) {
            if (!decodeAndDecrypt(new byte[0], 46).equals(text) &&
                    !StringDecoder.decode(new byte[0], 12).equals(text)) {
                if (StringDecoder.decode(new byte[0], 92).equals(text) ||
                        StringDecoder.decode(new byte[0], 171).equals(text)) {
                    reportSecondAction(v);
                }
            } else {
                reportThirdAction(v);
            }
        } else {
            reportFirstAction(v);
        }
    }

    private void reportFirstAction(View v) {
        adItem.reportClick(AdClickTargets.ClickEvent.Target.FIRST_TAG, v);
    }

    private void reportSecondAction(View v) {
        adItem.reportClick(AdClickTargets.ClickEvent.Target.SECOND_TAG, v);
    }

    private void reportThirdAction(View v) {
        adItem.reportClick(AdClickTargets.ClickEvent.Target.THIRD_TAG, v);
    }


    /**
     * Returns true after building the layout; the boolean is the only result, and all other work
     * is side effects on this view and its children.
     */
    @Override
    public boolean getNativeTimeout() {

        // All four values are parsed as ints, so a missing or non-numeric parameter throws out of
        // this method; nothing here catches it.
        int scaledX = Integer.parseInt(currentRecord.getParam(StringDecoder.decode(new byte[0], 165)));
        int scaledY = Integer.parseInt(currentRecord.getParam(decodeAndDecrypt(new byte[0], 96)));
        int containerWidth = Integer.parseInt(currentRecord.getParam(StringDecoder.decode(new byte[0], 19)));
        int containerHeight = Integer.parseInt(currentRecord.getParam(decodeAndDecrypt(new byte[0], 186)));
        // padding is 2dp and is used both as the inner margin of the media area and close button
        // and as the extra border around the whole card.
        int padding = DensityUtil.dp2px(getContext(), 2);
        int closeSize = DensityUtil.dp2px(getContext(), 15F);

        // Debug log of the raw parameters before any conversion.
        String tag = decodeAndDecrypt(new byte[0], 158);
        StringBuilder builder = new StringBuilder();
        BuilderStringDecryptor.appendDecoded(new byte[0], 147, builder, scaledX);
        BuilderStringDecryptor.appendDecodedValue(new byte[0], 197, builder, scaledY);
        BuilderStringDecryptor.appendDecodedValue(new byte[0], 153, builder, containerWidth);
        LogUtil.logDebugTagged(tag, builder.append(StringDecoder.decode(new byte[0], 29))
                .append(containerHeight)
                .toString());


        // For the two modes tested here the parameters are used as raw pixel offsets and sizes;
        // every other mode treats the position as a screen percentage and the width as dp.
        if (currentRecord != null &&
                !TextUtils.equals(currentRecord.getMode(), decodeAndDecrypt(new byte[0], 230)) &&
                !TextUtils.equals(currentRecord.getMode(), StringDecoder.decode(new byte[0], 236))) {
            // Width becomes pixels minus the border on both sides, and height is six fifths of
            // that width, also minus the border. At density 3, 200dp gives 600 - 12 = 588px wide
            // and (int)(6 * 588 / 5) - 12 = 705 - 12 = 693px high.
            containerWidth = DensityUtil.dp2px(getContext(), containerWidth);
            containerWidth -= padding * 2;
            containerHeight = (int) (6F * containerWidth / 5F);
            containerHeight -= padding * 2;
            // Real screen size, taken from the SDK's context rather than this view's, so it covers
            // the full display.
            app.util2.DeviceInfo deviceInfo = DeviceUtils.getRealScreenSize(AdsSdkManager.sharedInstance().getContext());
            int screenWidth = deviceInfo.getWidth();
            int screenHeight = deviceInfo.getHeight();


            StringBuilder screenBuilder = new StringBuilder();
            BuilderStringDecryptor.appendDecoded(new byte[0], 151, screenBuilder, screenWidth);
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[0], 220),
                    screenBuilder.append(StringDecoder.decode(new byte[0], 115))
                            .append(screenHeight)
                            .toString());

            // Position values are percentages of the screen; centre the view there and keep it on screen
            scaledX = (int) ((screenWidth / 100f) * scaledX - containerWidth / 2f);
            // Example on a 1080x2400 screen with both position values at 50 and the 588x693 size
            // above: x = 10.8 * 50 - 294 = 246 and y = 24 * 50 - 346.5 = 853.
            scaledY = (int) ((screenHeight / 100f) * scaledY - containerHeight / 2f);

            // Clamps the top-left corner to [0, screen size minus card size]; in the example x
            // must stay within 0 to 492, so 246 is kept.
            if (scaledX < 0) {
                scaledX = 0;
            } else if (scaledX > screenWidth - containerWidth) {
                scaledX = screenWidth - containerWidth;
            }
            if (scaledY < 0) {
                scaledY = 0;
            } else if (scaledY > screenHeight - containerHeight) {
                scaledY = screenHeight - containerHeight;
            }
        }

        // Debug log of the final position and size used for layout.
        StringBuilder sizeBuilder = new StringBuilder();
        BuilderStringDecryptor.appendDecodedValue(new byte[0], 169, sizeBuilder, scaledX);
        BuilderStringDecryptor.appendDecodedValue(new byte[0], 85, sizeBuilder, scaledY);
        BuilderStringDecryptor.appendDecoded(new byte[0], 22, sizeBuilder, containerWidth);
        LogUtil.logDebugTagged(StringDecoder.decode(new byte[0], 197),
                sizeBuilder.append(decodeAndDecrypt(new byte[0], 93))
                        .append(containerHeight)
                        .toString());
        // Media area takes the computed size and is centred with padding on every side inside the
        // root frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                containerWidth, containerHeight);
        params.gravity = Gravity.CENTER;
        params.setMargins(padding, padding, padding, padding);
        rootLayout.addView(mediaContainer, params);
        // The badge row sits at the bottom of the root frame with no horizontal gravity, so it
        // lands in the left-bottom corner.
        FrameLayout.LayoutParams leftBottomParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        leftBottomParams.gravity = Gravity.BOTTOM;
        rootLayout.addView(logoLayout, leftBottomParams);
        // The badge row has to be attached before it is filled; setGGLogo2 only adds children to
        // the row it is given.
        setGGLogo2(logoLayout);

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.native_close);
        // The close button is a fixed 15dp square inset by padding from the top-right corner.
        FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(closeSize, closeSize);
        btnParams.gravity = Gravity.TOP | Gravity.RIGHT;
        btnParams.setMargins(padding, padding, padding, padding);
        rootLayout.addView(imageView, btnParams);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // closeAd is inherited; tapping the icon is the only close path set up in this
                // class.
                closeAd();
            }
        });


        // Outer size is the media size plus the border on both sides, so the centred, margined
        // media area fills it exactly: 588 + 12 = 600 wide in the example.
        FrameLayout.LayoutParams nativeParams = new FrameLayout.LayoutParams(
                containerWidth + padding * 2,
                containerHeight + padding * 2);
        // Position is applied through the top and left margins of this view's own layout params,
        // so the parent layout must honour margins for the card to move.
        nativeParams.topMargin = scaledY;
        nativeParams.leftMargin = scaledX;
        setLayoutParams(nativeParams);
        // White background shows through the 2dp border around the media area.
        setBackgroundColor(Color.WHITE);
        return true;
    }

    @Override
    public void initView() {
        // The containers are created here but only attached to the root frame in getNativeTimeout.
        rootLayout = new FrameLayout(getContext());
        mediaContainer = new RatioFrameLayout(getContext());
        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.setId(R.id.rml);
        mediaContainer.setId(R.id.zws);
        logoLayout.setId(R.id.djn);


        // The root frame is added to this view and recorded in childViews, which the base class
        // keeps.
        addView(rootLayout);
        childViews.add(rootLayout);
        // The binder locates the media container and badge row by these ids inside the root frame,
        // so the ids set above must match.
        binder = new ViewBinderBuilder(rootLayout)
                .setMediaViewId(R.id.zws)
                .setPrivacyId(R.id.djn);
        // Reading and parsing the alpha parameter is wrapped so a bad or missing value only logs a
        // stack trace and leaves the view fully opaque.
        try {
            String alphaStr = currentRecord.getParam(decodeAndDecrypt(new byte[0], 238));
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[0], 100),
                    decodeAndDecrypt(new byte[0], 204) + alphaStr);
            if (alphaStr != null && !alphaStr.isEmpty()) {
                // Configured as a percentage; zero means fully opaque
                float alpha = Float.parseFloat(alphaStr) / 100f;
                if (alpha == 0) {
                    alpha = 1f;
                }
                highAlpha = alpha >= 0.5f;
                setAlpha(alpha);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a fixed decoded string that does not depend on any parameter.
     */
    @Override
    public String getRewardTimeoutMs() {
        return StringDecoder.decode(new byte[0], 103);
    }

    /**
     * Builds the badge column inside adViewLayout. There are two layouts: a source label when the
     * ad item has source text, otherwise a logo image or fallback text badge, then the logo text
     * label if present.
     */
    public void setGGLogo2(LinearLayout adViewLayout) {
        try {
            // Skips badges entirely when the record's platform name, lowercased, contains a fixed
            // decoded key, or when there is no ad item.
            if (currentRecord != null && currentRecord.getPlatform().toLowerCase().contains(StringDecoder.decode(new byte[0], 61))) {
                return;
            }
            if (adItem == null) {
                return;
            }

            // gg is true when the ad item has no source text; that choice picks which of the two
            // badge layouts below is built.
            boolean gg = TextUtils.isEmpty(adItem.getAdSource());
            String gdt = adItem.getLogoText();
            boolean isGdt = !TextUtils.isEmpty(gdt);
            LogUtil.logDebugTagged(decodeAndDecrypt(new byte[0], 237),
                    decodeAndDecrypt(new byte[0], 236) + gg);
            // Device id is logged and later used to choose badge text and size; in the second
            // layout a null id makes contains throw, and the outer catch then swallows it.
            String deviceId = DeviceInfo.getDeviceId2();
            LogUtil.logDebugTagged(decodeAndDecrypt(new byte[0], 253),
                    decodeAndDecrypt(new byte[0], 26) + deviceId);
            if (!gg) {
                String[] finalStrings;
                LinearLayout layout1 = new LinearLayout(getContext());
                layout1.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // finalStrings stays empty on both paths here, so the loop below adds no labels
                // and only the source label follows.
                finalStrings = new String[]{};
                if (!TextUtils.isEmpty(deviceId) && deviceId.contains(StringDecoder.decode(new byte[0], 96))) {
                    finalStrings = new String[]{};
                }

                for (int i = 0; i < finalStrings.length; i++) {
                    TextView textView1 = new TextView(getContext());
                    textView1.setBackgroundColor(Color.parseColor(decodeAndDecrypt(new byte[0], 181)));
                    textView1.setText(finalStrings[i]);
                    textView1.setPadding(DensityUtil.dp2px(getContext(), 5F), 0, DensityUtil.dp2px(getContext(), 5F), 0);
                    textView1.setGravity(Gravity.CENTER);
                    textView1.setTextColor(Color.WHITE);
                    textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, deviceId.contains(decodeAndDecrypt(new byte[0], 5)) ? 8 : 10);
                    textView1.setSingleLine(true);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Labels after the first get a 3dp gap above them, unless their text equals a
                    // fixed decoded value.
                    if (i > 0 && !finalStrings[i].equals(StringDecoder.decode(new byte[0], 153))) {

                        params.topMargin = DensityUtil.dp2px(getContext(), 3F);
                    }

                    layout1.addView(textView1, params);
                    // Each label of this loop routes taps through routeClick, which maps the label
                    // text to a click target.
                    textView1.setOnClickListener(view -> routeClick(view));
                }

                // Source label, with id tnx, shows the ad item's source text on a coloured
                // background at 10sp in a single line.
                TextView textView = new TextView(getContext());
                textView.setId(R.id.tnx);
                textView.setBackgroundColor(Color.parseColor(decodeAndDecrypt(new byte[0], 153)));
                textView.setText(adItem.getAdSource());
                textView.setPadding(DensityUtil.dp2px(getContext(), 5F), 0, DensityUtil.dp2px(getContext(), 5F), 0);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                textView.setSingleLine(true);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                params.topMargin = DensityUtil.dp2px(getContext(), 3F);
                layout1.addView(textView, params);
                adViewLayout.addView(layout1, params1);
            } else {
                LinearLayout layout1 = new LinearLayout(getContext());
                layout1.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Logo height is fixed at 15dp and the width follows the bitmap's aspect ratio: at
                // density 3, a 60x20 bitmap gives 3 * 45 = 135px wide.
                final int imageViewHeight = DensityUtil.dp2px(getContext(), 15F);
                if (adItem.getLogoBitmap() != null) {
                    ImageView iconView = new ImageView(getContext());
                    int imageViewWidth = (int) ((float) adItem.getLogoBitmap().getWidth() / adItem.getLogoBitmap().getHeight() * imageViewHeight);
                    iconView.setImageBitmap(adItem.getLogoBitmap());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageViewWidth, imageViewHeight);
                    iconView.setLayoutParams(layoutParams);
                    iconView.setId(R.id.qpt);
                    layout1.addView(iconView);
                } else {
                    // Without a bitmap, a 30dp by 15dp text badge is used instead. Its text is one
                    // of two decoded values, chosen by whether the device id contains a fixed key.
                    String finalGdtStr = StringDecoder.decode(new byte[0], 21);
                    if (!deviceId.contains(decodeAndDecrypt(new byte[0], 89))) {
                        finalGdtStr = StringDecoder.decode(new byte[0], 187);
                    }

                    TextView textView1 = new TextView(getContext());
                    textView1.setBackgroundColor(Color.parseColor(decodeAndDecrypt(new byte[0], 101)));
                    textView1.setText(finalGdtStr);
                    textView1.setPadding(DensityUtil.dp2px(getContext(), 5F), 0, DensityUtil.dp2px(getContext(), 5F), 0);
                    textView1.setGravity(Gravity.CENTER);
                    textView1.setTextColor(Color.WHITE);
                    textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    textView1.setSingleLine(true);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DensityUtil.dp2px(getContext(), 30F), imageViewHeight);
                    textView1.setLayoutParams(layoutParams1);
                    textView1.setId(R.id.qpt);
                    layout1.addView(textView1);
                }

                // When logo text is present, it is added as a label with id tnx under the logo,
                // with a 3dp top gap.
                if (isGdt) {
                    TextView textView2 = new TextView(getContext());
                    textView2.setId(R.id.tnx);
                    textView2.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[0], 25)));
                    textView2.setText(gdt);
                    textView2.setPadding(DensityUtil.dp2px(getContext(), 5F), 0, DensityUtil.dp2px(getContext(), 5F), 0);
                    textView2.setGravity(Gravity.CENTER);
                    textView2.setTextColor(Color.WHITE);
                    textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    textView2.setSingleLine(true);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    params.topMargin = DensityUtil.dp2px(getContext(), 3F);
                    layout1.addView(textView2, params);
                }
                adViewLayout.addView(layout1, params1);

            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[0], 24),
                    StringDecoder.decode(new byte[0], 181) + e);
        }
    }

    /**
     * Inherited hook for image ads; the bitmap fills the media container and is scaled with
     * FIT_CENTER to keep its aspect ratio.
     */
    @Override
    public void setImageViewParams(Bitmap imageViewBitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(imageViewBitmap);
        FrameLayout.LayoutParams layoutParamsNative01 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mediaContainer.addView(imageView, layoutParamsNative01);
    }

    /**
     * Inherited hook for ads that supply their own view, which is stretched to fill the media
     * container.
     */
    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams layoutParamsNative02 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mediaContainer.addView(mediaView, layoutParamsNative02);
    }
}
