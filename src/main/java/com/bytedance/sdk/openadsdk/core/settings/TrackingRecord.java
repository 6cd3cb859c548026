/*
 * Holds five numeric values for one record, read from a JSON object by fromJson and written back
 * out by toJson. fromJson returns null for a null argument. Otherwise optInt and optLong give 0
 * for any missing or non-numeric key, so a record is always produced.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingRecord {
    private int recordId;
    private int sequence;
    private long timestampMs;
    private int durationMs;
    private int flags;

    /**
     * A new record is built with the no-argument constructor and its private fields are set
     * directly here.
     */
    public static TrackingRecord fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        TrackingRecord record = new TrackingRecord();
        record.recordId = object.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 112));
        record.sequence = object.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 177));
        record.timestampMs = object.optLong(O.ooO0OOoO(new byte[]{}, 227));
        record.durationMs = object.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 104));
        record.flags = object.optInt(O.ooO0OOoO(new byte[]{}, 183));
        return record;
    }

    public long getTimestampMs() {
        return timestampMs;
    }

    public int getSequence() {
        return sequence;
    }

    public int getDurationMs() {
        return durationMs;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * A JSONException is logged rather than thrown, and the object is returned with the fields
     * added before the failure.
     */
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 223), this.recordId);
            result.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 170), this.sequence);
            result.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 52), this.timestampMs);
            result.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 78), this.durationMs);
            result.put(O.ooO0OOoO(new byte[]{}, 197), this.flags);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        return result;
    }
}
