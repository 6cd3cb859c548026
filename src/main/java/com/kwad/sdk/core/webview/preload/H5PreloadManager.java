/*
 * Keeps a disk-backed index of downloaded H5 offline packages and uses it to answer WebView
 * resource requests. init restores the index from the cache file on a pool thread, starts a
 * preload pass, and then starts another pass whenever the network becomes Wi-Fi or mobile.
 * preloadAll reads package entries from the SDK config, prunes cached packages that are no longer
 * configured, and downloads the rest according to their load type; a verified download joins
 * mPreloadItems and the index is rewritten. shouldInterceptRequest serves a URL that carries a
 * scene id through that scene's package, and otherwise tries the ready scene ids in turn.
 * mPreloadItems is also the monitor that serializes index and ready-list updates.
 */
package com.kwad.sdk.core.webview.preload;

import common.text.codec.impl.cipher.StringCipher;
import common.util.error.trace.format.helper.StackTraceUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.apppackage.AdSceneGroup;
import com.kwad.sdk.apppackage.ApkPackage;
import com.kwad.sdk.core.JsonCreator;
import com.kwad.sdk.core.NetworkMonitor;
import com.kwad.sdk.core.config.SdkConfigHolder;
import com.kwad.sdk.core.config.SdkConfigManager;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.webview.download.OfflinePackageDownloader;
import com.kwad.sdk.core.webview.download.PackageVerifier;
import com.kwad.sdk.core.webview.offline.OfflineFileUtils;
import com.kwad.sdk.core.webview.offline.WebViewStatsReporter;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.crash.utils.StreamUtils;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ExceptionReporter;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.FileUtils;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.NetworkUtils;
import com.kwad.sdk.utils.StringUtils2;
import com.kwad.sdk.utils.ThreadPool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class H5PreloadManager {
    @SuppressLint({"StaticFieldLeak"})
    private static volatile H5PreloadManager sInstance;
    private Context mContext;
    /**
     * Set only once init's background task passes the config check, so it stays zero if that check
     * fails.
     */
    private long mLastPreloadTime;
    /**
     * Volatile because shouldInterceptRequest reads it without taking any lock.
     */
    private volatile boolean mHasInit = false;
    /**
     * Verified packages mirrored in the index file. Being copy-on-write, loops that remove entries
     * walk a snapshot and do not throw ConcurrentModificationException.
     */
    private final List<ApkPackage> mPreloadItems = new CopyOnWriteArrayList();
    /**
     * Scene ids tried in order by findReadyResource. Each save or restore rebuilds it from
     * autoInstall items, and loadWebResource also appends every id it is asked for.
     */
    private final List<String> mReadySceneIds = new CopyOnWriteArrayList();
    /**
     * Scene ids with a download in flight: added in onStart and removed on completion or failure,
     * so downloadPackage will not start a second download for the same scene.
     */
    private final List<String> mDownloadingSceneIds = new CopyOnWriteArrayList();
    private final NetworkMonitor.NetworkListener mNetworkListener = new NetworkMonitor.NetworkListener() {
        @Override
        public final void onNetworkStateChange(NetworkMonitor.NetworkState networkState) {
            // Any other network state is ignored, so losing connectivity never starts a pass.
            if (networkState == NetworkMonitor.NetworkState.NETWORK_WIFI || networkState == NetworkMonitor.NetworkState.NETWORK_MOBILE) {
                H5PreloadManager.this.preloadAll();
            }
        }
    };

    public static H5PreloadManager getInstance() {
        if (sInstance == null) {
            synchronized (H5PreloadManager.class) {
                if (sInstance == null) {
                    sInstance = new H5PreloadManager();
                }
            }
        }
        return sInstance;
    }

    private H5PreloadManager() {
    }

    /**
     * Only the first call with a non-null context does any work; every later call returns at once.
     */
    public final synchronized void init(final Context context) {
        if (!this.mHasInit && context != null) {
            // The stored context comes from ServiceProvider, while the argument is used only to
            // locate the index file during restore.
            this.mContext = ServiceProvider.getContext();
            this.mHasInit = true;
            ThreadPool.execute(new AsyncTask2() {
                @Override
                public final void doTask() {
                    try {
                        // If intItem46 is not positive, the task returns before restoring,
                        // preloading or registering the listener. mHasInit is already true at that
                        // point, so requests still reach the interception path.
                        if (!SdkConfigManager.isIntConfigPositive(SdkConfigHolder.intItem46)) {
                            return;
                        }
                        H5PreloadManager.this.mLastPreloadTime = System.currentTimeMillis();
                        // Restoring first makes already cached packages available to requests
                        // before any new download finishes.
                        H5PreloadManager.this.restorePreloadItems(context);
                        H5PreloadManager.this.preloadAll();
                        // The listener is registered last, so network changes only trigger passes
                        // once the first pass has been queued.
                        NetworkMonitor.getInstance().registerListener(H5PreloadManager.this.mContext, H5PreloadManager.this.mNetworkListener);
                    } catch (Throwable th) {
                        ServiceProvider.get(ExceptionReporter.class).gatherException(th);
                    }
                }
            });
        }
    }

    public final long getLastPreloadTime() {
        return this.mLastPreloadTime;
    }

    @Nullable
    public final WebResourceResponse shouldInterceptRequest(String str, String str2) {
        if (this.mHasInit) {
            // A scene id found in the URL query selects that scene's package directly, and the
            // lookup is bracketed by start and end stats records.
            String urlQueryParam = OfflineFileUtils.getUrlQueryParam(str);
            if (!TextUtils.isEmpty(urlQueryParam)) {
                WebViewStatsReporter.recordResourceStart(str2, urlQueryParam, str);
                WebResourceResponse loadWebResource = loadWebResource(urlQueryParam, str);
                WebViewStatsReporter.recordResourceEnd(str2, urlQueryParam, str);
                return loadWebResource;
            }
            // Without a scene id, every ready scene's package gets a chance to serve the URL.
            return findReadyResource(str);
        }
        return null;
    }

    // Writes the preload index to disk and rebuilds the ready scene ids from it.
    private void savePreloadItems(Context context) {
        // Holding the list monitor keeps the file contents and the ready ids consistent with each
        // other while a restore or prune runs.
        synchronized (this.mPreloadItems) {
            FileOutputStream fileOutputStream = null;
            try {
                File cacheIndexFile = OfflineFileUtils.getCacheIndexFile(context);
                String jSONArray = JsonUtils.toJsonArray(this.mPreloadItems).toString();
                fileOutputStream = new FileOutputStream(cacheIndexFile);
                // A write failure is only logged, so the ready list is still rebuilt from memory
                // even when the file is stale.
                fileOutputStream.write(jSONArray.getBytes());
            } catch (Exception unused) {
                Logger2.e(StringDecoder.decodeString(new byte[]{}, 90), StringDecoder.decodeString(new byte[]{}, 36));
            } finally {
                IoUtils.closeQuietly(fileOutputStream);
            }
            this.mReadySceneIds.clear();
            for (ApkPackage apkPackage : this.mPreloadItems) {
                if (apkPackage.autoInstall) {
                    this.mReadySceneIds.add(apkPackage.appId);
                }
            }
        }
    }

    // Reads the preload index from disk and drops entries whose files are gone.
    private void restorePreloadItems(Context context) {
        synchronized (this.mPreloadItems) {
            FileInputStream fileInputStream = null;
            List<ApkPackage> list = null;
            try {
                File cacheIndexFile = OfflineFileUtils.getCacheIndexFile(context);
                // With no index file, list stays null, and the in-memory items are kept and only
                // pruned below.
                if (FileUtils.exists(cacheIndexFile)) {
                    fileInputStream = new FileInputStream(cacheIndexFile);
                    // parseItems returns whatever it parsed before any JSON error, so a damaged
                    // index can restore only some of its entries.
                    list = parseItems(StreamUtils.readString(new InputStreamReader(fileInputStream)), new JsonCreator<ApkPackage>() {
                        private ApkPackage createItem() {
                            return new ApkPackage();
                        }

                        @Override
                        public final ApkPackage createModel() {
                            return createItem();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(fileInputStream);
            }
            // If reading throws, list stays null and the in-memory items are not replaced.
            if (list != null) {
                this.mPreloadItems.clear();
                this.mPreloadItems.addAll(list);
            }
            this.mReadySceneIds.clear();
            for (ApkPackage apkPackage : this.mPreloadItems) {
                // An item whose cached file, named by its md5, is missing is dropped from the
                // index.
                if (!FileUtils.fileExists(OfflineFileUtils.getCacheSubFilePath(this.mContext, apkPackage.md5))) {
                    this.mPreloadItems.remove(apkPackage);
                }
                if (apkPackage.autoInstall) {
                    this.mReadySceneIds.add(apkPackage.appId);
                }
            }
        }
    }

    // Deletes cached packages no longer configured; leaves in the list only those still to be downloaded.
    private void removeStaleItems(List<ApkPackage> list) {
        synchronized (this.mPreloadItems) {
            // Reloading from disk first means the comparison uses the index as persisted.
            restorePreloadItems(this.mContext);
            for (ApkPackage apkPackage : this.mPreloadItems) {
                // Membership relies on ApkPackage equality between config items and restored
                // items.
                if (list.contains(apkPackage)) {
                    if (FileUtils.fileExists(OfflineFileUtils.getCacheSubFilePath(this.mContext, apkPackage.md5))) {
                        // A configured item that is already cached leaves the download list. For
                        // example, with config [A, B] and index [A, C], C is deleted and the list
                        // ends as [B].
                        list.remove(apkPackage);
                    }
                } else {
                    // For config items, fillPackageInfo sets appName to the cache file path, and
                    // that is the file deleted here.
                    FileUtils.deleteFile(new File(apkPackage.appName));
                    this.mPreloadItems.remove(apkPackage);
                }
            }
            // Saving rewrites the index file and rebuilds the ready ids from the pruned items.
            savePreloadItems(this.mContext);
        }
    }

    public final void preloadAll() {
        // When this switch is off, no pass runs and the cache is not pruned.
        if (!SdkConfigManager.isH5PreloadEnabled()) {
            return;
        }
        ThreadPool.execute(new AsyncTask2() {
            @Override
            public final void doTask() {
                try {
                    List<ApkPackage> loadConfigItems = H5PreloadManager.this.loadConfigItems();
                    // A null or empty config returns early, so an empty config leaves cached
                    // packages untouched.
                    if (loadConfigItems != null && !loadConfigItems.isEmpty()) {
                        H5PreloadManager.this.removeStaleItems(loadConfigItems);
                        for (ApkPackage apkPackage : loadConfigItems) {
                            // Only packageType 1 is preloaded. loadType 1 downloads on any
                            // network, loadType 2 only on Wi-Fi, and any other loadType is never
                            // downloaded here. For example, type 1 with loadType 2 on mobile data
                            // is skipped until a later Wi-Fi pass.
                            if (apkPackage.packageType == 1) {
                                int i = apkPackage.loadType;
                                if (i == 1 || (i == 2 && NetworkUtils.isWifiConnected(H5PreloadManager.this.mContext))) {
                                    H5PreloadManager.this.downloadPackage(apkPackage);
                                }
                            }
                        }
                    }
                } catch (Throwable th) {
                    ServiceProvider.get(ExceptionReporter.class).gatherException(th);
                }
            }
        });
    }

    /**
     * str is the scene id and str2 is the request URL. The load is timed in milliseconds and
     * reported as result 1 on success or 2 on failure, along with the holder's message.
     */
    private WebResourceResponse loadWebResource(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            WebViewStatsReporter.ReportHolder reportHolder = new WebViewStatsReporter.ReportHolder();
            // Adding the id before loading lets later requests without a scene id also try this
            // package. The id is appended again on every call.
            this.mReadySceneIds.add(str);
            WebResourceResponse loadResource = loadResource(str, str2, reportHolder, false);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (loadResource != null) {
                StringBuilder sb = new StringBuilder(StringCipher.decode(new byte[]{}, 116));
                sb.append(currentTimeMillis2);
                sb.append(StringCipher.decode(new byte[]{}, 235));
                sb.append(str2);
                Logger2.d(StringCipher.decode(new byte[]{}, 129), sb.toString());
                WebViewStatsReporter.reportLoadResult(str2, str, 1, "", currentTimeMillis2);
            } else {
                StringBuilder sb2 = new StringBuilder(StringDecoder.decodeString(new byte[]{}, 157));
                sb2.append(reportHolder.msg);
                sb2.append(StringCipher.decode(new byte[]{}, 153));
                sb2.append(str2);
                Logger2.d(StringCipher.decode(new byte[]{}, 82), sb2.toString());
                WebViewStatsReporter.reportLoadResult(str2, str, 2, reportHolder.msg, currentTimeMillis2);
            }
            return loadResource;
        } catch (Throwable th) {
            Logger2.printStackTraceOnly(th);
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            StringBuilder sb3 = new StringBuilder(StringDecoder.decodeString(new byte[]{}, 207));
            sb3.append(StackTraceUtil.getStackTrace(th));
            WebViewStatsReporter.reportLoadResult(str2, str, 2, sb3.toString(), currentTimeMillis3);
            return null;
        }
    }

    private WebResourceResponse findReadyResource(String str) {
        try {
            WebViewStatsReporter.ReportHolder reportHolder = new WebViewStatsReporter.ReportHolder();
            // The monitor is held across the whole loop, so index saves and restores wait until
            // the search ends. The first non-null response wins.
            synchronized (this.mPreloadItems) {
                Iterator<String> it = this.mReadySceneIds.iterator();
                while (it.hasNext()) {
                    WebResourceResponse loadResource = loadResource(it.next(), str, reportHolder, true);
                    if (loadResource != null) {
                        return loadResource;
                    }
                }
            }
            return null;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    /**
     * If no cached package exists for the scene but the config lists it, an async download is
     * queued and the message records its loadType. This request still gets null, and a later
     * request can be served from the cache.
     */
    private WebResourceResponse loadResource(@NonNull String str, String str2, WebViewStatsReporter.ReportHolder reportHolder, boolean z) {
        ApkPackage findPreloadItem = findPreloadItem(str);
        if (findPreloadItem == null) {
            ApkPackage findConfigItem = findConfigItem(str);
            if (findConfigItem == null) {
                reportHolder.msg = StringCipher.decode(new byte[]{}, 148);
            } else {
                StringBuilder sb = new StringBuilder(StringDecoder.decodeString(new byte[]{}, 94));
                sb.append(findConfigItem.loadType);
                reportHolder.msg = sb.toString();
                downloadPackageAsync(findConfigItem);
            }
            return null;
        }
        return WebResourceCache.interceptRequest(this.mContext, str2, findPreloadItem, reportHolder, z);
    }

    private void downloadPackageAsync(@NonNull final ApkPackage apkPackage) {
        ThreadPool.execute(new AsyncTask2() {
            @Override
            public final void doTask() {
                ApkPackage apkPackage2 = apkPackage;
                // Guard inside the task before handing the package to downloadPackage.
                if (apkPackage2 != null) {
                    H5PreloadManager.this.downloadPackage(apkPackage2);
                }
            }
        });
    }

    private void downloadPackage(@NonNull final ApkPackage apkPackage) {
        // A package that is already downloading or has no URL is skipped without a callback.
        if (this.mDownloadingSceneIds.contains(apkPackage.appId) || TextUtils.isEmpty(apkPackage.packageUrl)) {
            return;
        }
        OfflinePackageDownloader.startDownload(apkPackage, new OfflinePackageDownloader.DownloadCallback2() {
            @Override
            public final void onStart(ApkPackage apkPackage2) {
                // The id is marked only once the downloader reports a start, not when the download
                // is requested.
                H5PreloadManager.this.mDownloadingSceneIds.add(apkPackage2.appId);
                StringBuilder sb = new StringBuilder(StringDecoder.decodeString(new byte[]{}, 3));
                sb.append(apkPackage2.toString());
                Logger2.d(StringCipher.decode(new byte[]{}, 242), sb.toString());
            }

            @Override
            public final void onCompleted(ApkPackage apkPackage2) {
                StringBuilder sb = new StringBuilder(StringDecoder.decodeString(new byte[]{}, 140));
                sb.append(apkPackage2.toString());
                Logger2.d(StringDecoder.decodeString(new byte[]{}, 189), sb.toString());
                // Only a verified package enters the index and the ready list. A failed
                // verification still releases the downloading id below, so a later pass may retry.
                if (PackageVerifier.verify(H5PreloadManager.this.mContext, apkPackage2)) {
                    StringBuilder sb2 = new StringBuilder(StringDecoder.decodeString(new byte[]{}, 28));
                    sb2.append(apkPackage2.toString());
                    Logger2.d(StringCipher.decode(new byte[]{}, 176), sb2.toString());
                    H5PreloadManager.this.mPreloadItems.add(apkPackage2);
                    H5PreloadManager h5PreloadManager = H5PreloadManager.this;
                    h5PreloadManager.savePreloadItems(h5PreloadManager.mContext);
                    WebViewStatsReporter.reportHybridLoadState(apkPackage2, 4);
                }
                // Released on both outcomes of verification.
                H5PreloadManager.this.mDownloadingSceneIds.remove(apkPackage2.appId);
            }

            @Override
            public final void onFailed(ApkPackage apkPackage2) {
                StringBuilder sb = new StringBuilder(StringCipher.decode(new byte[]{}, 25));
                sb.append(apkPackage2.toString());
                Logger2.d(StringDecoder.decodeString(new byte[]{}, 19), sb.toString());
                // Releasing the id on failure lets a later pass or request start the download
                // again.
                H5PreloadManager.this.mDownloadingSceneIds.remove(apkPackage2.appId);
            }
        });
    }

    /**
     * Copies the group's scene id into appId. When there is a URL, its file name becomes md5 and
     * also names the cache path stored in appName, which is what the prune step deletes and
     * restore checks. With an empty URL only appId is set.
     */
    private void fillPackageInfo(ApkPackage apkPackage, AdSceneGroup adSceneGroup) {
        apkPackage.appId = adSceneGroup.sceneId;
        if (TextUtils.isEmpty(apkPackage.packageUrl)) {
            return;
        }
        String urlFileName = OfflineFileUtils.getUrlFileName(apkPackage.packageUrl);
        if (!TextUtils.isEmpty(urlFileName)) {
            apkPackage.md5 = urlFileName;
            apkPackage.appName = OfflineFileUtils.buildCacheFilePath(this.mContext, urlFileName);
        }
    }

    @Nullable
    private List<ApkPackage> loadConfigItems() {
        SdkConfigData config = SdkConfigManager.getConfig();
        if (config == null) {
            return null;
        }
        List<AdSceneGroup> list = config.h5PreloadConfigs;
        if (list == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (AdSceneGroup adSceneGroup : list) {
            if (adSceneGroup != null && adSceneGroup.apkPackages != null) {
                for (ApkPackage apkPackage : adSceneGroup.apkPackages) {
                    fillPackageInfo(apkPackage, adSceneGroup);
                    if (apkPackage.isValid()) {
                        arrayList.add(apkPackage);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Reloads and refills the config on each lookup and returns the first package whose appId
     * matches, or null.
     */
    private ApkPackage findConfigItem(String str) {
        List<ApkPackage> loadConfigItems = loadConfigItems();
        if (loadConfigItems != null && !loadConfigItems.isEmpty()) {
            for (ApkPackage apkPackage : loadConfigItems) {
                if (StringUtils2.isEquals(str, apkPackage.appId)) {
                    return apkPackage;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * An empty id or an empty index yields null. The lock keeps the lookup from interleaving with
     * an index save or restore.
     */
    private ApkPackage findPreloadItem(String str) {
        synchronized (this.mPreloadItems) {
            if (!TextUtils.isEmpty(str) && this.mPreloadItems.size() > 0) {
                for (ApkPackage apkPackage : this.mPreloadItems) {
                    if (TextUtils.equals(str, apkPackage.appId)) {
                        return apkPackage;
                    }
                }
                return null;
            }
            return null;
        }
    }

    @Deprecated
    private static List<ApkPackage> parseItems(String str, @NonNull JsonCreator<ApkPackage> jsonCreator) {
        ArrayList arrayList = new ArrayList();
        if (TextUtils.isEmpty(str)) {
            return arrayList;
        }
        try {
            JSONArray jSONArray = new JSONArray(str);
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                ApkPackage item = jsonCreator.createModel();
                item.parseJson(jSONObject);
                arrayList.add(item);
            }
            return arrayList;
        } catch (Throwable unused) {
            return arrayList;
        }
    }
}
