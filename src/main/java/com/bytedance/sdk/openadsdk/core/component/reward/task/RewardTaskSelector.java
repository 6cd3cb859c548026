/*
 * Tries each template configured for the ad slot in list order and returns the first one that
 * shows. For each TemplateInfo it builds the PopupBase subclass that matches its type, copies its
 * own shared state into that task and runs it, keeping the task in currentTask. buildJson and
 * setTemplateJson forward to currentTask; buildJson adds extraInfo under one extra key.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.task;

import android.app.Activity;

import com.app.strings.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;
import com.bytedance.sdk.openadsdk.core.settings.TemplateInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardTaskSelector extends PopupBase {

    /**
     * Holds the task most recently built by execute; buildJson and setTemplateJson act on it.
     */
    public PopupBase currentTask;

    public RewardTaskSelector(Activity activity, AdInfo4 adSlot) {
        super(activity, adSlot);
    }


    @Override
    public RewardDialogTask.RewardResult execute(RewardCallback callback) {

        // A null list means no templates, so the result is failure.
        ArrayList<TemplateInfo> adItems = AdSettings.getAdItems(adSlot);

        if (adItems == null) {
            return new RewardDialogTask.RewardResult(false, 0, "");
        }

        for (TemplateInfo adItem : adItems) {
            switch (adItem.getType()) {
                case 1:
                    currentTask = new SimpleJsonPopup(activity, adSlot, adItem);
                    break;
                case 2:
                    currentTask = new ExtraInfoPopup(activity, adSlot, adItem);
                    break;
                case 3:
                    currentTask = new TimedTask(activity, adSlot, adItem);
                    break;
                case 4:
                    currentTask = new ExposureTask(activity, adSlot, adItem);
                    break;
                case 5:
                    currentTask = new ScoreTask(activity, adSlot, adItem);
                    break;
                case 6:
                    currentTask = new CountTask(activity, adSlot, adItem);
                    break;
                default:
                    break;
            }

            // An item is skipped only while no task has been built yet.
            if (currentTask == null) {
                continue;
            }

            currentTask.setRewardData(rewardData);
            currentTask.setRewardConfig(rewardConfig);
            currentTask.setShownCount(shownCount);
            currentTask.setFallbackTemplateJson(fallbackTemplateJson);
            currentTask.setTitle(title);
            currentTask.setSubtitle(subtitle);
            currentTask.setVisible(visible);
            currentTask.setExtraInfo(extraInfo);
            currentTask.addExtraParams(extraParams);
            // setTemplateJson runs last. If this selector has no template string, getTemplateJson
            // calls this class's buildJson, which now sees the new currentTask. The child
            // therefore receives its own parameters with extraInfo added.
            currentTask.setTemplateJson(getTemplateJson());

            RewardDialogTask.RewardResult execute = currentTask.execute(callback);

            // The first success stops the loop. A refusal from canShow or a loader timeout moves
            // on to the next item, and a timeout costs up to 500 ms each time.
            if (execute.isSuccess()) {

                return execute;
            }
        }

        // Reached when every item failed or was skipped.
        return new RewardDialogTask.RewardResult(false, 0, "");
    }

    @Override
    public String buildJson() {

        RewardDialogTask currentTask = this.currentTask;

        if (currentTask == null) {
            // There is nothing to build until execute has chosen a task.
            return null;
        }

        String resultJson = currentTask.buildJson();

        try {
            JSONObject jsonObject = new JSONObject(resultJson);

            // If the child's JSON does not parse, the exception is swallowed and the child's
            // string is returned unchanged, without extraInfo.
            jsonObject.put(StringDecoder.decode(new byte[]{}, 167), extraInfo);

            resultJson = jsonObject.toString();

        } catch (JSONException e) {
        }

        return resultJson;
    }


    @Override
    public void setTemplateJson(String templateJson) {
        // Keeps the selector and the current child on the same template string.
        super.setTemplateJson(templateJson);

        RewardDialogTask currentTask = this.currentTask;

        if (currentTask == null) {
            return;
        }

        currentTask.setTemplateJson(templateJson);
    }
}
