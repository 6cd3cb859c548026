/*
 * Static helpers that forward an extra-reward verification to a listener, create the initial
 * RewardInfo state, and check by reflection whether a listener has a method with a given name.
 */
package com.kwad.components.ad.reward.extrareward;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.strings.text.codec.TextDecoder;

import java.lang.reflect.Method;

public final class RewardListenerHelper {

    public static void notifyExtraRewardVerify(RewardInfo rewardInfo, KsRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener) {
        // A null listener or info makes this a no-op; anything thrown by the listener is swallowed
        // so the caller's state update goes on.
        if (rewardAdInteractionListener == null || rewardInfo == null) {
            return;
        }
        try {
            rewardAdInteractionListener.onExtraRewardVerify(rewardInfo.getType());
        } catch (Throwable th) {
        }
    }

    public static RewardInfo createState() {
        return new RewardInfo(1);
    }

    // 通过反射检查监听器是否实现了指定方法
    public static boolean hasTargetMethod(KsRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener) {
        if (rewardAdInteractionListener == null) {
            return false;
        }
        try {
            // getMethods lists public methods, inherited ones included; any reflection error
            // counts as not found.
            for (Method method : rewardAdInteractionListener.getClass().getMethods()) {
                if (TextDecoder.decode(new byte[]{}, 245).equals(method.getName())) {
                    return true;
                }
            }
        } catch (Throwable th) {
        }
        return false;
    }
}
