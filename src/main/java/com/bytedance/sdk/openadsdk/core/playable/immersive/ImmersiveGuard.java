/*
 * Decides whether immersive mode can be skipped for an activity, and also puts the activity into
 * immersive UI. setFullscreenState and markTouch record timestamps, which canSkipImmersive
 * compares. canSkipImmersive also reads the flag set by setFullscreenState and clears it, so each
 * state-4 report backs a single check. The system UI listener installed by setupImmersive calls
 * markTouch whenever the system bars reappear, which links the two paths.
 */
package com.bytedance.sdk.openadsdk.core.playable.immersive;

import android.app.Activity;
import android.view.View;

import com.guard.text.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

public class ImmersiveGuard {
    private boolean fullscreenFlag;
    private long lastFullscreenTime = 0;
    private long lastTouchTime = 0;
    private boolean skipCheck;

    public ImmersiveGuard(String str) {
        // skipCheck is true when the argument matches either of two decoded strings, ignoring
        // case. When set, canSkipImmersive goes through the brand-restricted branch.
        skipCheck = StringDecoder.decode(new byte[]{}, 11).equalsIgnoreCase(str)
                || StringDecoder.decode(new byte[]{}, 24).equalsIgnoreCase(str);
    }

    public boolean canSkipImmersive(Activity activity, AdInfo4 adInfo) {
        if (activity == null || adInfo == null) return false;

        // The fullscreen flag is consumed by each check.
        boolean curFull = fullscreenFlag;
        fullscreenFlag = false;

        // The flag has already been cleared, so a check on an ad that is not mode one still throws
        // away a pending fullscreen report.
        if (!adInfo.isAdModeOne()) return false;
        if (!curFull) return false;
        if (SystemSettingsChecker.isNavigationHidden(activity)) return true;
        // A touch within 300 ms of the last fullscreen report is enough to skip, even if the
        // navigation settings say otherwise.
        if (isRecentTouch()) return true;
        try {
            // With skipCheck set, brands matched by isBrandRestricted fall through to false
            // without the decor view being inspected.
            if (skipCheck) {
                if (!SystemSettingsChecker.isBrandRestricted()) {
                    return isHidingNav(activity);
                }
            } else {
                return isHidingNav(activity);
            }
        } catch (Throwable ignored) {}
        // Reached for restricted brands and when reading the window throws.
        return false;
    }

    public void setupImmersive(final Activity activity, AdInfo4 adInfo) {
        if (activity == null || adInfo == null) return;
        if (!adInfo.isAdModeOne()) return;

        DisplayUtils.setImmersiveUi(activity);
        try {
            final View decorView = activity.getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int vis) {
                        // Only a change to fully visible system UI counts as a touch. Only that
                        // change schedules immersive UI to be applied again.
                        if (vis == View.VISIBLE) {
                            markTouch();
                            try {
                                if (activity.isFinishing()) return;
                                // Immersive flags are reapplied five seconds later. The finishing
                                // check above only stops the scheduling; the runnable does not
                                // check again before it runs.
                                decorView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        DisplayUtils.setImmersiveUi(activity);
                                    }
                                }, 5000);
                            } catch (Throwable ignored) {}
                        }
                    }
                }
            );
        } catch (Throwable ignored) {}
    }

    public void setFullscreenState(int state) {
        // Any state other than 4 clears the flag and leaves lastFullscreenTime unchanged.
        fullscreenFlag = (state == 4);
        if (fullscreenFlag) {
            lastFullscreenTime = System.currentTimeMillis();
        }
    }

    public void markTouch() {
        lastTouchTime = System.currentTimeMillis();
    }

    private boolean isHidingNav(Activity activity) {
        return (activity.getWindow().getDecorView().getSystemUiVisibility() 
                & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    }

    // True when the fullscreen state change and the last touch lie less than 300 ms apart.
    private boolean isRecentTouch() {
        // Example: fullscreen at 1000 and a touch at 1250 gives a gap of 250, which is true. A
        // touch at 1400 gives 400, which is false. Because of abs, a touch 200 ms before the
        // report also counts. Before any state-4 report the gap is -1, which is false.
        long gap = (lastFullscreenTime > 0) ? Math.abs(lastFullscreenTime - lastTouchTime) : -1;
        return gap >= 0 && gap < 300;
    }
}
