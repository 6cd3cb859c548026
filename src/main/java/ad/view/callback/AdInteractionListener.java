/*
 * Callbacks that an ad view's owner implements to hear when a view is shown, hidden, touched or
 * clicked, or when it is dismissed.
 */
package ad.view.callback;

import android.view.MotionEvent;
import android.view.View;

public interface AdInteractionListener {
    void onViewShown(View view);

    void dismiss();

    void onViewHidden(View view);

    void onViewTouched(View view, MotionEvent event);

    void onViewClicked(View view);
}
