package app.ads.feed;

import android.view.View;

/**
 * Holds the taps on the splash container while the splash loads, so they don't reach the screen beneath.
 */
public class SplashClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
