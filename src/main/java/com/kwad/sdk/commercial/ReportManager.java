package com.kwad.sdk.commercial;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.log.Logger2;

/**
 * Commercial event reports: each event and its message are written to the SDK log.
 */
public final class ReportManager {
    private ReportManager() {
    }

    public static void report(String event, JsonModel msg) {
        Logger2.d(event, msg == null ? "" : msg.toJson().toString());
    }
}
