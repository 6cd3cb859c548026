package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.JsonModel;

/**
 * A page handler that is sent a state whenever it changes.
 */
public interface StateUpdateHandler {
    void onStateUpdate(JsonModel state);
}
