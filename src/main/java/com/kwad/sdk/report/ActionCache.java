/*
 * Holds pending report events in a shared map keyed by action id and uploads a snapshot once
 * enough time has passed since the last upload. add builds an event and stores it unless the map
 * already holds more than 200 entries, then calls uploadIfDue. Entries leave the map only through
 * the upload's success callback, so events from a failed upload stay and go out again on a later
 * attempt.
 */
package com.kwad.sdk.report;

import app.codec.Base64DecoderKt;

import androidx.annotation.WorkerThread;

import com.codec.text.runtime.StringDecoder;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;
import com.kwai.adclient.kscommerciallogger.model.SubBusinessType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ActionCache {

    /**
     * A new event with an existing action id replaces the stored one.
     */
    private static final Map<String, ReportEvent> actionMap = new ConcurrentHashMap<>();
    /**
     * Starting at 0 means the first check with a non-empty map uploads right away, because the
     * elapsed time is the whole current epoch time.
     */
    private static long lastUploadTime = 0L;

    public static void removeActions(List list) {
        removeFromCache(list);
    }

    /**
     * With an interval of 30000 ms, a last upload at 1000 and a time of 20000, elapsed is 19000,
     * which is not above 30000, so nothing is sent. The timestamp is set before the upload starts,
     * so a failed upload still waits a full interval before the next try.
     */
    public static void uploadIfDue() {
        long timeSinceLast = System.currentTimeMillis() - lastUploadTime;
        if (actionMap.size() > 0 && timeSinceLast > ThrottleManager.getInstance().getInterval()) {
            lastUploadTime = System.currentTimeMillis();
            // The callback removes only this snapshot, so events added while the upload runs stay
            // queued.
            final List actionList = getActionList();
            new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81)).append(actionList.size());
            ThrottleUtils.onDebug();
            ActionUploader.upload(actionList, new ActionUploader.SuccessCallback() {
                @Override
                public final void onSuccess() {
                    ThrottleUtils.onDebug();
                    removeActions(actionList);
                }
            });
        }
    }

    @WorkerThread
    public static synchronized void add(ThrottleEvent event, boolean isPrivate) {
        // The check is strictly greater than 200, so the map can reach 201 entries; later events
        // are dropped, but the upload check below still runs.
        if (actionMap.size() > 200) {
            ThrottleUtils.logDebug(StringDecoder.decode(new byte[]{}, 133), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210));
        } else {
            ReportEvent reportEvent = buildActionItem(event, isPrivate);
            actionMap.put(reportEvent.actionId, reportEvent);
        }
        uploadIfDue();
    }

    private static ReportEvent buildActionItem(ThrottleEvent event, boolean isPrivate) {
        // The isPrivate flag chooses which builder starts the chain; the rest of the chain is the
        // same for both.
        com.kwai.adclient.kscommerciallogger.model.c info = (isPrivate ? com.kwai.adclient.kscommerciallogger.model.c.a.Sn() : com.kwai.adclient.kscommerciallogger.model.c.a.So())
                .b(BusinessType.OTHER)
                .b(SubBusinessType.OTHER)
                .hJ(StringDecoder.decode(new byte[]{}, 8))
                .hI(event.name)
                .z(event.toJson())
                .Sp();
        return new ReportEvent(info.Sh(), info.toString(), event);
    }

    /**
     * Copies the values under the class lock, so the list does not change when add or
     * removeFromCache runs later.
     */
    private static synchronized List<ReportEvent> getActionList() {
        List<ReportEvent> list = new ArrayList<>(actionMap.size());
        for (Map.Entry<String, ReportEvent> entry : actionMap.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    /**
     * A null list is ignored. Removal goes by action id, so an entry replaced by a newer event
     * with the same id after the snapshot is removed too.
     */
    private static synchronized void removeFromCache(List<ReportEvent> list) {
        if (list != null) {
            for (ReportEvent item : list) {
                actionMap.remove(item.actionId);
            }
        }
    }
}
