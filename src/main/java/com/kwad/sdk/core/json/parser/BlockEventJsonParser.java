/*
 * Converts a BlockEvent to and from a JSONObject. The event's fields are timing longs, activity
 * and process names, and a list of stack-trace records. Every key comes from a decodeAndDecrypt
 * call, made separately on the read path and on the write path. Reading from null changes nothing,
 * and writing to null starts a new JSONObject, which is then returned.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.crash.online.monitor.block.BlockEvent;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BlockEventJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readBlockEvent((BlockEvent) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeBlockEvent((BlockEvent) jsonModel, jSONObject);
    }

    private static void readBlockEvent(BlockEvent blockEvent, JSONObject jSONObject) {
        if (jSONObject != null) {
            blockEvent.blockDuration = jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 7));
            // The Long fallback is built before optLong runs, so its decoded string is parsed on
            // every call, even when the key is present; a missing or non-numeric entry takes that
            // value.
            blockEvent.blockTimeThreshold = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 174),
                    new Long(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221)).longValue());
            blockEvent.blockLoopInterval = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 76),
                    new Long(StringDecoder.decodeAndDecrypt(new byte[]{}, 31)).longValue());
            blockEvent.calcBlockOverhead = jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 61));
            // optString gives "" for a missing key, but an explicit JSON null comes back as the
            // string form of JSONObject.NULL, which the next check turns into "".
            blockEvent.currentActivity = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 64));
            if (JSONObject.NULL.toString().equals(blockEvent.currentActivity)) {
                blockEvent.currentActivity = "";
            }
            blockEvent.processName = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 9));
            if (JSONObject.NULL.toString().equals(blockEvent.processName)) {
                blockEvent.processName = "";
            }
            // The list is replaced on every parse, so a missing or non-array entry leaves an empty
            // list, not records kept from an earlier parse.
            blockEvent.stackTraceSample = new ArrayList<>();
            JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 183));
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    BaseJsonModel blockEventRecord = new BlockEvent.BlockEventRecord();
                    // Each element is parsed into its own BlockEventRecord and appended in array
                    // order; optJSONObject gives null for elements that are not objects.
                    blockEventRecord.parseJson(optJSONArray.optJSONObject(i));
                    ((List) blockEvent.stackTraceSample).add(blockEventRecord);
                }
            }
        }
    }

    private static JSONObject writeBlockEvent(BlockEvent blockEvent, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (blockEvent.blockDuration != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 122), blockEvent.blockDuration);
        }
        // Threshold and interval are written even when zero, so a reparse gets back the stored
        // value instead of the fallback that the read side parses.
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 57), blockEvent.blockTimeThreshold);
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 142), blockEvent.blockLoopInterval);
        if (blockEvent.calcBlockOverhead != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 52), blockEvent.calcBlockOverhead);
        }
        if (blockEvent.currentActivity != null && !blockEvent.currentActivity.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 212), blockEvent.currentActivity);
        }
        if (blockEvent.processName != null && !blockEvent.processName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 59), blockEvent.processName);
        }
        // The sample list goes to JsonUtils with no null or empty check, unlike the conditional
        // fields above.
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 42), blockEvent.stackTraceSample);
        return jSONObject;
    }
}
