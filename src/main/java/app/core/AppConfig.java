package app.core;

/** Whether the app has activities and is in the foreground. */
public interface AppConfig {
    boolean hasActivities();

    boolean isForeground();
}
