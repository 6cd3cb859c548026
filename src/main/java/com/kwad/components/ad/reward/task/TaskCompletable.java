package com.kwad.components.ad.reward.task;

/**
 * One step the viewer has to finish before the reward is granted.
 */
public interface TaskCompletable {
    boolean isCompleted();

    String getTaskKey();

    String getTaskLabel();
}
