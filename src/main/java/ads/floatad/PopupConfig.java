/*
 * Holds the settings and shared state for one floating ad popup, read and updated by the
 * controller, container and dragger.
 */
package ads.floatad;

import ad.view.callback.AdInteractionListener;

import android.util.Pair;
import android.view.View;

public class PopupConfig {
    public View view;
    public Pair<Integer, Integer> position = new Pair<>(0, 0);
    public String key;
    public boolean shown;
    public boolean consumeTouch;
    public int marginX = 0;

    public int minY = -999, maxX = 9999, maxY = 9999;

    public AdInteractionListener listener;
}
