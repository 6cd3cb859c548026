/*
 * Converts ReportData records to and from org.json objects: parseJson casts the model and hands it
 * to readReport, which copies values out of a JSONObject one field at a time, and toJson hands it
 * to writeReport, which puts them back into a JSONObject. Keys are produced at run time by
 * StringDecoder.decode or Base64DecoderKt.decodeAndDecrypt, not written as literals. Reading fills
 * absent keys with org.json defaults (0, false, empty string, null) or a supplied fallback.
 * Writing leaves out most fields that hold those defaults, so a missing key and a zero or empty
 * value end up treated alike. The class has no fields; the ReportData passed in and the JSONObject
 * returned are the only things either direction changes.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.codec.strings.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.report.ReportData;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Holds no fields, so one instance can convert any number of ReportData objects; both overrides
 * only cast and delegate to the static helpers below.
 */
public final class ReportJsonConverter implements JsonConverter {
    /**
     * The cast assumes the model is a ReportData, and any other JsonModel throws
     * ClassCastException before a single key is read. A null object makes readReport return at
     * once, leaving the model as it was.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject object) {
        readReport((ReportData) model, object);
    }

    /**
     * Returns whatever writeReport produced. That is the caller's object when one is given and a
     * new JSONObject when the argument is null, so callers should use the return value and not
     * rely on their argument.
     */
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject object) {
        return writeReport((ReportData) model, object);
    }

    /**
     * Assigns the fields below in a fixed sequence, overwriting each one even when its key is
     * missing, so earlier values are lost rather than kept. For example, a report holding eventId
     * 7 that is read from an empty {} ends with eventId 0.
     */
    private static void readReport(ReportData report, JSONObject json) {
        // Null input is the only early exit here. On it, the report keeps everything it held,
        // including its nested urlPackage, referUrlPackage and extra objects.
        if (json == null) {
            return;
        }
        // optLong yields 0 when the key is absent or its value cannot be coerced to a number.
        // Throughout, 0 therefore doubles as "not present", which matches the != 0 checks in
        // writeReport.
        report.timestamp = json.optLong(StringDecoder.decode(new byte[]{}, 21));
        report.sessionId = json.optString(StringDecoder.decode(new byte[]{}, 176));
        // optString returns "" for a missing key but the text "null" for a JSON null, so this
        // check folds that case back into an empty string. A string whose real value is "null" is
        // folded the same way; the same pattern repeats after every optString below.
        if (JSONObject.NULL.toString().equals(report.sessionId)) {
            report.sessionId = "";
        }
        // A field is read under whatever key its decoder call returns here. The matching put in
        // writeReport makes its own decoder call with its own arguments, so changing a key means
        // changing both places.
        report.sourceId = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221));
        report.eventId = json.optLong(StringDecoder.decode(new byte[]{}, 30));
        report.actionType = json.optLong(StringDecoder.decode(new byte[]{}, 56));
        report.tag = json.optString(StringDecoder.decode(new byte[]{}, 255));
        if (JSONObject.NULL.toString().equals(report.tag)) {
            report.tag = "";
        }
        report.llsid = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146));
        // optJSONObject gives null when the key is missing or holds something other than an
        // object. extraInfo and clientInfo can therefore be null after a read; unlike the strings,
        // they get no empty replacement.
        report.extraInfo = json.optJSONObject(StringDecoder.decode(new byte[]{}, 28));
        report.clientInfo = json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 217));
        report.posId = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41));
        // optInt truncates numeric values toward zero, so a stored 3.9 reads as 3, and a missing
        // key reads as 0.
        report.contentType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 158));
        report.realShowType = json.optInt(StringDecoder.decode(new byte[]{}, 53));
        report.photoId = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{},56));
        report.position = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{},179));
        report.viewDuration = json.optLong(StringDecoder.decode(new byte[]{}, 245));
        report.stayDuration = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254));
        report.loadTime = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 108));
        report.durationMs = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 238));
        report.blockDuration = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 151));
        report.playDuration = json.optLong(StringDecoder.decode(new byte[]{}, 46));
        report.pauseDuration = json.optLong(StringDecoder.decode(new byte[]{}, 65));
        report.seekCount = json.optLong(StringDecoder.decode(new byte[]{}, 10));
        report.bufferDuration = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 144));
        // The two-argument optInt returns the fallback only when the key is missing or not
        // numeric. The fallback is built by new Integer(String), which parses the decoded text as
        // a decimal int. That argument is evaluated on every call, even when the key exists. If
        // the text is not a valid int, NumberFormatException ends the read, leaving earlier fields
        // assigned and later ones untouched.
        report.contentSourceType =
                json.optInt(StringDecoder.decode(new byte[]{}, 169), new Integer(StringDecoder.decode(new byte[]{}, 189)));
        report.sceneType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204));
        report.entryPageSource = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 182));
        if (JSONObject.NULL.toString().equals(report.entryPageSource)) {
            report.entryPageSource = "";
        }
        // A new URLPackage replaces the old one before parsing, so nothing from a previous read
        // carries over. Its parseJson receives null when the key is missing or not an object, and
        // what happens then is up to URLPackage.
        report.urlPackage = new URLPackage();
        report.urlPackage.parseJson(json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 115)));
        report.referUrlPackage = new URLPackage();
        report.referUrlPackage.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 15)));
        report.orderId = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 167));
        report.refer = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 46));
        if (JSONObject.NULL.toString().equals(report.refer)) {
            report.refer = "";
        }
        // optJSONArray gives null when the key is missing or the value is not an array, so
        // imageList, videoList and the later list fields can all be null after reading.
        report.imageList = json.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 137));
        report.videoList = json.optJSONArray(StringDecoder.decode(new byte[]{}, 177));
        // Same create-then-parse order as the URL packages: a fresh Extra is built first, so
        // readReport never merges new values into an older Extra.
        report.extra = new ReportData.Extra();
        report.extra.parseJson(json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 222)));
        report.networkType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 71));
        report.pageStatus = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 232));
        // Like contentSourceType, the fallback here is decoded and parsed on every read, whether
        // or not the key is present.
        report.bizType = json.optInt(StringDecoder.decode(new byte[]{}, 82),
                new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 231)));
        report.retryCount = json.optInt(StringDecoder.decode(new byte[]{}, 80));
        report.frameType =
                json.optInt(StringDecoder.decode(new byte[]{}, 170), new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 233)));
        report.playerId = json.optString(StringDecoder.decode(new byte[]{}, 239));
        if (JSONObject.NULL.toString().equals(report.playerId)) {
            report.playerId = "";
        }
        report.errorMsg = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 218));
        if (JSONObject.NULL.toString().equals(report.errorMsg)) {
            report.errorMsg = "";
        }
        // errorCode, pageType and cacheType below follow the same fallback rule. Their fallback is
        // used only when the key is absent or not numeric, and is never substituted for a stored
        // 0.
        report.errorCode =
                json.optInt(StringDecoder.decode(new byte[]{}, 22), new Integer(StringDecoder.decode(new byte[]{}, 212)));
        report.creativeId = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210));
        report.reason = json.optString(StringDecoder.decode(new byte[]{}, 59));
        if (JSONObject.NULL.toString().equals(report.reason)) {
            report.reason = "";
        }
        report.deviceInfo = json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 216));
        report.trackList = json.optJSONArray(StringDecoder.decode(new byte[]{}, 87));
        report.downloadDuration = json.optLong(StringDecoder.decode(new byte[]{}, 19));
        // pageType takes its fallback from the two-argument optInt. writeReport later emits it
        // with no zero check, so whatever value this produces is written back out.
        report.pageType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 20),
                new Integer(StringDecoder.decode(new byte[]{}, 199)));
        report.loadStatus = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 69));
        report.playStatus = json.optInt(StringDecoder.decode(new byte[]{}, 31));
        report.appState = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 119));
        report.tagList = json.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36));
        // optBoolean accepts a JSON boolean or the strings "true"/"false" in any case, and gives
        // false otherwise. This fits writeReport, which emits this key only when the flag is true.
        report.isVisible = json.optBoolean(StringDecoder.decode(new byte[]{}, 103));
        report.cacheKey = json.optString(StringDecoder.decode(new byte[]{}, 46));
        if (JSONObject.NULL.toString().equals(report.cacheKey)) {
            report.cacheKey = "";
        }
        report.cacheType =
                json.optInt(StringDecoder.decode(new byte[]{}, 55), new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204)));
        report.clickTime = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 11));
        report.showTime = json.optLong(StringDecoder.decode(new byte[]{}, 26));
        report.clickArea = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 35));
        report.clickUrl = json.optString(StringDecoder.decode(new byte[]{}, 41));
        if (JSONObject.NULL.toString().equals(report.clickUrl)) {
            report.clickUrl = "";
        }
        report.firstFrameTime = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 132));
        report.prepareTime = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 50));
        report.initTime = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 18));
        report.readyTime = json.optLong(StringDecoder.decode(new byte[]{}, 125));
        report.nonce = json.optString(StringDecoder.decode(new byte[]{}, 118));
        if (JSONObject.NULL.toString().equals(report.nonce)) {
            report.nonce = "";
        }
        report.appName = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 22));
        if (JSONObject.NULL.toString().equals(report.appName)) {
            report.appName = "";
        }
        // Numeric strings are coerced by optLong as well, so both 42 and "42" read as 42 into
        // appSize and the other long fields.
        report.appSize = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 60));
        report.appVersionCode = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 217));
        report.installType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 223));
        report.gridInfo = json.optJSONArray(StringDecoder.decode(new byte[]{}, 212));
        report.timeOffset = json.optLong(StringDecoder.decode(new byte[]{}, 121));
        report.eventList = json.optJSONArray(StringDecoder.decode(new byte[]{}, 20));
        report.subType = json.optString(StringDecoder.decode(new byte[]{}, 132));
        if (JSONObject.NULL.toString().equals(report.subType)) {
            report.subType = "";
        }
        report.contentTag = json.optString(StringDecoder.decode(new byte[]{}, 153));
        if (JSONObject.NULL.toString().equals(report.contentTag)) {
            report.contentTag = "";
        }
        report.hostName = json.optString(StringDecoder.decode(new byte[]{}, 103));
        if (JSONObject.NULL.toString().equals(report.hostName)) {
            report.hostName = "";
        }
        report.pageName = json.optString(StringDecoder.decode(new byte[]{}, 180));
        if (JSONObject.NULL.toString().equals(report.pageName)) {
            report.pageName = "";
        }
        report.appPackage = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244));
        if (JSONObject.NULL.toString().equals(report.appPackage)) {
            report.appPackage = "";
        }
        report.memoryLevel = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 44));
        report.ua = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 43));
        if (JSONObject.NULL.toString().equals(report.ua)) {
            report.ua = "";
        }
        report.referrer = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 50));
        if (JSONObject.NULL.toString().equals(report.referrer)) {
            report.referrer = "";
        }
        report.trace = json.optString(StringDecoder.decode(new byte[]{}, 141));
        if (JSONObject.NULL.toString().equals(report.trace)) {
            report.trace = "";
        }
        // frameCount and dropFrameCount are ints read with optInt; a missing key gives 0, which
        // writeReport then omits.
        report.frameCount = json.optInt(StringDecoder.decode(new byte[]{}, 153));
        report.dropFrameCount = json.optInt(StringDecoder.decode(new byte[]{}, 128));
        report.sdkVersion = json.optString(StringDecoder.decode(new byte[]{}, 128));
        if (JSONObject.NULL.toString().equals(report.sdkVersion)) {
            report.sdkVersion = "";
        }
        report.sdkBuild = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204));
        if (JSONObject.NULL.toString().equals(report.sdkBuild)) {
            report.sdkBuild = "";
        }
        report.appId = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 249));
        if (JSONObject.NULL.toString().equals(report.appId)) {
            report.appId = "";
        }
        report.sdkType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 170));
        // sessionStart and sessionEnd are read independently; nothing here checks that one
        // precedes the other.
        report.sessionStart = json.optLong(StringDecoder.decode(new byte[]{}, 239));
        report.sessionEnd = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 160));
        report.userId = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93));
        report.deviceId = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 207));
        if (JSONObject.NULL.toString().equals(report.deviceId)) {
            report.deviceId = "";
        }
        // Last field read. Adding a field means adding a line here and a matching put in
        // writeReport, or the value will not survive a round trip.
        report.oaid = json.optString(StringDecoder.decode(new byte[]{}, 85));
        if (JSONObject.NULL.toString().equals(report.oaid)) {
            report.oaid = "";
        }
    }

    /**
     * Writes into the caller's object when one is given, otherwise into a new one, and returns
     * that object. Most scalar fields are skipped when 0, false, null or empty, but several are
     * written unconditionally, as noted below.
     */
    private static JSONObject writeReport(ReportData report, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // 0 means unset here, so a timestamp of exactly 0 is dropped. Because optLong's default is
        // also 0, reading the result back still gives 0.
        if (report.timestamp != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165), report.timestamp);
        }
        // Strings are written only when non-null and non-empty. An empty field produces no key,
        // and readReport turns that back into "" through optString's default.
        if (report.sessionId != null && !report.sessionId.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 72), report.sessionId);
        }
        if (report.sourceId != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 173), report.sourceId);
        }
        if (report.eventId != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 44), report.eventId);
        }
        if (report.actionType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 128), report.actionType);
        }
        if (report.tag != null && !report.tag.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 52), report.tag);
        }
        if (report.llsid != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 95), report.llsid);
        }
        // extraInfo and clientInfo go to JsonUtils.putValue without a null check, so whether a
        // null object produces a key depends on that helper.
        JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124), report.extraInfo);
        JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 27), report.clientInfo);
        if (report.posId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 218), report.posId);
        }
        // The != 0 test lets negative values through, so a contentType of -1 is written while 0 is
        // not.
        if (report.contentType != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145), report.contentType);
        }
        if (report.realShowType != 0) {
            JsonUtils.putValue(json,StringDecoder.decode(new byte[]{}, 27), report.realShowType);
        }
        if(report.photoId != 0){
            JsonUtils.putValue(json,StringDecoder.decode(new byte[]{}, 250),report.photoId);
        }
        if(report.position != 0){
            JsonUtils.putValue(json,StringDecoder.decode(new byte[]{}, 223),report.position);
        }
        if (report.viewDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 199), report.viewDuration);
        }
        if (report.stayDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 156), report.stayDuration);
        }
        if (report.loadTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 21), report.loadTime);
        }
        if (report.durationMs != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 221), report.durationMs);
        }
        if (report.blockDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 23), report.blockDuration);
        }
        if (report.playDuration != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 212), report.playDuration);
        }
        if (report.pauseDuration != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184), report.pauseDuration);
        }
        if (report.seekCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 205), report.seekCount);
        }
        if (report.bufferDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 143), report.bufferDuration);
        }
        // Written without a zero check, unlike most ints here, so a 0 is sent rather than dropped.
        // After a read from json lacking this key, the field holds the decoded fallback instead.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 195), report.contentSourceType);
        if (report.sceneType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 123), report.sceneType);
        }
        if (report.entryPageSource != null && !report.entryPageSource.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 97), report.entryPageSource);
        }
        // Nested models go through JsonUtils.putModel instead of putValue. After readReport has
        // run to its end on a non-null json, these fields refer to the fresh instances it created.
        JsonUtils.putModel(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 92), report.urlPackage);
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 126), report.referUrlPackage);
        if (report.orderId != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244), report.orderId);
        }
        if (report.refer != null && !report.refer.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147), report.refer);
        }
        // The list fields are handed to putValue unconditionally, like extraInfo. A null list
        // after reading reaches the helper as null.
        JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210), report.imageList);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 51), report.videoList);
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 17), report.extra);
        if (report.networkType != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 125), report.networkType);
        }
        if (report.pageStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 181), report.pageStatus);
        }
        // bizType and frameType are written regardless of value, mirroring the fallback-backed
        // reads in readReport.
        JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 143), report.bizType);
        if (report.retryCount != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 123), report.retryCount);
        }
        JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 120), report.frameType);
        if (report.playerId != null && !report.playerId.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 15), report.playerId);
        }
        if (report.errorMsg != null && !report.errorMsg.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 234), report.errorMsg);
        }
        // errorCode is written for any value, including 0 and negatives, so a zero code is still
        // sent.
        JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 133), report.errorCode);
        if (report.creativeId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 68), report.creativeId);
        }
        if (report.reason != null && !report.reason.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 173), report.reason);
        }
        JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 219), report.deviceInfo);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 233), report.trackList);
        if (report.downloadDuration != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146), report.downloadDuration);
        }
        // pageType is emitted unconditionally, so the fallback a missing key produced on read is
        // written out as if it had been present.
        JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189), report.pageType);
        if (report.loadStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 31), report.loadStatus);
        }
        if (report.playStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 31), report.playStatus);
        }
        if (report.appState != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 43), report.appState);
        }
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 250), report.tagList);
        // Only true is written; false relies on optBoolean's default of false when read back.
        if (report.isVisible) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 82), report.isVisible);
        }
        if (report.cacheKey != null && !report.cacheKey.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204), report.cacheKey);
        }
        // cacheType is the last of the fallback-backed ints and is written without a condition.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 75), report.cacheType);
        if (report.clickTime != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14), report.clickTime);
        }
        if (report.showTime != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 209), report.showTime);
        }
        if (report.clickArea != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 72), report.clickArea);
        }
        if (report.clickUrl != null && !report.clickUrl.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 123), report.clickUrl);
        }
        if (report.firstFrameTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 170), report.firstFrameTime);
        }
        if (report.prepareTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 35), report.prepareTime);
        }
        if (report.initTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 193), report.initTime);
        }
        if (report.readyTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 44), report.readyTime);
        }
        if (report.nonce != null && !report.nonce.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 200), report.nonce);
        }
        if (report.appName != null && !report.appName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 36), report.appName);
        }
        if (report.appSize != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 69), report.appSize);
        }
        if (report.appVersionCode != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 115), report.appVersionCode);
        }
        if (report.installType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 187), report.installType);
        }
        // gridInfo and eventList follow the unconditional list rule above.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 118), report.gridInfo);
        if (report.timeOffset != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 253), report.timeOffset);
        }
        JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 99), report.eventList);
        if (report.subType != null && !report.subType.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 2), report.subType);
        }
        if (report.contentTag != null && !report.contentTag.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 54), report.contentTag);
        }
        if (report.hostName != null && !report.hostName.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 241), report.hostName);
        }
        if (report.pageName != null && !report.pageName.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250), report.pageName);
        }
        if (report.appPackage != null && !report.appPackage.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 202), report.appPackage);
        }
        if (report.memoryLevel != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 40), report.memoryLevel);
        }
        if (report.ua != null && !report.ua.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 88), report.ua);
        }
        if (report.referrer != null && !report.referrer.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 174), report.referrer);
        }
        if (report.trace != null && !report.trace.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12), report.trace);
        }
        // frameCount and dropFrameCount are skipped at 0. For example, a frameCount of 60 with
        // dropFrameCount 0 emits only the first key.
        if (report.frameCount != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 112), report.frameCount);
        }
        if (report.dropFrameCount != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 239), report.dropFrameCount);
        }
        if (report.sdkVersion != null && !report.sdkVersion.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 186), report.sdkVersion);
        }
        if (report.sdkBuild != null && !report.sdkBuild.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 11), report.sdkBuild);
        }
        if (report.appId != null && !report.appId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 204), report.appId);
        }
        if (report.sdkType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 9), report.sdkType);
        }
        // sessionStart, sessionEnd and userId each follow the usual != 0 rule on their own, so a
        // session with only a start time emits only sessionStart.
        if (report.sessionStart != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 141), report.sessionStart);
        }
        if (report.sessionEnd != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 166), report.sessionEnd);
        }
        if (report.userId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 232), report.userId);
        }
        if (report.deviceId != null && !report.deviceId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 80), report.deviceId);
        }
        if (report.oaid != null && !report.oaid.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 6), report.oaid);
        }
        // When the caller passed a non-null json, this is that same object, now changed in place.
        return json;
    }
}
