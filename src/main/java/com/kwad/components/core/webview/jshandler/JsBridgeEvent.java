package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.core.webview.tachikoma.handler.TachikomaHandler;
import com.kwad.sdk.core.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the page that registered for it how the screen showing it goes: started, shown, resumed, paused, hidden,
 * destroyed.
 */
public final class JsBridgeEvent extends TachikomaHandler {
    private static final String KEY = "pageLifecycle";

    @NonNull
    @Override
    public String getKey() {
        return KEY;
    }

    public void notifyPageStart() {
        send(new PageEvent("start"));
    }

    public void notifyPageShow() {
        send(new PageEvent("show"));
    }

    public void notifyPageResume() {
        send(new PageEvent("resume"));
    }

    public void notifyPagePause() {
        send(new PageEvent("pause"));
    }

    public void notifyPageHide() {
        send(new PageEvent("hide"));
    }

    public void notifyPageDestroy() {
        send(new PageEvent("destroy"));
    }

    public void beforeHide() {
        send(new PageEvent("beforeHide"));
    }

    public void afterHide() {
        notifyPageHide();
    }

    /** One lifecycle event as the page reads it. */
    public static final class PageEvent implements JsonModel {
        public String event;

        public PageEvent(String event) {
            this.event = event;
        }

        @Override
        public void parseJson(@Nullable JSONObject json) {
            if (json != null) {
                event = json.optString("event");
            }
        }

        @Override
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("event", event);
            } catch (JSONException ignored) {
            }
            return json;
        }
    }
}
