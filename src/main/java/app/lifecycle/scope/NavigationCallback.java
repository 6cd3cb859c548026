package app.lifecycle.scope;

import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * Told once a request ends: the result holds the fragment or view the route made, if any.
 */
public interface NavigationCallback {

    void onNavigate(@NonNull RequestBuilder request);

    /** Told the result of an activity started for a result. */
    interface ActivityResultCallback {
        void onActivityResult(int resultCode, Intent data);
    }
}
