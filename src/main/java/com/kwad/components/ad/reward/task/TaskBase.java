/*
 * Models a task that has a key, a label and a completion flag, and notifies observers with the new
 * value each time the flag actually changes. The flag is saved to and restored from JSON under a
 * single key.
 */
package com.kwad.components.ad.reward.task;

import androidx.annotation.Nullable;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import java.util.Observable;

import org.json.JSONObject;

public abstract class TaskBase extends Observable implements TaskCompletable, JsonModel {
    public String mTaskKey;
    public String mTaskLabel;
    private boolean mCompleted = false;

    private boolean getCompleted() {
        return mCompleted;
    }

    private void notifyCompletedChanged() {
        // setChanged must come first, because without it Observable.notifyObservers sends nothing.
        setChanged();
        notifyObservers(mCompleted);
    }

    @Override
    public boolean isCompleted() {
        return getCompleted();
    }

    public final void markCompleted() {
        // Repeated calls are ignored, so observers hear only real transitions.
        if (!mCompleted) {
            mCompleted = true;
            notifyCompletedChanged();
        }
    }

    public final void markIncomplete() {
        if (mCompleted) {
            mCompleted = false;
            notifyCompletedChanged();
        }
    }

    @Override
    public final String getTaskKey() {
        return mTaskKey;
    }

    @Override
    public final String getTaskLabel() {
        return mTaskLabel;
    }

    @Override
    public void parseJson(@Nullable JSONObject json) {
        try {
            // Restores the flag without notifying observers. A missing key yields false, while a
            // null json throws inside the try and is swallowed, which leaves the flag unchanged.
            mCompleted = json.optBoolean(StringDecoder.decode(new byte[]{}, 190));
        } catch (Throwable e) {
        }
    }

    @Override
    public JSONObject toJson() {
        final JSONObject json = new JSONObject();
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 251), mCompleted);
        return json;
    }
}
