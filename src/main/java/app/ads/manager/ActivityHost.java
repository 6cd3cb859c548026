package app.ads.manager;

import android.app.Activity;
import android.view.View;

/** Where an ad is shown: the activity it belongs to, and the place that takes its view. */
public interface ActivityHost {
    Activity getActivity();

    void bindView(View view, String label);
}
