/*
 * Listener contract with two no-argument notifications: events flushed, and reset.
 */
package app.ads.manager;

public interface TrackerCallback {
    void onEventsFlushed();

    void onReset();
}
