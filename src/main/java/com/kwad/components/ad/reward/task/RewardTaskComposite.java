package com.kwad.components.ad.reward.task;

import java.util.List;

/**
 * A reward task made of steps: complete when its steps are.
 */
public abstract class RewardTaskComposite extends TaskBase {
    public abstract List<TaskCompletable> getTasks();

    public abstract int getIncompleteCount();
}
