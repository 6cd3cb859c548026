/*
 * Tracks three subtasks of a reward (load, install and play) and keeps the group's own completed
 * mark in sync. Each finish or not-installed call updates one subtask and then runs
 * updateCompletion, which marks the group complete only when all three are complete.
 * checkAppInstalled asks AppUtils whether the ad's package is installed and routes to the matching
 * path. toJson writes all three tasks, while parseJson reads only load and play. isCompleted,
 * getTasks and getIncompleteCount each look at different subsets of the tasks.
 */
package com.kwad.components.ad.reward.task.group;

import app.codec.Base64DecoderKt;

import android.content.Context;

import androidx.annotation.Nullable;

import com.text.codec.decoder.StringDecoder;
import com.kwad.components.ad.reward.config.RewardConfig2;
import com.kwad.components.ad.reward.task.RewardTaskComposite;
import com.kwad.components.ad.reward.task.TaskBase;
import com.kwad.components.ad.reward.task.TaskCompletable;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.AppUtils;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class RewardTaskGroup extends RewardTaskComposite {
    private LoadTask loadTask = new LoadTask();
    private InstallTask installTask = new InstallTask();
    /**
     * The play duration is read once, when the group is created, and later config changes do not
     * alter it.
     */
    private final PlayTask playTask = new PlayTask(RewardConfig2.getRewardDuration());

    /**
     * Static entry point that turns an install check into onInstallFinished or onAppNotInstalled
     * on the given group.
     */
    public static void checkAppInstalled(RewardTaskGroup rewardTaskGroup, Context context, AdTemplate adTemplate) {
        if (AppUtils.isAppInstalled(context, AdInfoHelper.getAppPackageName(AdInfoHelper2.getAdInfo(adTemplate)))) {
            rewardTaskGroup.onInstallFinished();
        } else {
            rewardTaskGroup.onAppNotInstalled();
        }
    }

    /**
     * For example, load and play done with install incomplete gives markIncomplete. An app found
     * missing after completion therefore reverts the group.
     */
    private void updateCompletion() {
        boolean allCompleted = loadTask.isCompleted() && installTask.isCompleted() && playTask.isCompleted();
        if (allCompleted) {
            markCompleted();
        } else {
            markIncomplete();
        }
    }

    private void onAppNotInstalled() {
        Logger2.d(StringDecoder.decode(new byte[]{}, 64), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 151));
        installTask.markIncomplete();
        updateCompletion();
    }

    /**
     * This result depends only on install and play; unlike updateCompletion, the load task plays
     * no part.
     */
    @Override
    public final boolean isCompleted() {
        return installTask.isCompleted() && playTask.isCompleted();
    }

    /**
     * Returns a new list on each call, holding the load and play tasks but not the install task.
     */
    @Override
    public final List<TaskCompletable> getTasks() {
        ArrayList<TaskCompletable> tasks = new ArrayList<>();
        tasks.add(loadTask);
        tasks.add(playTask);
        return tasks;
    }

    /**
     * Counts over getTasks, so the install task is never counted; with nothing done the result is
     * 2.
     */
    @Override
    public final int getIncompleteCount() {
        int i = 0;
        for (TaskCompletable taskCompletable : getTasks()) {
            if (!taskCompletable.isCompleted()) {
                i++;
            }
        }
        return i;
    }

    /**
     * Any Throwable is swallowed. A null json throws on the first optJSONObject and parses
     * nothing. A failure in the load entry skips the play entry.
     */
    @Override
    public final void parseJson(@Nullable JSONObject json) {
        try {
            this.loadTask.parseJson(json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 86)));
            this.playTask.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 54)));
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        // The task objects themselves are stored under their keys; JsonUtils.putValue decides how
        // they are written.
        JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235), this.loadTask);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 209), this.installTask);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 204), this.playTask);
        return json;
    }

    public static final class PlayTask extends TaskBase {
        /**
         * The key and the label are both built from format strings, with the duration passed in as
         * a String argument.
         */
        public PlayTask(int i) {
            this.mTaskKey = String.format(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 80), "" + i);
            this.mTaskLabel = String.format(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 102), "" + i);
        }
    }

    public static final class InstallTask extends TaskBase {
        /**
         * Only the key is set here; the install task gets no label in this constructor.
         */
        public InstallTask() {
            this.mTaskKey = StringDecoder.decode(new byte[]{}, 126);
        }
    }

    public static final class LoadTask extends TaskBase {
        public LoadTask() {
            this.mTaskKey = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 55);
            this.mTaskLabel = StringDecoder.decode(new byte[]{}, 247);
        }
    }

    public final void onLoadFinished() {
        Logger2.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 9), StringDecoder.decode(new byte[]{}, 194));
        this.loadTask.markCompleted();
        updateCompletion();
    }

    public final boolean isLoadCompleted() {
        return this.loadTask.isCompleted();
    }

    public final void onInstallFinished() {
        Logger2.d(StringDecoder.decode(new byte[]{}, 211), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250));
        this.installTask.markCompleted();
        updateCompletion();
    }

    public final void onPlayFinished() {
        Logger2.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14), StringDecoder.decode(new byte[]{}, 70));
        this.playTask.markCompleted();
        updateCompletion();
    }

    public final boolean isInstallCompleted() {
        // Logs on every query before returning the install task's state.
        Logger2.d(StringDecoder.decode(new byte[]{}, 120), StringDecoder.decode(new byte[]{}, 77));
        return this.installTask.isCompleted();
    }
}
