/*
 * Manages a bottom bar laid over a video page. addBackgroundImage stores the parent and content
 * views and adds a bottom image view. showBar then builds the bar with a title and a close label,
 * starts loading a blurred background, and animates the bar in while moving the content. showBar,
 * reset and fadeOut all depend on the stored parent and content views, so addBackgroundImage must
 * run first. reset cancels running animations, hides the bar and image, restores the content
 * offset and tells the video controller the bar closed; the close label and fadeOut both go
 * through it.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.business.bar;

import guard.runtime.strings.codec.impl.StringDecryptor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.adexpress.util.BlurUtils;
import com.bytedance.sdk.component.image.LoadCallback;
import com.bytedance.sdk.component.image.AdError2;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;
import com.bytedance.sdk.openadsdk.core.render.RenderListener;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.ClickRecord;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfo;
import com.bytedance.sdk.openadsdk.core.video.controller.VideoController;
import com.bytedance.sdk.openadsdk.trace.AdRequestFactory;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;

public class BarView {
    private final AdInfo4 material;
    private final VideoController videoController;
    private final TTBaseVideoActivity activity;
    /**
     * Set by showBar. reset cancels it and clears it only if it is still running at that moment,
     * so a finished animator stays referenced.
     */
    private ObjectAnimator slideAnimator;
    /**
     * Moves contentView during showBar's slide-in, alongside slideAnimator, and reset cancels it
     * like slideAnimator.
     */
    private ObjectAnimator fadeAnimator;
    /**
     * parentView and contentView are assigned only by addBackgroundImage. showBar adds views to
     * parentView and fadeOut animates contentView, so both are null until that call.
     */
    private ViewGroup parentView;
    private View contentView;
    /**
     * Created anew by each showBar call and null before that, which is why reset and the image
     * callback check it.
     */
    private LinearLayout barLayout;
    private TextView titleView;
    private ImageView imageView;

    public BarView(TTBaseVideoActivity activity, AdInfo4 material, VideoController controller) {
        this.activity = activity;
        this.material = material;
        videoController = controller;
    }

    /**
     * Resets first, so a running slide is cancelled and onBarClosed fires before the fade starts.
     * The animator runs contentView from 1.0 to 0.3 over one second.
     */
    public void fadeOut() {
        reset();
        ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(contentView, StringDecoder.decode(new byte[]{}, 132), 1.0f, 0.3f);
        valueAnimator.setDuration(1000L);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Alpha is forced back to 1 so the content is fully visible again when the
                // controller's onFadeOutEnd runs.
                getContentView(BarView.this).setAlpha(1f);
                getVideoController(BarView.this).onFadeOutEnd();
            }
        });
        valueAnimator.start();
    }

    /**
     * Every view step is null-checked, so reset can run before addBackgroundImage or showBar; only
     * videoController must be non-null. Each call notifies onBarClosed again, including repeated
     * calls.
     */
    public void reset() {
        if (slideAnimator != null && slideAnimator.isRunning()) {
            slideAnimator.cancel();
            slideAnimator = null;
        }
        if (fadeAnimator != null && fadeAnimator.isRunning()) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
        if (barLayout != null) {
            barLayout.setVisibility(View.GONE);
        }
        if (contentView != null) {
            // Undoes the content shift from the slide-in, even if that animation had already
            // finished.
            contentView.setTranslationY(0);
        }
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        videoController.onBarClosed();
    }

    /**
     * getIdentifier looks up a dimension resource by name, type and package and returns 0 when
     * nothing matches. That 0 is returned directly rather than calling getDimensionPixelSize with
     * an invalid id.
     */
    public int getBarHeight() {
        int resId = activity.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 221), StringDecryptor.decodeAndDecrypt(new byte[]{}, 240), StringDecryptor.decodeAndDecrypt(new byte[]{}, 211));
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Must run before showBar, which adds the bar to parentView. The image view is 76 dp high at
     * the bottom, the same height as the bar. Because it is added first, it sits under the bar,
     * and CENTER_CROP fills that strip with the blurred picture loaded later.
     */
    public void addBackgroundImage(ViewGroup parent, View content) {
        parentView = parent;
        contentView = content;
        imageView = new ImageView(activity);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(activity, 76.0f));
        params.gravity = Gravity.BOTTOM;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        parentView.addView(imageView, params);
    }

    /**
     * Each call creates fresh views and replaces the stored barLayout, titleView and animator
     * references.
     */
    public void showBar() {
        barLayout = new LinearLayout(activity);
        barLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        barLayout.setPadding(0, DisplayUtils.dp2px(activity, 16.0f), 0, 0);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(activity, 76.0f));

        titleView = new TextView(activity);
        titleView.setTextSize(12);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine();
        // Ellipsizing at the start keeps the end of the text, where setCountdown appends the
        // number and suffix, visible once the 260 dp max width is exceeded.
        titleView.setEllipsize(TextUtils.TruncateAt.START);
        titleView.setGravity(Gravity.RIGHT);
        titleView.setMaxWidth(DisplayUtils.dp2px(activity, 260.0f));
        barLayout.addView(titleView);

        TextView closeView = new TextView(activity);
        closeView.setTextSize(12);
        closeView.setTextColor(Color.WHITE);
        closeView.setTypeface(Typeface.DEFAULT_BOLD);
        closeView.setGravity(Gravity.CENTER);
        closeView.setSingleLine();
        closeView.setText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 159));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close label hides the bar through the same path as fadeOut.
                reset();
            }
        });
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.leftMargin = DisplayUtils.dp2px(activity, 10.0f);
        barLayout.addView(closeView, closeParams);

        // Loading runs asynchronously. barLayout already exists at this point, so the callback's
        // background color can apply even if it lands before the bar is attached.
        loadBlurImage(25, VideoInfo.getPrimaryPath(material));
        int barHeight = DisplayUtils.dp2px(activity, 76.0f);
        parentView.addView(barLayout, params);

        // Slide the bar in from the bottom edge while shifting the content up by the bar height
        try {
            final int screenHeight = com.bytedance.sdk.component.adexpress.util.DisplayUtils.getScreenHeight(activity);
            // Example: a 2000 px screen height and a 228 px bar (76 dp at density 3) give barTop
            // 1772, and the offset below is added to that.
            final int barTop = screenHeight - barHeight;
            final int statusBarHeight;
            // On non-standard screens the offset is the real height minus the usable height minus
            // getBarHeight(), for example 2200 − 2000 − 80 = 120. Otherwise it is the navigation
            // bar height.
            if (DisplayUtils.hasNonStandardScreen(activity)) {
                int realScreenHeight = com.bytedance.sdk.component.adexpress.util.DisplayUtils.getRealScreenHeight(activity);
                statusBarHeight = realScreenHeight - screenHeight - getBarHeight();
            } else {
                statusBarHeight = DisplayUtils.getNavigationBarHeight(activity);
            }
            // Moves the bar over 300 ms from screenHeight, just past the usable area, to barTop
            // plus the offset.
            slideAnimator = ObjectAnimator.ofFloat(barLayout, StringDecoder.decode(new byte[]{}, 120), screenHeight, barTop + statusBarHeight);
            slideAnimator.setDuration(300);
            slideAnimator.start();

            fadeAnimator = ObjectAnimator.ofFloat(contentView, StringDecoder.decode(new byte[]{}, 86), 0, -barHeight);
            fadeAnimator.setDuration(300);
            fadeAnimator.start();
        } catch (Throwable t) {
            LogUtils.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 36), t.getMessage() + "");
        }
    }

    /**
     * Loads the image at url as an ARGB_8888 bitmap, blurs it with the given radius and puts it
     * into imageView, also giving barLayout a parsed background color.
     */
    public void loadBlurImage(final int radius, String url) {
        AdRequestFactory.from(url).resultType(2).bitmapConfig(Bitmap.Config.ARGB_8888).load(new LoadCallback<Bitmap>() {
            @Override
            @ATSMethod(1)
            public void onSuccess(AdError2<Bitmap> result) {
                try {
                    Bitmap bitmap = result.getData();
                    if (bitmap == null) {
                        return;
                    }
                    // RGB_565 results are copied into a mutable ARGB_8888 bitmap, so BlurUtils
                    // always receives the 32-bit format requested at load.
                    if (bitmap.getConfig() == Bitmap.Config.RGB_565) {
                        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    }

                    bitmap = BlurUtils.blur(getActivity(BarView.this), bitmap, radius);
                    if (bitmap == null) {
                        return;
                    }
                    final Drawable imageDrawable = new BitmapDrawable(getActivity(BarView.this).getResources(), bitmap);
                    // View changes are posted through ThreadPool.post instead of being made in the
                    // load callback. The fields are reread there and null-checked because the
                    // views may not exist yet.
                    ThreadPool.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getBarLayout(BarView.this) != null) {
                                getBarLayout(BarView.this).setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 105)));
                            }
                            if (getImageView(BarView.this) != null) {
                                getImageView(BarView.this).setImageDrawable(imageDrawable);
                            }
                        }
                    });
                } catch (Throwable t) {
                    // Any error while reading or blurring the bitmap is logged, and the views keep
                    // their previous look.
                    LogUtils.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 50), t.getMessage());
                }
            }

            @Override
            @ATSMethod(2)
            public void onFailed(int code, String msg, Throwable t) {

            }
        }, 4);
    }

    /**
     * Builds a ClickRecord marked as coming from the bar and sends it to both onClick overloads of
     * the listener, the second with a null first argument. A null listener makes the call do
     * nothing.
     */
    public void sendEvent(RenderListener event) {
        ClickRecord clickRecord = new ClickRecord();
        clickRecord.setFromBar(true);
        if (event != null) {
            event.onClick(clickRecord);
            event.onClick(null, clickRecord);
        }
    }

    /**
     * The text is a fixed prefix, the time value, then a fixed suffix. Before showBar creates
     * titleView the call does nothing.
     */
    public void setCountdown(long time) {
        if (titleView != null) {
            titleView.setText(new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 122)).append(time).append(StringDecoder.decode(new byte[]{}, 4)).toString());
        }
    }

    /**
     * These static accessors let the anonymous listeners read the instance's fields. Each returns
     * the field as it is, possibly null.
     */
    public static View getContentView(BarView barView) {
        return barView.contentView;
    }

    public static VideoController getVideoController(BarView barView) {
        return barView.videoController;
    }

    public static LinearLayout getBarLayout(BarView barView) {
        return barView.barLayout;
    }

    public static ImageView getImageView(BarView barView) {
        return barView.imageView;
    }

    public static TTBaseVideoActivity getActivity(BarView barView) {
        return barView.activity;
    }

}
