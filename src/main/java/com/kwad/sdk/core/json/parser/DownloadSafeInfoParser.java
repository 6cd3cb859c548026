/*
 * Copies an AdInfo.DownloadSafeInfo model to and from an org.json JSONObject. parseJson and toJson
 * only cast the generic JsonModel and hand it to the two private static helpers, so any other
 * model type fails with a ClassCastException. Reading fills every field with optString, optLong or
 * optBoolean and turns a JSON null into an empty string. Writing skips strings that are null or
 * empty, a zero size, and two of the four flags when they are false, so the output holds mostly
 * set values. Every key comes from a StringDecoder.decode or StringDecryptor.decryptL4 call rather
 * than a literal.
 */
package com.kwad.sdk.core.json.parser;

import runtime.strings.codec.cipher.impl.StringDecryptor;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DownloadSafeInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseDownloadSafeInfo((AdInfo.DownloadSafeInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toDownloadSafeInfoJson((AdInfo.DownloadSafeInfo) jsonModel, jSONObject);
    }

    /**
     * Leaves the model untouched when the JSON is null. Otherwise every field is overwritten, so
     * an absent key resets that field to the empty string, zero, false or the stated fallback,
     * rather than keeping the earlier value.
     */
    private static void parseDownloadSafeInfo(AdInfo.DownloadSafeInfo downloadSafeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        downloadSafeInfo.permissionInfo = jSONObject.optString(StringDecryptor.decryptL4(new byte[0], 29));
        // optString renders a JSON null as the text "null", so this check maps it back to an empty
        // string; a real string value "null" is blanked the same way. Every string field below
        // follows the same pattern.
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.permissionInfo)) {
            downloadSafeInfo.permissionInfo = "";
        }
        downloadSafeInfo.appName = jSONObject.optString(StringDecoder.decode(new byte[0], 234));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.appName)) {
            downloadSafeInfo.appName = "";
        }
        downloadSafeInfo.corporationName = jSONObject.optString(StringDecoder.decode(new byte[0], 194));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.corporationName)) {
            downloadSafeInfo.corporationName = "";
        }
        // No null check is needed for the size, because optLong yields 0 both for a missing key
        // and for a value it cannot convert to a number.
        downloadSafeInfo.packageSize = jSONObject.optLong(StringDecryptor.decryptL4(new byte[0], 243));
        downloadSafeInfo.appVersion = jSONObject.optString(StringDecryptor.decryptL4(new byte[0], 251));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.appVersion)) {
            downloadSafeInfo.appVersion = "";
        }
        downloadSafeInfo.appPrivacyUrl = jSONObject.optString(StringDecoder.decode(new byte[0], 119));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.appPrivacyUrl)) {
            downloadSafeInfo.appPrivacyUrl = "";
        }
        downloadSafeInfo.appPermissionInfoUrl = jSONObject.optString(StringDecoder.decode(new byte[0], 238));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.appPermissionInfoUrl)) {
            downloadSafeInfo.appPermissionInfoUrl = "";
        }
        downloadSafeInfo.introductionInfo = jSONObject.optString(StringDecryptor.decryptL4(new byte[0], 2));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.introductionInfo)) {
            downloadSafeInfo.introductionInfo = "";
        }
        downloadSafeInfo.introductionInfoUrl = jSONObject.optString(StringDecryptor.decryptL4(new byte[0], 59));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.introductionInfoUrl)) {
            downloadSafeInfo.introductionInfoUrl = "";
        }
        // optBoolean without a fallback gives false for a missing key, so secWindowPopNoWifiSwitch
        // and secWindowPopSwitch default to false.
        downloadSafeInfo.secWindowPopNoWifiSwitch = jSONObject.optBoolean(StringDecoder.decode(new byte[0], 1));
        downloadSafeInfo.secWindowPopSwitch = jSONObject.optBoolean(StringDecryptor.decryptL4(new byte[0], 10));
        // The fallback comes from new Boolean(String), which is true only when the decoded text
        // equals "true" ignoring case; any other text gives false. optBoolean uses it only when
        // the key is missing or unreadable.
        downloadSafeInfo.downloadPauseEnable = jSONObject.optBoolean(StringDecoder.decode(new byte[0], 67), new Boolean(StringDecoder.decode(new byte[0], 132)).booleanValue());
        downloadSafeInfo.windowPopUrl = jSONObject.optString(StringDecryptor.decryptL4(new byte[0], 241));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.windowPopUrl)) {
            downloadSafeInfo.windowPopUrl = "";
        }
        // Uses the same fallback rule as downloadPauseEnable above.
        downloadSafeInfo.webPageTipbarSwitch = jSONObject.optBoolean(StringDecoder.decode(new byte[0], 245), new Boolean(StringDecryptor.decryptL4(new byte[0], 128)).booleanValue());
        downloadSafeInfo.webPageTipbarText = jSONObject.optString(StringDecryptor.decryptL4(new byte[0], 92));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.webPageTipbarText)) {
            downloadSafeInfo.webPageTipbarText = "";
        }
        downloadSafeInfo.autoDownloadUrl = jSONObject.optString(StringDecryptor.decryptL4(new byte[0], 146));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.autoDownloadUrl)) {
            downloadSafeInfo.autoDownloadUrl = "";
        }
        // A new ComplianceInfo is created on every parse, replacing any earlier one. optJSONObject
        // returns null when the key is missing or does not hold an object, and that null is passed
        // on as is.
        downloadSafeInfo.complianceInfo = new AdInfo.ComplianceInfo();
        downloadSafeInfo.complianceInfo.parseJson(jSONObject.optJSONObject(StringDecryptor.decryptL4(new byte[0], 15)));
        downloadSafeInfo.recordNumber = jSONObject.optString(StringDecryptor.decryptL4(new byte[0], 78));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.recordNumber)) {
            downloadSafeInfo.recordNumber = "";
        }
    }

    /**
     * Writes into the supplied object, or into a new one when it is null, and returns it, so these
     * fields are added alongside any keys already present.
     */
    private static JSONObject toDownloadSafeInfoJson(AdInfo.DownloadSafeInfo downloadSafeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null and empty strings are left out, so an empty permissionInfo produces no key at all.
        // The string fields below follow the same rule.
        if (downloadSafeInfo.permissionInfo != null && !downloadSafeInfo.permissionInfo.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptL4(new byte[0], 133), downloadSafeInfo.permissionInfo);
        }
        if (downloadSafeInfo.appName != null && !downloadSafeInfo.appName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 168), downloadSafeInfo.appName);
        }
        if (downloadSafeInfo.corporationName != null && !downloadSafeInfo.corporationName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 251), downloadSafeInfo.corporationName);
        }
        // A packageSize of 0 is treated as unset and omitted. For example, 0 writes nothing, while
        // 1048576 is written as is.
        if (downloadSafeInfo.packageSize != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 186), downloadSafeInfo.packageSize);
        }
        if (downloadSafeInfo.appVersion != null && !downloadSafeInfo.appVersion.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptL4(new byte[0], 134), downloadSafeInfo.appVersion);
        }
        if (downloadSafeInfo.appPrivacyUrl != null && !downloadSafeInfo.appPrivacyUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 67), downloadSafeInfo.appPrivacyUrl);
        }
        if (downloadSafeInfo.appPermissionInfoUrl != null && !downloadSafeInfo.appPermissionInfoUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 74), downloadSafeInfo.appPermissionInfoUrl);
        }
        if (downloadSafeInfo.introductionInfo != null && !downloadSafeInfo.introductionInfo.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptL4(new byte[0], 30), downloadSafeInfo.introductionInfo);
        }
        if (downloadSafeInfo.introductionInfoUrl != null && !downloadSafeInfo.introductionInfoUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 9), downloadSafeInfo.introductionInfoUrl);
        }
        // Only a true value is written for secWindowPopNoWifiSwitch and for secWindowPopSwitch
        // below; false leaves the key out.
        if (downloadSafeInfo.secWindowPopNoWifiSwitch) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptL4(new byte[0], 38), downloadSafeInfo.secWindowPopNoWifiSwitch);
        }
        if (downloadSafeInfo.secWindowPopSwitch) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptL4(new byte[0], 105), downloadSafeInfo.secWindowPopSwitch);
        }
        // Unlike the two switches above, downloadPauseEnable is written whether it is true or
        // false, so an explicit false reaches the output.
        JsonUtils.putValue(jSONObject, StringDecryptor.decryptL4(new byte[0], 23), downloadSafeInfo.downloadPauseEnable);
        if (downloadSafeInfo.windowPopUrl != null && !downloadSafeInfo.windowPopUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 186), downloadSafeInfo.windowPopUrl);
        }
        // webPageTipbarSwitch is likewise written unconditionally, false included.
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 171), downloadSafeInfo.webPageTipbarSwitch);
        if (downloadSafeInfo.webPageTipbarText != null && !downloadSafeInfo.webPageTipbarText.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptL4(new byte[0], 29), downloadSafeInfo.webPageTipbarText);
        }
        if (downloadSafeInfo.autoDownloadUrl != null && !downloadSafeInfo.autoDownloadUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 140), downloadSafeInfo.autoDownloadUrl);
        }
        // complianceInfo is the one nested model. This method passes it to putJsonModel without a
        // null check of its own.
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode(new byte[0], 66), downloadSafeInfo.complianceInfo);
        if (downloadSafeInfo.recordNumber != null && !downloadSafeInfo.recordNumber.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptL4(new byte[0], 208), downloadSafeInfo.recordNumber);
        }
        return jSONObject;
    }
}
