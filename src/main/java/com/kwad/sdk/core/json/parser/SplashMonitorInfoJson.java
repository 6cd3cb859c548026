/*
 * Converts a SplashMonitorInfo model to and from a JSONObject behind the generic JsonConverter
 * interface. The two public overrides cast the incoming JsonModel and hand it to private static
 * helpers. fromJson copies each JSON entry into a model field, and toJson writes the fields back
 * out. Each key is built at its call site by a decoder call rather than a literal. Reading fills a
 * missing entry with zero, false, an empty string or an empty list, and writing leaves out zero,
 * false and empty-string scalars, which reading treats as absent keys.
 */
package com.kwad.sdk.core.json.parser;

import codec.strings.text.bytes.decoder.ByteStringDecoder;

import com.strings.text.codec.StringDecoder;
import com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields of its own, so all state lives in the model and the JSONObject passed to each
 * call.
 */
public final class SplashMonitorInfoJson implements JsonConverter {
    @Override
    public final void parseJson(JsonModel splashMonitorInfo, JSONObject json) {
        // The cast requires a SplashMonitorInfo; any other JsonModel throws ClassCastException
        // here before any field is read.
        fromJson((SplashMonitorInfo) splashMonitorInfo, json);
    }

    @Override
    public final JSONObject toJson(JsonModel splashMonitorInfo, JSONObject json) {
        // Returns the object built by the private overload: the passed-in json when it is
        // non-null, otherwise a newly created JSONObject.
        return toJson((SplashMonitorInfo) splashMonitorInfo, json);
    }

