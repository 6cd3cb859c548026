/*
 * Helpers check a key against a fixed set of constants, pull an embedded JSON object out of a data
 * field, and test URLs for a marker. PreloadTask is built through create and parses ad material
 * from the request's data in its constructor. On SDK versions from 4400, it swaps in the request's
 * own ad info when that differs from the cached copy. When run, it lets the SDK call bridge veto
 * the work, then reports a detail event for the cached ad info only when preloading is enabled or
 * the request vid is a special key. Errors in both stages are swallowed, so a bad request just
 * produces no report.
 */
package com.bytedance.sdk.openadsdk.core.download.ui;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.bridge.CallParamsBuilder;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.fc.bridge.events.MaterialMeta;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.SettingsConfig;

import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;

public class PreloadUtils {

    /**
     * True only for a non-empty key equal to one of twenty fixed constants; a null or empty key
     * returns false before any comparison is made.
     */
    private static boolean isSpecialKey(String key) {
        return !TextUtils.isEmpty(key)
                && (ooO0OOoO.ooO0OOoO(new byte[]{}, 122).equals(key)
                || ooO0OOoO.ooO0OOoO(new byte[]{}, 46).equals(key)
                || ooO0OOoO.ooO0OOoO(new byte[]{}, 25).equals(key)
                || ooO0OOoO.ooO0OOoO(new byte[]{}, 11).equals(key)
                || O.ooO0OOoO(new byte[]{}, 174).equals(key)
                || ooO0OOoO.ooO0OOoO(new byte[]{}, 14).equals(key)
                || O.ooO0OOoO(new byte[]{}, 140).equals(key)
                || O.ooO0OOoO(new byte[]{}, 13).equals(key)
                || ooO0OOoO.ooO0OOoO(new byte[]{}, 1).equals(key)
                || O.ooO0OOoO(new byte[]{}, 109).equals(key)
                || O.ooO0OOoO(new byte[]{}, 84).equals(key)
                || O.ooO0OOoO(new byte[]{}, 152).equals(key)
                || O.ooO0OOoO(new byte[]{}, 123).equals(key)
                || O.ooO0OOoO(new byte[]{}, 81).equals(key)
                || ooO0OOoO.ooO0OOoO(new byte[]{}, 228).equals(key)
                || ooO0OOoO.ooO0OOoO(new byte[]{}, 201).equals(key)
                || ooO0OOoO.ooO0OOoO(new byte[]{}, 139).equals(key)
                || O.ooO0OOoO(new byte[]{}, 173).equals(key)
                || ooO0OOoO.ooO0OOoO(new byte[]{}, 213).equals(key)
                || ooO0OOoO.ooO0OOoO(new byte[]{}, 9).equals(key));

    }

    /**
     * Public route to the private check, used by PreloadTask.shouldSkip.
     */
    public static boolean isSpecialKey2(String key) {
        return isSpecialKey(key);
    }

