/*
 * Fills a MonitorConfig from JSON and writes it back. Four string lists of ignore rules are copied
 * element by element. A list of BlockConfig entries is built by handing each array element to
 * BlockConfig.parseJson. Three numeric settings fall back to defaults parsed from decoded strings
 * when absent. On output every field except switches is written without any check, while switches
 * is written only when it is not zero.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.protect.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.config.BlockConfig;
import com.kwad.sdk.crash.online.monitor.config.MonitorConfig;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MonitorInfoParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseMonitorInfo((MonitorConfig) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toMonitorJson((MonitorConfig) jsonModel, json);
    }

    private static void parseMonitorInfo(MonitorConfig monitorConfig, JSONObject json) {
        // A null JSON returns before any list is replaced, so the model keeps whatever lists it
        // already held.
        if (json == null) {
            return;
        }
        String str;
        
        // Each list is replaced by a new empty one before its array is read, so after parsing the
        // field is never null and holds only entries from this JSON, even when the key is missing.
        monitorConfig.ignoreClassNames = new ArrayList();
        JSONArray classNamesArray = json
                .optJSONArray(StringDecoder.decode(new byte[]{}, 197));
        if (classNamesArray != null) {
            for (int i = 0; i < classNamesArray.length(); i++) {
                List<String> list = monitorConfig.ignoreClassNames;
                // Each element is cast to String, so the array must hold strings; a non-string
                // element throws ClassCastException. Elements are appended in array order, and the
                // same pattern repeats for the three lists below.
                str = (String) classNamesArray.opt(i);
                
                list.add(str);
            }
        }
        
        monitorConfig.ignoreThreads = new ArrayList();
        JSONArray threadsArray = json
                .optJSONArray(StringDecoder.decode(new byte[]{}, 99));
        if (threadsArray != null) {
            for (int i = 0; i < threadsArray.length(); i++) {
                List<String> list = monitorConfig.ignoreThreads;
                str = (String) threadsArray.opt(i);
                
                list.add(str);
            }
        }
        
        monitorConfig.ignoreProcesses = new ArrayList();
        JSONArray processesArray = json
                .optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 88));
        if (processesArray != null) {
            for (int i = 0; i < processesArray.length(); i++) {
                List<String> list = monitorConfig.ignoreProcesses;
                str = (String) processesArray.opt(i);
                
                list.add(str);
            }
        }
        
        monitorConfig.ignoreActivities = new ArrayList();
        JSONArray activitiesArray = json
                .optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180));
        if (activitiesArray != null) {
            for (int i = 0; i < activitiesArray.length(); i++) {
                List<String> list = monitorConfig.ignoreActivities;
                str = (String) activitiesArray.opt(i);
                
                list.add(str);
            }
        }
        
        monitorConfig.blockConfigs = new ArrayList();
        JSONArray blockConfigsArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 117));
        if (blockConfigsArray != null) {
            for (int i = 0; i < blockConfigsArray.length(); i++) {
                // One BlockConfig is created for each array element; optJSONObject gives null for
                // an element that is not an object, and that null is passed on to
                // BlockConfig.parseJson as is.
                BlockConfig blockConfig = new BlockConfig();
                blockConfig.parseJson(blockConfigsArray.optJSONObject(i));
                monitorConfig.blockConfigs.add(blockConfig);
            }
        }
        // The fallback is parsed from a decoded string on every call, even when the key is
        // present; Integer.parseInt throws NumberFormatException if that text is not an integer.
        monitorConfig.intervalSec = json.optInt(StringDecoder.decode(new byte[]{}, 126),
                Integer.parseInt(StringDecoder.decode(new byte[]{}, 225)));
        monitorConfig.maxCount = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 56),
                Integer.parseInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 19)));
        // ratio is read as a double, with its default parsed the same way through
        // Double.parseDouble.
        monitorConfig.ratio = json.optDouble(StringDecoder.decode(new byte[]{}, 188),
                Double.parseDouble(StringDecoder.decode(new byte[]{}, 18)));
        // switches has no explicit fallback, so a missing key gives 0.
        monitorConfig.switches = json.optInt(StringDecoder.decode(new byte[]{}, 66));
    }

    private static JSONObject toMonitorJson(MonitorConfig monitorConfig, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Lists and numeric settings are written without any emptiness or zero check, unlike
        // switches below, so default values also appear in the output.
        JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(
                new byte[]{}, 4), monitorConfig.ignoreClassNames);
        JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(
                new byte[]{}, 241), monitorConfig.ignoreThreads);
        JsonUtils.putValue(json, StringDecoder.decode(
                new byte[]{}, 84), monitorConfig.ignoreProcesses);
        JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(
                new byte[]{}, 191), monitorConfig.ignoreActivities);
        JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(
                new byte[]{}, 127), monitorConfig.blockConfigs);
        JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(
                new byte[]{}, 157), monitorConfig.intervalSec);
        JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(
                new byte[]{}, 37), monitorConfig.maxCount);
        JsonUtils.putValue(json, StringDecoder.decode(
                new byte[]{}, 42), monitorConfig.ratio);
        // switches alone is skipped at 0, matching the 0 that parseMonitorInfo assigns when the
        // key is missing.
        if (monitorConfig.switches != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(
                    new byte[]{}, 40), monitorConfig.switches);
        }
        return json;
    }
}
