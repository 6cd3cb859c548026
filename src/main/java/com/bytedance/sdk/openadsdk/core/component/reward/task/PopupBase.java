/*
 * The same forwarding runs through every hook: RewardDialogTask's execute, buildJson,
 * getWidthRatio, getTaskType and canShow call show, getRewardText, getRatio, getType and isValid,
 * which subclasses override. Constructing a popup copies the ad's reward amount. The setters only
 * store the selector's values in public fields for subclasses to read, and dismiss and isShowing
 * pass through to the task's dialog result.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.task;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.TemplateInfo;

// The reward popups' base: the task's template dialog (RewardDialogTask) under the names the popups and the reward
// controllers use (show, getRewardText, getRatio, getType, isValid), plus the values the task selector hands on.
public abstract class PopupBase extends RewardDialogTask {

    public AdInfo4 adInfo;

    public int amount;

    public String countText;

    public String label;

    public boolean countEnabled;

    public boolean showTip;

    public boolean canSkip;

    public boolean visible;

    public int shownCount;

    public String rewardData;

    public String rewardConfig;

    public String fallbackTemplateJson;

    public String extraInfo;

    public Object dialogConfig;

    public PopupBase(Activity activity, AdInfo4 adInfo, TemplateInfo templateInfo) {
        super(activity, adInfo, templateInfo);
        // Runs after the task's constructor has returned, so the reward fields are set only from
        // that point on.
        init(adInfo);
    }

    public PopupBase(Activity activity, AdInfo4 adInfo) {
        super(activity, adInfo);
        init(adInfo);
    }

    private void init(AdInfo4 adInfo) {
        this.adInfo = adInfo;
        // A null ad leaves amount at 0 and the count disabled; otherwise the count is enabled only
        // for a positive amount, so 5 enables it and 0 or -1 does not.
        if (adInfo != null) {
            this.amount = adInfo.getRewardAmount();
            this.countEnabled = adInfo.getRewardAmount() > 0;
        }
    }

    public RewardDialogTask.RewardResult show(RewardCallback callback) {
        return showAndWait(callback);
    }

    @Override
    public RewardDialogTask.RewardResult execute(RewardCallback callback) {
        return show(callback);
    }

    public String getRewardText() {
        return null;
    }

    @Override
    public String buildJson() {
        return getRewardText();
    }

    @Override
    public String getTemplateJson() {
        // An empty or null template from the task falls back to the one set through
        // setFallbackTemplateJson, which may itself be null.
        String json = super.getTemplateJson();
        return TextUtils.isEmpty(json) ? fallbackTemplateJson : json;
    }

    public float getRatio() {
        return 0.55f;
    }

    @Override
    public float getWidthRatio() {
        return getRatio();
    }

    public int getType() {
        return 0;
    }

    @Override
    public int getTaskType() {
        return getType();
    }

    // A template task shows only with its template.
    public boolean isValid() {
        return adMaterial != null;
    }

    @Override
    public boolean canShow() {
        return isValid();
    }

    public String getTitleText() {
        // Falls back to the reward text when no title is set, so by default a popup with neither
        // returns null.
        return TextUtils.isEmpty(title) ? getRewardText() : title;
    }

    public void dismiss() {
        result.dismissDialog();
    }

    public boolean isShowing() {
        return result.isDialogShowing();
    }

    public void setRewardData(String countText) {
        // The same string goes into both fields, as it does in setRewardConfig.
        this.rewardData = countText;
        this.countText = countText;
    }

    public void setRewardConfig(String label) {
        this.rewardConfig = label;
        this.label = label;
    }

    public void setShownCount(int shownCount) {
        this.shownCount = shownCount;
    }

    public void setFallbackTemplateJson(String fallbackTemplateJson) {
        this.fallbackTemplateJson = fallbackTemplateJson;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setVideoCompleted(boolean completed) {
        // A finished video is what lets the popup be skipped.
        this.canSkip = completed;
    }

    public void setTip(boolean showTip) {
        this.showTip = showTip;
    }

    public void setDialogConfig(Object dialogConfig) {
        this.dialogConfig = dialogConfig;
    }
}
