/*
 * Groups ad event parameters; its member is a nested JSON model with an event's detail: template
 * id, duration, aggregate and source types, several short-named values, and track logs built
 * through add().
 */
package com.kwad.sdk.core.adlog;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.callback.ResultCallback;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.track.AdTrackLog;

import java.util.ArrayList;
import java.util.List;

public class AdEventParams {

    @KsJson
    public static class AdEventDetail extends BaseJsonModel {
        public int auc;
        public String templateId;
        public String aud;
        public String aue;
        public String aug;
        public int auh;
        public int aui;
        public int auj;
        public int auk;
        public int aul;
        public boolean aum;
        public String aun;
        public int aup;
        public int auq;
        public int aur;
        public long duration;
        public int adAggregateType;
        public int sourceType;
        public List<AdTrackLog> trackLogs;

        /** Adds a track log of the ad, filled by the callback. */
        public void add(AdTemplate adTemplate, String action, String extra, ResultCallback<AdTrackLog> callback) {
            // adTemplate, action and extra are not stored; only what the callback writes into this
            // new log is kept.
            AdTrackLog trackLog = new AdTrackLog();
            // With a null callback an empty log is still appended.
            if (callback != null) {
                callback.accept(trackLog);
            }
            // The list is made on first use, so trackLogs stays null until add runs once.
            if (trackLogs == null) {
                trackLogs = new ArrayList<>();
            }
            trackLogs.add(trackLog);
        }
    }
}
