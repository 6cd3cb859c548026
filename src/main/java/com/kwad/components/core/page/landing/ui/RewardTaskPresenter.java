/*
 * Runs a reward-task countdown on the landing page and mirrors it into the shared
 * RewardTimerManager. onCreate finds the views, onBind seeds the count from the ad's threshold
 * time and starts ticking, and onUnbind cancels the pending tick. Each tick runs on the UI thread,
 * shows the count, decrements it and reschedules itself a second later. At zero it shows a final
 * text, marks the timer completed and hides the layout half a second later.
 */
package com.kwad.components.core.page.landing.ui;

import protect.strings.runtime.cipher.core.StringCipher;

import android.view.View;
import android.widget.TextView;

import com.protect.strings.codec.StringDecoder;
import com.kwad.components.core.reward.RewardTimerManager;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.utils.ExceptionFormatter;

public final class RewardTaskPresenter extends LandingPagePresenter {
    /**
     * Seconds left. It is written to RewardTimerManager after every decrement, so readers of the
     * shared timer see the same value.
     */
    private int remainingCount;
    private View rewardTaskLayout;
    private TextView rewardTaskText;

    private Runnable taskTickTask = new Runnable() {
        public final void run() {
            // While the shared timer is paused, check again shortly
            if (RewardTimerManager.getInstance().isPaused()) {
                ExceptionFormatter.runOnUiThreadDelay(this, 500L);
                return;
            }

            // Example: starting at 3, bind shows 3, then ticks one to three show 3, 2 and 1 while
            // the count drops to 0. The fourth tick takes the completion branch and does not
            // reschedule.
            if (remainingCount > 0) {
                rewardTaskText.setText(String.format(StringCipher.decode(new byte[]{}, 194), remainingCount));
                remainingCount--;
                RewardTimerManager.getInstance().setRemainingTime(remainingCount);
                ExceptionFormatter.runOnUiThreadDelay(this, 1000L);
            } else {
                rewardTaskText.setText(StringCipher.decode(new byte[]{}, 236));
                ExceptionFormatter.runOnUiThreadDelay(new Runnable() {
                    @Override
                    public final void run() {
                        rewardTaskLayout.setVisibility(View.GONE);
                    }
                }, 500L);
                RewardTimerManager.getInstance().setCompleted(true);
            }
        }
    };

    private void refreshTaskText() {
        // If onCreate found no views, nothing is shown and no tick is ever started.
        if (rewardTaskLayout != null && rewardTaskText != null) {
            rewardTaskText.setText(String.format(
                    StringDecoder.decode(new byte[]{}, 95), remainingCount
            ));
            rewardTaskLayout.setVisibility(View.VISIBLE);
            ExceptionFormatter.runOnUiThreadDelay(taskTickTask, 1000L);
        }
    }

    @Override
    public final void onBind() {
        super.onBind();
        remainingCount = AdInfoHelper.getRewardTaskThresholdTime(
                AdInfoHelper2.getAdInfo(mCallerContext.mAdTemplate));
        // Published before the first tick, so the shared timer starts at the full threshold.
        RewardTimerManager.getInstance().setRemainingTime(remainingCount);
        refreshTaskText();
    }

    public final void onCreate() {
        super.onCreate();
        rewardTaskLayout = findViewById(R.id.ksad_web_reward_task_layout);
        rewardTaskText = (TextView) findViewById(R.id.ksad_web_reward_task_text);
    }

    public final void onUnbind() {
        super.onUnbind();
        // Stops the ticker so it cannot touch the views after unbind.
        ExceptionFormatter.removeCallbacks(taskTickTask);
    }
}
