/*
 * Builds its children once in the constructor and keeps them final; callers then wire listeners,
 * visibility and the countdown through setters. Window events reach the AttachedToWindowListener:
 * detaching always does, but visibility changes only do after setIsShowSuccess(true), so a splash
 * that was never shown is never paused or resumed through this view.
 */
package com.bytedance.sdk.openadsdk.core.component.splash;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.core.component.splash.countdown.CountdownView;
import com.bytedance.sdk.openadsdk.core.interaction.AdClickListener;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.InteractionConfig;

// The splash's own view: the ad's area (its click area takes the click handler), the skip countdown at the top end, the
// ad logo, the video's voice button and the dislike view; tells its listener when it leaves the window or pauses
public class TsView extends FrameLayout {
    private final String slotId;
    private final TextView countDownText;
    private final CountdownView countDownView;
    private final ImageView voiceView;
    private final View adLogoView;
    private final View dislikeView;
    private final View videoView;
    private AttachedToWindowListener attachedListener;
    private AdInfo4 adInfo;
    /**
     * Gate for the pause and resume callbacks; it stays false until the splash reports a
     * successful show.
     */
    private boolean showSuccess;

    public TsView(Context context, String slotId, AdInfo4 adInfo) {
        super(context);
        this.slotId = slotId;
        this.adInfo = adInfo;
        // Added first and at full size, so in this FrameLayout the corner views added after it
        // draw on top of the video.
        this.videoView = new FrameLayout(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.countDownText = new TextView(context);
        // The countdown runs on the same TextView that serves as the skip button, so its text and
        // the skip click share one view.
        this.countDownView = new CountdownView(countDownText);
        addView(countDownText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        this.voiceView = new ImageView(context);
        addView(voiceView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        // The ad logo is a plain TextView in the bottom-end corner; the voice button sits at
        // bottom-start and the dislike view at top-start.
        this.adLogoView = new TextView(context);
        addView(adLogoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        this.dislikeView = new View(context);
        addView(dislikeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void setAttachedToWindowListener(AttachedToWindowListener listener) {
        this.attachedListener = listener;
    }

    public void bindAd(AdInfo4 adInfo) {
        this.adInfo = adInfo;
    }

    /** The whole splash takes the click unless the ad names an area (then the click goes where the handler checks). */
    public void bindClickArea(InteractionConfig.Area area, AdClickListener clickListener) {
        // setOnClickListener also makes the whole view clickable.
        setOnClickListener(clickListener);
    }

    public void setSlideUpTouchListener(OnTouchListener listener) {
        // Replaces any touch listener already set on the splash view.
        setOnTouchListener(listener);
    }

    public CountdownView getCountDownView() {
        return countDownView;
    }

    public void setCountDownTime(int seconds) {
        countDownView.setCountdownTime(seconds);
    }

    public void setCountDownViewPosition(AdInfo4 adInfo) {
        // Puts the countdown back at the top-end corner at its own size, whatever layout it had
        // before.
        countDownText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setSkipIconVisibility(int visibility) {
        // Hiding the skip icon also hides the countdown text, since they are one view.
        countDownText.setVisibility(visibility);
    }

    public void setSkipListener(OnClickListener listener) {
        countDownText.setOnClickListener(listener);
    }

    public void setAdlogoViewVisibility(int visibility) {
        adLogoView.setVisibility(visibility);
    }

    public void setVideoViewVisibility(int visibility) {
        // The voice button follows the video, so hiding the video also hides the voice control.
        videoView.setVisibility(visibility);
        voiceView.setVisibility(visibility);
    }

    public void setVoiceViewListener(OnClickListener listener) {
        voiceView.setOnClickListener(listener);
    }

    public void setVoiceViewImageDrawable(Drawable drawable) {
        voiceView.setImageDrawable(drawable);
    }

    public View getDislikeView() {
        return dislikeView;
    }

    public void setIsShowSuccess(boolean showSuccess) {
        this.showSuccess = showSuccess;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Called after the framework has detached the view, whether or not the splash was shown.
        if (attachedListener != null) {
            attachedListener.onDetached();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (attachedListener == null || !showSuccess) {
            return;
        }
        // Only VISIBLE resumes; INVISIBLE and GONE both pause, always with needFinish false.
        if (visibility == VISIBLE) {
            attachedListener.onResume();
        } else {
            attachedListener.onPause(false);
        }
    }

    public interface AttachedToWindowListener {
        void onDetached();

        /**
         * This view always passes false.
         */
        void onPause(boolean needFinish);

        void onResume();
    }
}
