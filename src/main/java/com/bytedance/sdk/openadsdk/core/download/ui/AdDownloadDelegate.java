/*
 * Adapts the ad SDK to the DownloadDelegate interface used by a download library, and keeps no
 * fields. Most methods forward to helpers (PermissionHelper, LogHelper, DialogHelper,
 * PreloadUtils, AdActionHelper) or to SDK singletons. handleAdInfo parses an ad object out of
 * incoming JSON and passes its AdInfo4 on to start a download. createRecord and
 * createDownloadRecord both look up stored JSON by download id, pull appId, install type, package
 * name and a fallback URL out of nested objects, and pass them to DownloadRecordBuilder.
 * submitTask checks a PreloadRequest with isValidModel before queuing it.
 */
package com.bytedance.sdk.openadsdk.core.download.ui;

import app.codec.Base64DecoderKt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.common.text.codec.StringDecoder;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;
import com.bytedance.sdk.openadsdk.core.frequency2.AdActionHelper;
import com.bytedance.sdk.openadsdk.core.download.DownloadRecordBuilder;
import com.bytedance.sdk.openadsdk.core.fc.bridge.events.MaterialMeta;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广告下载 Delegate 实现类
 */
public class AdDownloadDelegate implements DownloadDelegate {
    private AdDownloadDelegate() {
    }

    /**
     * The constructor is private, so this is the only way to get an instance; each call returns a
     * new, stateless one.
     */
    public static DownloadDelegate create() {
        return new AdDownloadDelegate();
    }

    @Override
    public boolean isSdkEnabled() {
        return AdSdkManager.getInstance().isInitSuccess();
    }

    @Override
    public void deleteFile(String path) {
        // A null or empty path returns without touching the file system; otherwise deletion goes
        // to FileUtils.delete.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File cacheFile = new File(path);
        FileUtils.delete(cacheFile);
    }

