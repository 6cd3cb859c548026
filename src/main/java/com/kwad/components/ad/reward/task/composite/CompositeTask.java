/*
 * Combines a card task and an ns task, whose key and label embed the configured ns type, into one
 * reward task. The composite's completion follows the ns task alone: each mark method completes
 * its subtask and then copies the ns state into the inherited flag, so observers of the composite
 * hear of changes. The card task still counts in getIncompleteCount. Both subtasks are saved and
 * restored under separate JSON keys.
 */
package com.kwad.components.ad.reward.task.composite;

import app.codec.Base64DecoderKt;

import androidx.annotation.Nullable;

import com.text.codec.util.StringDecoder;
import com.kwad.components.ad.reward.task.RewardTaskComposite;
import com.kwad.components.ad.reward.task.TaskBase;
import com.kwad.components.ad.reward.task.TaskCompletable;
import com.kwad.sdk.core.config.SdkConfigManager;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class CompositeTask extends RewardTaskComposite {

    private CardTask mCardTask = new CardTask();
    /**
     * The ns type is read from the SDK config once, when the composite is created.
     */
    private final NsTask mNsTask = new NsTask(SdkConfigManager.getNsType());

    private void updateCompletion() {
        // Mirrors the ns task into the inherited flag; the base methods notify only on a change,
        // so repeated calls are harmless.
        if (mNsTask.isCompleted()) {
            markCompleted();
        } else {
            markIncomplete();
        }
    }

    @Override
    public boolean isCompleted() {
        // Reads the ns task directly, so completing only the card task leaves this false.
        return mNsTask.isCompleted();
    }

    @Override
    public List<TaskCompletable> getTasks() {
        // Builds a new list on each call, always in the order card then ns; modifying the list
        // does not affect the composite.
        final List<TaskCompletable> taskList = new ArrayList<>();
        taskList.add(mCardTask);
        taskList.add(mNsTask);
        return taskList;
    }

    @Override
    public int getIncompleteCount() {
        int count = 0;
        // For example, with only the card done the ns task remains incomplete and the result is 1;
        // with both done it is 0.
        for (TaskCompletable task : getTasks()) {
            if (!task.isCompleted()) {
                count++;
            }
        }
        return count;
    }

    public void markCardCompleted() {
        Logger2.debug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 72), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 2));
        mCardTask.markCompleted();
        // Completion follows the ns task, so this re-sync changes the composite flag only if the
        // ns state differs from it.
        updateCompletion();
    }

    public boolean isCardCompleted() {
        return mCardTask.isCompleted();
    }

    public void markOpenNsCompleted() {
        Logger2.debug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 34), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 104));
        mNsTask.markCompleted();
        updateCompletion();
    }

    @Override
    public void parseJson(@Nullable JSONObject json) {
        try {
            // optJSONObject returns null for a missing key, and the subtask's parseJson swallows
            // the resulting failure. A null json throws here and is swallowed as well, which skips
            // both subtasks.
            final JSONObject cardJson = json.optJSONObject(StringDecoder.decode(new byte[]{}, 141));
            mCardTask.parseJson(cardJson);
            final JSONObject nsJson = json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81));
            mNsTask.parseJson(nsJson);
        } catch (Throwable e) {
        }
    }

    @Override
    public JSONObject toJson() {
        final JSONObject json = new JSONObject();
        JsonUtils.putModel(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 94), mCardTask);
        JsonUtils.putModel(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235), mNsTask);
        return json;
    }

    public static final class NsTask extends TaskBase {
        public NsTask(int nsType) {
            // String.format inserts the ns type, converted to text, into one pattern for the key
            // and another for the label.
            mTaskKey = String.format(StringDecoder.decode(new byte[]{}, 43), nsType + "");
            mTaskLabel = String.format(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 20), nsType + "");
        }
    }

    public static final class CardTask extends TaskBase {
        public CardTask() {
            mTaskKey = StringDecoder.decode(new byte[]{}, 206);
            mTaskLabel = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 43);
        }
    }
}
