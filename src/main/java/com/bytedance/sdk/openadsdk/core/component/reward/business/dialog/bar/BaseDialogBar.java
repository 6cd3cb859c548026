package com.bytedance.sdk.openadsdk.core.component.reward.business.dialog.bar;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.core.component.reward.task.PopupBase;
import com.bytedance.sdk.openadsdk.core.component.reward.task.RewardCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.task.RewardDialogTask.RewardResult;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.TemplateInfo;

// The unlock dialog bars' base: a reward popup under the names the bars use (createResult, isInfoComplete,
// getStyle, getContent), which can be paused and resumed with the page.
public abstract class BaseDialogBar extends PopupBase {

    public BaseDialogBar(Activity activity, AdInfo4 adInfo, TemplateInfo templateInfo) {
        super(activity, adInfo, templateInfo);
    }

    public BaseDialogBar(Activity activity, AdInfo4 adInfo) {
        super(activity, adInfo);
    }

    public RewardResult createResult(RewardCallback callback) {
        return showAndWait(callback);
    }

    @Override
    public RewardResult show(RewardCallback callback) {
        return createResult(callback);
    }

    public boolean isInfoComplete() {
        return super.isValid();
    }

    @Override
    public boolean isValid() {
        return isInfoComplete();
    }

    public int getStyle() {
        return 0;
    }

    @Override
    public int getType() {
        return getStyle();
    }

    public String getContent() {
        return null;
    }

    @Override
    public String getRewardText() {
        return getContent();
    }

    public void pause() {
    }

    public void resume() {
    }
}
