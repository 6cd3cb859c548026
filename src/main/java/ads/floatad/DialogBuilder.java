/*
 * Fluent builder that fills one PopupConfig through its setters and, on show, hands it with the
 * activity to PopupManager.instance.addPopup. Nothing is shown without an anchor view, and
 * repeated show calls pass the same config object.
 */
package ads.floatad;

import ad.view.callback.AdInteractionListener;

import android.app.Activity;
import android.util.Pair;
import android.view.View;

public class DialogBuilder {
    private final PopupConfig options = new PopupConfig();
    private final Activity activity;

    public DialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public DialogBuilder setMessage(String message) {
        options.key = message;
        return this;
    }

    public void show() {
        // Returns silently when setAnchor was never called or was given null.
        if (options.view == null) return;
        if (PopupManager.instance.addPopup(activity, options)) {
            AdUtils.logWarn(options.key);
        }
    }

    public DialogBuilder setSize(int width, int height) {
        options.position = new Pair<>(width, height);
        return this;
    }

    public DialogBuilder setCallback(AdInteractionListener callback) {
        options.listener = callback;
        return this;
    }

    public DialogBuilder setAnchor(View anchor) {
        options.view = anchor;
        return this;
    }
}
