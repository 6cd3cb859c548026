/*
 * Integer codes for player states, from idle at 0 to error at 5.
 */
package app.databinding.base;

public class PlayerState {
    public static final int STATE_IDLE = 0, STATE_READY = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_BUFFERING = 3, STATE_ENDED = 4;
    public static final int STATE_ERROR = 5;
}