    /**
     * Assigns every field it handles, and replaces each list field with a fresh list, so values
     * from an earlier parse of the same model do not carry over.
     */
    private static void fromJson(SplashMonitorInfo monitorInfo, JSONObject json) {
        // A null source returns early and leaves the model untouched, not reset to defaults, so
        // the fields keep whatever they held before the call.
        if (json == null) {
            return;
        }
        // optInt returns 0 when the key is absent or its value cannot be read as a number; a
        // numeric string such as "3" is coerced to 3.
        monitorInfo.status = json.optInt(ByteStringDecoder.decode(new byte[] {}, 13));
        monitorInfo.type = json.optInt(ByteStringDecoder.decode(new byte[] {}, 211));
        // optString returns an empty string when the key is absent, so only an explicit JSON null
        // needs the extra check below.
        monitorInfo.preloadId = json.optString(ByteStringDecoder.decode(new byte[] {}, 110));
        // optString yields "null" for a JSON null; store an empty string instead
        if (JSONObject.NULL.toString().equals(monitorInfo.preloadId)) {
            // After this substitution preloadId never holds the literal text null, so toJson
            // cannot write that text back out.
            monitorInfo.preloadId = "";
        }
        monitorInfo.checkStatus = json.optInt(StringDecoder.decode(new byte[] {}, 29));
        // Time-like fields are read with optLong, so values beyond the int range are kept; an
        // absent key gives 0.
        monitorInfo.loadDataTime = json.optLong(ByteStringDecoder.decode(new byte[] {}, 122));
        monitorInfo.beforeLoadDataTime = json.optLong(StringDecoder.decode(new byte[] {}, 16));
        monitorInfo.checkDataTime = json.optLong(ByteStringDecoder.decode(new byte[] {}, 216));
        monitorInfo.loadAndCheckDataTime = json.optLong(ByteStringDecoder.decode(new byte[] {}, 189));
        monitorInfo.costTime = json.optLong(ByteStringDecoder.decode(new byte[] {}, 7));
        // The list is created before the array is looked up, so an absent entry, or one that is
        // not an array, leaves an empty list rather than null.
        monitorInfo.ids = new ArrayList();
        JSONArray idsArray = json.optJSONArray(ByteStringDecoder.decode(new byte[] {}, 22));
        if (idsArray != null) {
            for (int i = 0; i < idsArray.length(); i++) {
                // Each element is cast to String, so the array must hold only strings. A number or
                // a JSON null element makes the cast throw ClassCastException, which stops the
                // parse and leaves the later fields unassigned.
                monitorInfo.ids.add((String) idsArray.opt(i));
            }
        }
        monitorInfo.count = json.optInt(StringDecoder.decode(new byte[] {}, 215));
        monitorInfo.cacheValidTime = json.optLong(ByteStringDecoder.decode(new byte[] {}, 249));
        monitorInfo.size = json.optLong(ByteStringDecoder.decode(new byte[] {}, 54));
        monitorInfo.url = json.optString(ByteStringDecoder.decode(new byte[] {}, 99));
        // url gets the same null-text replacement as preloadId.
        if (JSONObject.NULL.toString().equals(monitorInfo.url)) {
            monitorInfo.url = "";
        }
        monitorInfo.creativeId = json.optLong(ByteStringDecoder.decode(new byte[] {}, 11));
        monitorInfo.materialType = json.optInt(ByteStringDecoder.decode(new byte[] {}, 49));
        monitorInfo.totalCount = json.optInt(ByteStringDecoder.decode(new byte[] {}, 115));
        // creativeIds is read as strings, unlike the single creativeId above, which uses optLong,
        // so its elements must be JSON strings.
        monitorInfo.creativeIds = new ArrayList();
        JSONArray creativeIdsArray = json.optJSONArray(ByteStringDecoder.decode(new byte[] {}, 5));
        if (creativeIdsArray != null) {
            for (int i = 0; i < creativeIdsArray.length(); i++) {
                monitorInfo.creativeIds.add((String) creativeIdsArray.opt(i));
            }
        }
        // preloadIds follows the same pattern as ids: a fresh list each call, and string elements
        // only.
        monitorInfo.preloadIds = new ArrayList();
        JSONArray preloadIdsArray = json.optJSONArray(ByteStringDecoder.decode(new byte[] {}, 66));
        if (preloadIdsArray != null) {
            for (int i = 0; i < preloadIdsArray.length(); i++) {
                monitorInfo.preloadIds.add((String) preloadIdsArray.opt(i));
            }
        }
        monitorInfo.materialTypes = new ArrayList();
        JSONArray materialTypesArray = json.optJSONArray(ByteStringDecoder.decode(new byte[] {}, 123));
        if (materialTypesArray != null) {
            for (int i = 0; i < materialTypesArray.length(); i++) {
                // Elements are cast to Integer, so they must be small whole numbers that org.json
                // stores as Integer. For example, [1, 2] yields a list of 1 and 2, while a value
                // stored as a Long or a double makes the cast throw.
                monitorInfo.materialTypes.add((Integer) materialTypesArray.opt(i));
            }
        }
        // optInt narrows a numeric value with intValue, so a JSON number beyond the int range is
        // truncated rather than rejected.
        monitorInfo.updateType = json.optInt(StringDecoder.decode(new byte[] {}, 235));
        monitorInfo.clearCount = json.optInt(StringDecoder.decode(new byte[] {}, 83));
        monitorInfo.clearImageCount = json.optInt(StringDecoder.decode(new byte[] {}, 127));
        monitorInfo.clearVideoCount = json.optInt(ByteStringDecoder.decode(new byte[] {}, 1));
        monitorInfo.requestType = json.optInt(ByteStringDecoder.decode(new byte[] {}, 168));
        monitorInfo.loadType = json.optInt(StringDecoder.decode(new byte[] {}, 242));
        // posId is read as a long, while most of the neighbouring counters are ints.
        monitorInfo.posId = json.optLong(ByteStringDecoder.decode(new byte[] {}, 48));
        monitorInfo.viewSource = json.optInt(ByteStringDecoder.decode(new byte[] {}, 103));
        monitorInfo.elementTypes = new ArrayList();
        JSONArray elementTypesArray = json.optJSONArray(ByteStringDecoder.decode(new byte[] {}, 75));
        if (elementTypesArray != null) {
            for (int i = 0; i < elementTypesArray.length(); i++) {
                monitorInfo.elementTypes.add((Integer) elementTypesArray.opt(i));
            }
        }
        // interactiveStyle and the string field after it get the same replacement of the null text
        // with an empty string.
        monitorInfo.interactiveStyle = json.optString(StringDecoder.decode(new byte[] {}, 44));
        if (JSONObject.NULL.toString().equals(monitorInfo.interactiveStyle)) {
            monitorInfo.interactiveStyle = "";
        }
        monitorInfo.interactivityDefaultStyle = json.optString(ByteStringDecoder.decode(new byte[] {}, 19));
        if (JSONObject.NULL.toString().equals(monitorInfo.interactivityDefaultStyle)) {
            monitorInfo.interactivityDefaultStyle = "";
        }
        monitorInfo.showEndTime = json.optLong(StringDecoder.decode(new byte[] {}, 176));
        // optBoolean gives false for an absent key; it also accepts the strings "true" and "false"
        // in any letter case.
        monitorInfo.isRotateComposeTimeout = json.optBoolean(ByteStringDecoder.decode(new byte[] {}, 253));
        monitorInfo.tkDefaultTimeout = json.optLong(StringDecoder.decode(new byte[] {}, 143));
        monitorInfo.soSource = json.optInt(ByteStringDecoder.decode(new byte[] {}, 107));
        monitorInfo.soLoadTime = json.optLong(ByteStringDecoder.decode(new byte[] {}, 79));
        monitorInfo.offlineSource = json.optInt(ByteStringDecoder.decode(new byte[] {}, 146));
        monitorInfo.offlineLoadTime = json.optLong(ByteStringDecoder.decode(new byte[] {}, 101));
        monitorInfo.tkFileLoadTime = json.optLong(ByteStringDecoder.decode(new byte[] {}, 216));
        monitorInfo.tkInitTime = json.optLong(StringDecoder.decode(new byte[] {}, 168));
        monitorInfo.tkRenderTime = json.optLong(ByteStringDecoder.decode(new byte[] {}, 67));
        monitorInfo.nativeLoadTime = json.optLong(StringDecoder.decode(new byte[] {}, 168));
        monitorInfo.isWebTimeout = json.optBoolean(ByteStringDecoder.decode(new byte[] {}, 104));
        monitorInfo.webLoadTime = json.optLong(StringDecoder.decode(new byte[] {}, 254));
        // templateId is the last string field and gets the same null-text replacement.
        monitorInfo.templateId = json.optString(ByteStringDecoder.decode(new byte[] {}, 117));
        if (JSONObject.NULL.toString().equals(monitorInfo.templateId)) {
            monitorInfo.templateId = "";
        }
        monitorInfo.templateVersionCode = json.optInt(StringDecoder.decode(new byte[] {}, 51));
        monitorInfo.tkTotalTime = json.optLong(ByteStringDecoder.decode(new byte[] {}, 35));
        monitorInfo.actionType = json.optInt(StringDecoder.decode(new byte[] {}, 131));
        monitorInfo.callbackType = json.optInt(StringDecoder.decode(new byte[] {}, 37));
        // tkRenderType and loadProcessType are read with optLong, so their fields hold long
        // values.
        monitorInfo.tkRenderType = json.optLong(ByteStringDecoder.decode(new byte[] {}, 96));
        monitorInfo.loadProcessType = json.optLong(StringDecoder.decode(new byte[] {}, 242));
        monitorInfo.rootVisible = json.optBoolean(StringDecoder.decode(new byte[] {}, 130));
        monitorInfo.parentVisible = json.optBoolean(StringDecoder.decode(new byte[] {}, 151));
        monitorInfo.addLoadTime = json.optLong(ByteStringDecoder.decode(new byte[] {}, 115));
        monitorInfo.buriedPointOptimizeType = json.optInt(StringDecoder.decode(new byte[] {}, 119));
        monitorInfo.visibleCheckDelayTime = json.optLong(ByteStringDecoder.decode(new byte[] {}, 173));
        monitorInfo.requestLoadTime = json.optLong(StringDecoder.decode(new byte[] {}, 205));
        monitorInfo.showType = json.optInt(StringDecoder.decode(new byte[] {}, 225));
        monitorInfo.showDurationMs = json.optLong(ByteStringDecoder.decode(new byte[] {}, 172));
        // hasUnbind is the last field read, so the method returns with the model filled in place
        // and returns nothing.
        monitorInfo.hasUnbind = json.optBoolean(ByteStringDecoder.decode(new byte[] {}, 104));
    }

