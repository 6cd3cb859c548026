package com.kwad.sdk.core.adlog;

import com.kwad.sdk.core.adlog.retry.AdLogQueue;
import com.kwad.sdk.core.adlog.retry.AdLogRecord;
import com.kwad.sdk.core.network.HttpResponse;
import com.kwad.sdk.core.network.http.HttpHelper;

/**
 * Sends the ad logs waiting in the retry queue again; a log that fails once more goes back to the queue.
 */
public final class CommercialReporter {
    private CommercialReporter() {
    }

    public static void flushPending() {
        AdLogQueue queue = AdLogQueue.getInstance();
        AdLogRecord record;
        while ((record = queue.takeForRetry()) != null) {
            HttpResponse response = HttpHelper.doPost(record.url, null, record.jsonParams);
            if (response.code != 200) {
                queue.reportAdLog(record, record.url, record.jsonParams, record.adLogData, record.requestType, record.extraInfo);
            }
        }
    }
}
