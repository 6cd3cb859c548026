/*
 * A single callback that receives each raw MotionEvent passed to onTouch.
 */
package ad.view.callback;

import android.view.MotionEvent;

public interface TouchListener {
    void onTouch(MotionEvent ev);
}
