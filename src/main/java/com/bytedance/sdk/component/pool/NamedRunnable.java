package com.bytedance.sdk.component.pool;

// A task with a name (and a priority) that the SDK's pools run
public class NamedRunnable implements Runnable, Comparable<NamedRunnable> {
    private final String name;
    private final int priority;
    private String sceneType;

    public NamedRunnable() {
        this("", 5);
    }

    public NamedRunnable(String name) {
        this(name, 5);
    }

    public NamedRunnable(String name, int priority) {
        this.name = name == null ? "" : name;
        this.priority = priority;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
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

    @Override
    public int compareTo(NamedRunnable other) {
        return Integer.compare(other.priority, priority);
    }
}