    // Writes only non-default scalar values; the lists are always written
    private static JSONObject toJson(SplashMonitorInfo monitorInfo, JSONObject json) {
        // A non-null json is filled in place: keys written here replace earlier values under the
        // same key, and any other keys already there stay.
        if (json == null) {
            json = new JSONObject();
        }
        // A zero scalar is skipped, not written. For example, a status of 0 leaves no entry, and
        // fromJson then reads the absent key back as 0.
        if (monitorInfo.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 245), monitorInfo.status);
        }
        if (monitorInfo.type != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 104), monitorInfo.type);
        }
        // Null and empty strings are both skipped, so an empty preloadId adds no key at all.
        if (monitorInfo.preloadId != null && !monitorInfo.preloadId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 105), monitorInfo.preloadId);
        }
        if (monitorInfo.checkStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 182), monitorInfo.checkStatus);
        }
        if (monitorInfo.loadDataTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 210), monitorInfo.loadDataTime);
        }
        if (monitorInfo.beforeLoadDataTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 108), monitorInfo.beforeLoadDataTime);
        }
        if (monitorInfo.checkDataTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 64), monitorInfo.checkDataTime);
        }
        if (monitorInfo.loadAndCheckDataTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 71), monitorInfo.loadAndCheckDataTime);
        }
        if (monitorInfo.costTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 149), monitorInfo.costTime);
        }
        // ids is handed to putValue with no null or size check, so even an empty list reaches it;
        // the form the list takes in the output is decided by that putValue overload.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 201), monitorInfo.ids);
        if (monitorInfo.count != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 180), monitorInfo.count);
        }
        if (monitorInfo.cacheValidTime != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 120), monitorInfo.cacheValidTime);
        }
        if (monitorInfo.size != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 105), monitorInfo.size);
        }
        // url follows the same null-or-empty rule as preloadId.
        if (monitorInfo.url != null && !monitorInfo.url.equals("")) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 39), monitorInfo.url);
        }
        if (monitorInfo.creativeId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 4), monitorInfo.creativeId);
        }
        if (monitorInfo.materialType != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 113), monitorInfo.materialType);
        }
        if (monitorInfo.totalCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 217), monitorInfo.totalCount);
        }
        // creativeIds and the two lists after it are passed straight to putValue in the same way
        // as ids, with no check on their contents.
        JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 249), monitorInfo.creativeIds);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 37), monitorInfo.preloadIds);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 95), monitorInfo.materialTypes);
        // The remaining int and long fields use the same nonzero test, so negative values count as
        // set and are written.
        if (monitorInfo.updateType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 154), monitorInfo.updateType);
        }
        if (monitorInfo.clearCount != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 231), monitorInfo.clearCount);
        }
        if (monitorInfo.clearImageCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 91), monitorInfo.clearImageCount);
        }
        if (monitorInfo.clearVideoCount != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 112), monitorInfo.clearVideoCount);
        }
        if (monitorInfo.requestType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 90), monitorInfo.requestType);
        }
        if (monitorInfo.loadType != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 238), monitorInfo.loadType);
        }
        if (monitorInfo.posId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 48), monitorInfo.posId);
        }
        if (monitorInfo.viewSource != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 222), monitorInfo.viewSource);
        }
        // elementTypes is the last list written; like the others it skips the default-value test
        // used for scalars.
        JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 5), monitorInfo.elementTypes);
        if (monitorInfo.interactiveStyle != null && !monitorInfo.interactiveStyle.equals("")) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 195), monitorInfo.interactiveStyle);
        }
        if (monitorInfo.interactivityDefaultStyle != null && !monitorInfo.interactivityDefaultStyle.equals("")) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 252), monitorInfo.interactivityDefaultStyle);
        }
        if (monitorInfo.showEndTime != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 214), monitorInfo.showEndTime);
        }
        // Boolean flags are written only when true, so false and absent look the same in the
        // output, and fromJson maps both to false.
        if (monitorInfo.isRotateComposeTimeout) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 185), monitorInfo.isRotateComposeTimeout);
        }
        if (monitorInfo.tkDefaultTimeout != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 149), monitorInfo.tkDefaultTimeout);
        }
        if (monitorInfo.soSource != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 50), monitorInfo.soSource);
        }
        if (monitorInfo.soLoadTime != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 219), monitorInfo.soLoadTime);
        }
        if (monitorInfo.offlineSource != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 123), monitorInfo.offlineSource);
        }
        if (monitorInfo.offlineLoadTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 36), monitorInfo.offlineLoadTime);
        }
        if (monitorInfo.tkFileLoadTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 217), monitorInfo.tkFileLoadTime);
        }
        if (monitorInfo.tkInitTime != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 60), monitorInfo.tkInitTime);
        }
        if (monitorInfo.tkRenderTime != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 132), monitorInfo.tkRenderTime);
        }
        if (monitorInfo.nativeLoadTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 238), monitorInfo.nativeLoadTime);
        }
        // isWebTimeout follows the same write-only-when-true rule as the other flags.
        if (monitorInfo.isWebTimeout) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 248), monitorInfo.isWebTimeout);
        }
        if (monitorInfo.webLoadTime != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 74), monitorInfo.webLoadTime);
        }
        if (monitorInfo.templateId != null && !monitorInfo.templateId.equals("")) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 21), monitorInfo.templateId);
        }
        if (monitorInfo.templateVersionCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 142), monitorInfo.templateVersionCode);
        }
        if (monitorInfo.tkTotalTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 98), monitorInfo.tkTotalTime);
        }
        if (monitorInfo.actionType != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 105), monitorInfo.actionType);
        }
        if (monitorInfo.callbackType != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 112), monitorInfo.callbackType);
        }
        if (monitorInfo.tkRenderType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 129), monitorInfo.tkRenderType);
        }
        if (monitorInfo.loadProcessType != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 74), monitorInfo.loadProcessType);
        }
        // rootVisible and parentVisible likewise appear in the output only when they are true.
        if (monitorInfo.rootVisible) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 2), monitorInfo.rootVisible);
        }
        if (monitorInfo.parentVisible) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 53), monitorInfo.parentVisible);
        }
        if (monitorInfo.addLoadTime != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 227), monitorInfo.addLoadTime);
        }
        if (monitorInfo.buriedPointOptimizeType != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 81), monitorInfo.buriedPointOptimizeType);
        }
        if (monitorInfo.visibleCheckDelayTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 149), monitorInfo.visibleCheckDelayTime);
        }
        if (monitorInfo.requestLoadTime != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 91), monitorInfo.requestLoadTime);
        }
        if (monitorInfo.showType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 234), monitorInfo.showType);
        }
        if (monitorInfo.showDurationMs != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[] {}, 40), monitorInfo.showDurationMs);
        }
        // hasUnbind is the last field written, and like the other flags only when it is set.
        if (monitorInfo.hasUnbind) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[] {}, 193), monitorInfo.hasUnbind);
        }
        // Returns the object it filled, either the caller's own or the one created at the top, so
        // the result holds every key this method wrote.
        return json;
    }
}