    @Override
    public void handleAdInfo(JSONObject jsonObject, String url) {
        // Each guard below returns silently, so a missing ad object, a locked device, an
        // unparseable MaterialMeta or a null adInfo all end with no download and no error to the
        // caller.
        JSONObject adObject = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{},225));
        if (adObject == null) {
            return;
        }
        // The lock check comes before parsing, so nothing is parsed while the device is locked.
        if (!DisplayUtils.isDeviceUnlocked()) {
            return;
        }
        final MaterialMeta materialMeta = MaterialMeta.parse(adObject);
        if (materialMeta == null) {
            return;
        }
        final AdInfo4 adInfo = materialMeta.adInfo;
        if (adInfo == null) {
            return;
        }
        AdActionHelper.downloadIfAllowed(url, adInfo);
    }

    @Override
    public boolean createRecord(com.ss.android.vf.vf.m.m message, com.ss.android.socialbase.downloader.uv.m info) {
        // If either argument is null, this returns false before any lookup, and no record is
        // built.
        if (message == null || info == null) {
            return false;
        }
        String downloadUrl = message.yq();
        String name = message.i();
        String mimeType = message.ei();
        String filePath = message.f();
        String md5 = info.g();
        long downloadId = message.qv();
        int status = info.uv();
        // appId and packageName stay null and installType stays 0 unless the stored JSON supplies
        // them.
        String appId = null;
        String packageName = null;
        int installType = 0;

        // Each nested level (ext, ad info, download-save object) is optional, and a missing level
        // keeps the defaults. Example: ext present but no ad info object gives appId set,
        // packageName null, installType 0 and downloadUrl unchanged.
        JSONObject downloadInfoJson = com.ss.android.downloadlib.addownload.s.x.vf().qv(downloadId).uv();
        if (downloadInfoJson != null) {
            JSONObject ext = downloadInfoJson.optJSONObject(StringDecoder.decode(new byte[]{}, 237));
            if (ext != null) {
                appId = ext.optString(StringDecoder.decode(new byte[]{}, 141));
                JSONObject adInfo = ext.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 251));
                if (adInfo != null) {
                    JSONObject downloadSave = adInfo.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146));
                    if (downloadSave != null) {
                        // Defaults to 0, so a missing or non-numeric value leaves installType at
                        // 0.
                        installType = downloadSave.optInt(StringDecoder.decode(new byte[]{}, 98), 0);
                    }
                    packageName = adInfo.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 139));
                }
                // The ad info URL replaces downloadUrl only when downloadUrl is empty and the ad
                // info object exists; a non-empty value is always kept.
                downloadUrl = TextUtils.isEmpty(downloadUrl) && adInfo != null ? adInfo.optString(StringDecoder.decode(new byte[]{}, 219)) : downloadUrl;
            }
        }

        // This nine-argument build also receives status and md5, which are read from info.
        return new DownloadRecordBuilder().build(mimeType, name, filePath, status, downloadUrl, md5, installType, appId, packageName);
    }

    @Override
    public JSONObject buildConfigJson() {
        // The settings JSON is changed in place. When SdkContext is not ready, one key is forced
        // to 0. When another key reads -1, either because it is absent or holds -1, the app
        // version is added.
        JSONObject object = AdActionHelper.getSettingsJson();
        try {
            if (!SdkContext.getInstance().isReady()) {
                object.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 179), 0);
            }
            if (object.optInt(StringDecoder.decode(new byte[]{}, 152), -1) == -1) {
                object.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221), SdkContext.getInstance().getAppVersion());
            }
        } catch (Exception exception) {
            // ignore
        }
        return object;
    }

    @Override
    public String getSettingsString(boolean isBackUp) {
        // isBackUp is passed straight through to pick which download path is returned.
        return AdActionHelper.getDownloadPath(isBackUp);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        PermissionHelper.request(activity, permissions, callback);
    }

    @Override
    public boolean hasPermission(Context ctx, String permission) {
        return PermissionHelper.hasPermission(ctx, permission);
    }

    @Override
    public void logEvent(int level, String message, Map<String, Object> category, ConfigListener listener) {
        LogHelper.logEvent(level, message, category, listener);
    }

    @Override
    public void uploadFile(String logPath, byte[] contentLog, String url, ConfigListener listener) {
        LogHelper.uploadFile(logPath, contentLog, url, 0, listener);
    }

    @Override
    public AlertDialog createDialog(Activity activity, boolean isDialogStyleEnable, ConfirmListener confirmListener) {
        return DialogHelper.createDialog(activity, isDialogStyleEnable, confirmListener);
    }

    @Override
    public void showDialog(WeakReference<Context> contextRef, boolean isDialogStyleEnable, ConfirmListener confirmListener) {
        DialogHelper.showDialog(contextRef, isDialogStyleEnable, confirmListener);
    }

    @Override
    public boolean checkUrl(String url) {
        // The result depends only on whether PreloadUtils finds its ad marker in the URL.
        return PreloadUtils.containsAdMarker(url);
    }

    @Override
    public void submitTask(PreloadRequest req, boolean isSync) {
        // Requests that fail validation are dropped without notice.
        if (!isValidModel(req)) {
            return;
        }
        try {
            // Any Throwable from building or submitting the task is swallowed, so a failure drops
            // the preload without reaching the caller.
            TaskExecutor.submit(PreloadUtils.PreloadTask.create(req, isSync), 5);
        } catch (Throwable ignore) {

        }
    }

    @Override
    public PendingTask getPendingTask() {
        // Always returns null; no pending task is ever offered.
        return null;
    }

    @Override
    public boolean isDownloadAllowed(com.ss.android.vf.vf.m.m message, com.ss.android.socialbase.downloader.uv.m info) {
        // Always returns true, allowing every download whatever the arguments.
        return true;
    }

    @Override
    public boolean createDownloadRecord(com.ss.android.vf.vf.m.m message) {
        // Unlike createRecord, a null message returns true here, and no record is built.
        if (message == null) {
            return true;
        }

        String downloadUrl = message.yq();
        final String name = message.i();
        final String mimeType = message.ei();
        final String filePath = message.f();
        final long downloadId = message.qv();

        String appId = null;
        String packageName = null;
        int installType = 0;

        // This is the same lookup as createRecord but with different keys. Because there is no
        // info argument, there is no status or md5, and the seven-argument build is used.
        JSONObject downloadInfoJson = com.ss.android.downloadlib.addownload.s.x.vf().qv(downloadId).uv();
        if (downloadInfoJson != null) {
            JSONObject ext = downloadInfoJson.optJSONObject(StringDecoder.decode(new byte[]{}, 241));
            if (ext != null) {
                appId = ext.optString(StringDecoder.decode(new byte[]{}, 2));
                JSONObject adInfo = ext.optJSONObject(StringDecoder.decode(new byte[]{}, 127));
                 if (adInfo != null) {
                     JSONObject downloadSave = adInfo.optJSONObject(StringDecoder.decode(new byte[]{}, 158));
                     if (downloadSave != null) {
                        installType = downloadSave.optInt(StringDecoder.decode(new byte[]{}, 160), 0);
                     }
                     packageName = adInfo.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250));
                 }
                 // Same fallback as createRecord: the stored URL is used only when downloadUrl is
                 // empty and the ad info object exists.
                 downloadUrl = TextUtils.isEmpty(downloadUrl) && adInfo != null ? adInfo.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53)) : downloadUrl;
            }
        }

        return new DownloadRecordBuilder().build(mimeType, name, filePath, downloadUrl, installType, appId, packageName);
    }

    /**
     * A request is valid only if it is non-null, has JSON, and holds a non-empty string that
     * parses as JSON containing the expected object. Example: the string "{}" parses but lacks the
     * object, so the result is false; a malformed string throws, which also gives false.
     */
    private boolean isValidModel(PreloadRequest req) {
        if (req == null) {
            return false;
        }
        final JSONObject json = req.getJsonObject();
        if (json == null) {
            return false;
        }
        final String resString = json.optString(StringDecoder.decode(new byte[]{},155));
        if (TextUtils.isEmpty(resString)) {
            return false;
        }
        try {
            final JSONObject rspJson = new JSONObject(resString);
            final JSONObject imgObj = rspJson.optJSONObject(StringDecoder.decode(new byte[]{},64));
            return imgObj != null;
        } catch (Throwable ignore) {
            return false;
        }
    }
}