    /**
     * Returns null when data is null, when the field is absent or empty, or when its text is not
     * valid JSON; the parse error is logged, not thrown.
     */
    public static JSONObject parseExtraJson(JSONObject data) {
        if (data != null) {
            String extraJsonString = data.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 224));
            if (!TextUtils.isEmpty(extraJsonString)) {
                try {
                    return new JSONObject(extraJsonString);
                } catch (JSONException e) {
                    LogUtils.logError(e);
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * A plain substring test; a null or empty url returns false instead of throwing.
     */
    public static boolean containsAdMarker(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.contains(ooO0OOoO.ooO0OOoO(new byte[]{}, 138));
    }


    public static class PreloadTask extends NamedRunnable {
        /**
         * Replaced in the constructor by a rebuilt request when newer ad info is swapped in.
         */
        private PreloadRequest request;
        private boolean preloadEnabled = false;
        /**
         * SDK call bridge captured at construction; run skips the veto step when it is null.
         */
        private Function<SparseArray<Object>, Object> interceptor;
        private MaterialMeta materialMeta;
        /**
         * Ad info taken from materialMeta; it stays null if parsing stops early, and run then
         * reports nothing.
         */
        private AdInfo4 cacheEntry;

        private PreloadTask(PreloadRequest request, boolean preloadEnabled) {
            super(O.ooO0OOoO(new byte[]{}, 37));
            this.request = request;
            this.preloadEnabled = preloadEnabled;
            interceptor = AdSdkManager.getInstance().getCallBridge();
            if (this.request == null || this.request.getData() == null) {
                return;
            }
            JSONObject skipData = this.request.getData();
            if (skipData == null) {
                return;
            }
            String materialMetaString = skipData.optString(O.ooO0OOoO(new byte[]{}, 219));
            if (TextUtils.isEmpty(materialMetaString)) {
                return;
            }
            try {
                // The material is nested: the data field holds a JSON string whose inner object is
                // parsed. A malformed string throws and is caught below, leaving materialMeta and
                // cacheEntry unset.
                JSONObject materialMetaJson = new JSONObject(materialMetaString).optJSONObject(ooO0OOoO.ooO0OOoO(new byte[]{}, 130));
                materialMeta = MaterialMeta.parse(materialMetaJson);
                if (materialMeta == null) {
                    return;
                }
                materialMeta.setVid(request.getVid());
                materialMeta.setScene(this.request.getScene());
                cacheEntry = materialMeta.adInfo;
                //需要使用新的adinfo
                if (SdkVersion.versionCode < 4400) {
                    return;
                }

                // Only versions from 4400 reach here. When both the request's ad info and the
                // cached one exist and differ, the cached entry takes the new info and its id. It
                // is written back into the material JSON and reparsed, so materialMeta, cacheEntry
                // and request all describe the new ad.
                JSONObject newAdInfo = request.getAdInfo();
                if (newAdInfo != null && cacheEntry != null) {
                    if (isSameAd(newAdInfo, cacheEntry.getAdInfo())) {
                        return;
                    }
                    cacheEntry.setAdInfo(newAdInfo.toString());
                    cacheEntry.setAdId(String.valueOf(newAdInfo.optLong(ooO0OOoO.ooO0OOoO(new byte[]{}, 203))));
                    JSONObject jsonObject = cacheEntry.toJson();
                    materialMetaJson.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 0), jsonObject);
                    MaterialMeta materialMeta = MaterialMeta.parse(materialMetaJson);
                    if (materialMeta == null) {
                        return;
                    }
                    this.materialMeta = materialMeta;
                    this.materialMeta.setScene(request.getScene());
                    String subVid = request.getVid();
                    String scene = request.getScene();
                    // The request is rebuilt with the same vid, scene and data but carrying the
                    // serialized new ad info.
                    this.request = PreloadRequest.create().setVid(subVid).setScene(scene).setAdInfo(jsonObject).setData(skipData);
                    cacheEntry = this.materialMeta.adInfo;
                }
            } catch (Exception ignored) {
            }

        }

        private Context getContext() {
            return SdkContext.getContext();
        }

        /**
         * The constructor does all the parsing, so a task's state is fixed before run is called.
         */
        public static PreloadTask create(PreloadRequest request, boolean preloadEnabled) {
            return new PreloadTask(request, preloadEnabled);
        }

        @Override
        public void run() {
            try {
                if (request == null) {
                    return;
                }
                String vid = request.getVid();
                LogUtils.log(ooO0OOoO.ooO0OOoO(new byte[]{}, 47), O.ooO0OOoO(new byte[]{}, 174) + request.getScene() + ooO0OOoO.ooO0OOoO(new byte[]{}, 78) + vid);
                // A non-empty vid from the parsed material wins over the request's. It is used
                // only in the interceptor call; the later checks still read the request's vid.
                if (materialMeta != null && !TextUtils.isEmpty(materialMeta.vid)) {
                    vid = materialMeta.vid;
                }

                boolean intercept = false;
                if (interceptor != null) {
                    ParamMap paramMap = new ParamMap()
                            .put(O.ooO0OOoO(new byte[]{}, 37), vid)
                            .put(O.ooO0OOoO(new byte[]{}, 169), request.getScene())
                            .put(ooO0OOoO.ooO0OOoO(new byte[]{}, 207), cacheEntry.toJson().toString());
                    // Asks the bridge with call type 2 and a Boolean result type. Only a non-null
                    // true stops the report, so a null or false answer lets it continue.
                    Object intercepted = interceptor.apply(CallParamsBuilder.create()
                            .setType(2)
                            .setResultType(Boolean.class)
                            .setParam(0, paramMap)
                            .build());
                    if (intercepted != null && ((Boolean) intercepted)) {
                        intercept = true;
                    }
                }
                // Reporting needs parsed material, a cached ad entry and a non-empty vid and scene
                // on the request.
                if (!intercept && materialMeta != null && cacheEntry != null && !TextUtils.isEmpty(request.getVid())
                        && !TextUtils.isEmpty(request.getScene())) {
                    JSONObject extra = PreloadUtils.parseExtraJson(request.getData());
                    String cid = materialMeta.vid;
                    // Continues only when preloading was enabled for this task or the request vid
                    // is a special key; otherwise nothing is reported.
                    if (!shouldSkip(request.getVid())) {
                        return;
                    }

                    String scene = request.getScene();
                    // One fixed scene is excluded from reporting.
                    if (ooO0OOoO.ooO0OOoO(new byte[]{}, 74).equals(scene)) {
                        return;
                    }
                    // The extra object is edited in place: one field is removed and the cached
                    // ad's tracking tag is added before the event is sent with the material vid as
                    // its id.
                    extra.remove(ooO0OOoO.ooO0OOoO(new byte[]{}, 254));
                    extra.putOpt(ooO0OOoO.ooO0OOoO(new byte[]{}, 26), SettingsConfig.getTrackingTag(cacheEntry));
                    EventReporter.reportDetailEvent(cacheEntry, cid, request.getScene(), extra);
                }
            } catch (Throwable ignored) {
            }
        }

        // Same ad when both ids match and are non-zero, then compared by source package if present, else by the other string field.
        private boolean isSameAd(JSONObject oldAdInfo, JSONObject newAdInfo) {
            if (oldAdInfo == null || newAdInfo == null) {
                return false;
            }
            long oldAdInfoId = oldAdInfo.optLong(O.ooO0OOoO(new byte[]{}, 226));
            long newAdInfoId = newAdInfo.optLong(ooO0OOoO.ooO0OOoO(new byte[]{}, 56));
            String oldExt = oldAdInfo.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 85));
            String newExt = newAdInfo.optString(O.ooO0OOoO(new byte[]{}, 208));
            long oldPkgId = oldAdInfo.optLong(O.ooO0OOoO(new byte[]{}, 212));
            long newPkgId = newAdInfo.optLong(O.ooO0OOoO(new byte[]{}, 109));
            String oldSourcePkg = oldAdInfo.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 8));
            String newSourcePkg = newAdInfo.optString(O.ooO0OOoO(new byte[]{}, 96));
            // Both ids must be non-zero and equal on both sides. For example, ad ids 5 and 5 with
            // pkg ids 7 and 7 go on to the string checks, while two zero ad ids return false, so
            // ads with a zero id never count as the same.
            if (oldAdInfoId == 0 || oldAdInfoId != newAdInfoId || oldPkgId == 0 || oldPkgId != newPkgId) {
                return false;
            }
            // Both source packages must be non-empty to be used; if either is empty, the ext
            // strings decide, and two missing ext values compare equal.
            if (!TextUtils.isEmpty(oldSourcePkg) && !TextUtils.isEmpty(newSourcePkg)) {
                return TextUtils.equals(oldSourcePkg, newSourcePkg);
            }
            return TextUtils.equals(oldExt, newExt);
        }


        /**
         * A true result lets run go on to report. preloadEnabled alone is enough; otherwise the
         * key must be special.
         */
        private boolean shouldSkip(String key) {
            return preloadEnabled || PreloadUtils.isSpecialKey2(key);
        }

    }
}
