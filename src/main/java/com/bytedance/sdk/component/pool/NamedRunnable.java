package com.bytedance.sdk.component.pool;

import com.bytedance.sdk.component.signing.PriorityTask;

// A task with a name (and a priority) that the SDK's pools run: the event log's PriorityTask (priority, higher first)
public class NamedRunnable extends PriorityTask {
    private final String name;
    private String sceneType;

    public NamedRunnable() {
        this("", 5);
    }

    public NamedRunnable(String name) {
        this(name, 5);
    }

    public NamedRunnable(String name, int priority) {
        super(name == null ? "" : name);
        this.name = name == null ? "" : name;
        setPriority(priority);
    }

    public String getName() {
        return name;
    }

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    @Override
    public void run() {
    }
}
