/*
 * Shows an mm:ss countdown on the reward landing page. When it runs out, it asks a
 * RewardVerifyCallback taken from ComponentManager to notify reward verification. onBind registers
 * a foreground/background listener, reads the countdown length from SdkConfigManager and starts
 * the display; onUnbind unregisters the listener and removes the pending tick. The listener only
 * flips isPaused, which the tick reads, so the countdown holds while the activity or app is in the
 * background. If the template already records a reward verify call, a done message is shown and no
 * countdown starts.
 */
package com.kwad.components.core.page.landing.ui;

import protect.strings.runtime.cipher.core.StringCipher;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.protect.strings.codec.StringDecoder;
import com.kwad.components.ad.reward.RewardVerifyCallback;
import com.kwad.sdk.R;
import com.kwad.sdk.components.ComponentManager;
import com.kwad.sdk.core.lifecycle.AppBackgroundAdapter;
import com.kwad.sdk.core.lifecycle.AppBackgroundListener;
import com.kwad.sdk.core.lifecycle.AppForegroundHelper;
import com.kwad.sdk.core.config.SdkConfigManager;
import com.kwad.sdk.utils.ExceptionFormatter;

public final class RewardTipPresenter extends LandingPagePresenter {
    private int remainingSeconds;
    private LinearLayout rewardTipLayout;
    private TextView descText;
    private TextView minuteText;
    private TextView colonText;
    private TextView secondText;
    /**
     * Set by activityListener. While it is true, the tick polls every 500 ms without decrementing.
     */
    private boolean isPaused = false;
    /**
     * Guards the notify call; it starts false.
     */
    private boolean isVerifyNotified = false;

    private Runnable countdownTask = new Runnable() {
        public final void run() {
            // While the activity is paused, check again shortly instead of counting down
            if (isPaused) {
                ExceptionFormatter.runOnUiThreadDelay(this, 500L);
                return;
            }

            // At zero or below, the digits are hidden and the callback is notified. This branch
            // does not reschedule, so it runs once per countdown.
            if (remainingSeconds <= 0) {
                descText.setText(StringDecoder.decode(new byte[]{}, 202));
                minuteText.setVisibility(View.GONE);
                colonText.setVisibility(View.GONE);
                secondText.setVisibility(View.GONE);

                final RewardVerifyCallback rewardVerifyCallback = ComponentManager.get(RewardVerifyCallback.class);
                if (rewardVerifyCallback != null && !isVerifyNotified) {
                    rewardVerifyCallback.notifyRewardVerify();
                }
            } else {
                updateTimeText();
                ExceptionFormatter.runOnUiThreadDelay(this, 1000L);
            }
            // The decrement comes after the display. For example, starting at 2, bind and the
            // first tick both show 2 seconds, the second tick shows 1, and the third sees 0 and
            // finishes.
            remainingSeconds--;
        }
    };
    private final AppBackgroundListener activityListener =
            new AppBackgroundAdapter() {
                public final void onActivityPaused(Activity activity) {
                    super.onActivityPaused(activity);
                    isPaused = true;
                }

                public final void onActivityResumed(Activity activity) {
                    super.onActivityResumed(activity);
                    isPaused = false;
                }

                // App-level background and foreground events reuse the pause and resume overrides
                // with a null activity; the flag is all they change here.
                @Override
                public final void onBackToBackground() {
                    onActivityPaused(null);
                }

                @Override
                public final void onBackToForeground() {
                    onActivityResumed(null);
                }
            };

    private void showCountdown() {
        rewardTipLayout.setVisibility(View.VISIBLE);

        // When the template says reward verify was already called, the done text is shown and no
        // tick is scheduled.
        if (mCallerContext.mAdTemplate.mRewardVerifyCalled) {
            descText.setText(StringDecoder.decode(new byte[]{}, 125));
            minuteText.setVisibility(View.GONE);
            colonText.setVisibility(View.GONE);
            secondText.setVisibility(View.GONE);
        } else {
            updateTimeText();
            ExceptionFormatter.runOnUiThreadDelay(countdownTask, 1000L);
        }
    }

    private void updateTimeText() {
        minuteText.setText(formatMinutes());
        secondText.setText(formatSeconds());
    }

    /**
     * Minutes are remainingSeconds / 60. Values of 10 or more are shown as they are; smaller
     * values are appended to a fixed prefix. For example, 605 seconds gives 10.
     */
    private String formatMinutes() {
        int minutes = remainingSeconds / 60;
        if (minutes >= 10) {
            return minutes + "";
        } else {
            return StringCipher.decode(new byte[]{}, 71) + minutes;
        }
    }

    /**
     * Seconds are remainingSeconds % 60 with the same prefix rule. For example, 605 gives 5, which
     * takes the prefix branch.
     */
    private String formatSeconds() {
        int seconds = remainingSeconds % 60;
        if (seconds >= 10) {
            return seconds + "";
        } else {
            return StringCipher.decode(new byte[]{}, 93) + seconds;
        }
    }

    @Override
    public final void onBind() {
        super.onBind();
        AppForegroundHelper.getInstance();
        AppForegroundHelper.registerListener(activityListener);
        // Read from the SDK config on every bind, so any earlier count is replaced.
        remainingSeconds = SdkConfigManager.getRewardCountdownSeconds();
        showCountdown();
    }

    public final void onCreate() {
        super.onCreate();
        rewardTipLayout = (LinearLayout) findViewById(R.id.ksad_reward_land_page_open_tip);
        descText = (TextView) findViewById(R.id.ksad_reward_land_page_open_desc);
        minuteText = (TextView) findViewById(R.id.ksad_reward_land_page_open_minute);
        colonText = (TextView) findViewById(R.id.ksad_reward_land_page_open_colon);
        secondText = (TextView) findViewById(R.id.ksad_reward_land_page_open_second);
    }

    public final void onUnbind() {
        super.onUnbind();
        AppForegroundHelper.getInstance();
        AppForegroundHelper.unregisterListener(activityListener);
        // Removing the pending tick ends the countdown together with the presenter.
        ExceptionFormatter.removeCallbacks(countdownTask);
    }

}
