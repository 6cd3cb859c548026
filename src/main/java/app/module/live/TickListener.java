/*
 * Callback that receives a long elapsed value on each tick.
 */
package app.module.live;

public interface TickListener {
    void onTick(long elapsedMs);
}
