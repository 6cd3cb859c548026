/*
 * Gathers information about installed apps into AppPackageInfo records keyed by package name, and
 * turns those records into JSON arrays. getInstalledPackages uses a cached package-name list when
 * one exists. Otherwise, and only when app listing is allowed, it collects the apps that own
 * activities matching a fixed intent, then the remaining installed names, then names supplied by
 * AppConfigService. reportMethod is set to 1, 2 or 3 to show which of the first three sources
 * produced a record. reportInstalledApps runs that collection on the thread pool and passes the
 * JSON to a callback. buildPackageArrays splits a given list of names into found and not-found
 * groups.
 */
package com.kwad.components.ad.packages;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.app.AppPackageInfo;
import com.kwad.sdk.callback.ResultCallback;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;
import com.kwad.sdk.utils.AppListUtils;
import com.kwad.sdk.utils.AppUtils;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.InstalledPackages;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.PackageUtils;
import com.kwad.sdk.utils.SystemInfoUtils;
import com.kwad.sdk.utils.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppPackageHelper {

    /**
     * isSystemApp is set only when applicationInfo is present. appName is loaded only with a
     * package manager, an applicationInfo, and permission from AppUtils.canLoadAppLabel. A failed
     * label load is only logged, which leaves appName unset.
     */
    public static AppPackageInfo toAppPackageInfo(@NonNull PackageInfo packageInfo, @Nullable PackageManager packageManager) {
        AppPackageInfo appPackageInfo = new AppPackageInfo();
        appPackageInfo.packageName = packageInfo.packageName;
        if (packageInfo.applicationInfo != null) {
            // 判断是不是系统应用，以及判断是不是系统更新后的应用
            appPackageInfo.isSystemApp = isSystemApp(packageInfo.applicationInfo) || isUpdatedSystemApp(packageInfo.applicationInfo);
        }
        appPackageInfo.versionName = packageInfo.versionName;
        appPackageInfo.firstInstallTime = packageInfo.firstInstallTime;
        appPackageInfo.lastUpdateTime = packageInfo.lastUpdateTime;

        if (packageManager != null && packageInfo.applicationInfo != null) {
            if (AppUtils.canLoadAppLabel(ServiceProvider.getContext(), packageInfo.packageName)) {
                try {
                    appPackageInfo.appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                } catch (Throwable t) {
                    Logger2.printStackTraceOnly(t);
                }
            }
        }
        return appPackageInfo;
    }

    /**
     * Returns an empty map for a null context or list. Names that are not found, or whose lookup
     * throws, are skipped. Keys come from the looked-up package info, not from the input string.
     */
    @NonNull
    private static Map<String, AppPackageInfo> loadPackagesByName(Context context, List<String> list) {
        Map<String, AppPackageInfo> appPackageInfoMap = new HashMap<>();
        if (context == null || list == null) {
            return appPackageInfoMap;
        }

        for (String appId : list) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = PackageUtils.getPackageInfo(context, appId, 0);
                if (packageInfo == null) {
                    continue;
                }
                AppPackageInfo appPackageInfo = toAppPackageInfo(packageInfo, pm);
                appPackageInfoMap.put(appPackageInfo.packageName, appPackageInfo);
            } catch (Exception e) {
                //ignore
            }
        }
        return appPackageInfoMap;
    }

    /**
     * Never returns null. With a null context, a missing AppConfigService, or app listing not
     * allowed (when there is no cache), the map comes back empty.
     */
    @NonNull
    public static Map<String, AppPackageInfo> getInstalledPackages(Context context) {
        Map<String, AppPackageInfo> appPackageInfoMap = new HashMap<>();
        if (context == null) {
            return appPackageInfoMap;
        }
        PackageManager pm = context.getPackageManager();
        // When a cached list exists it is the only source, even if it is empty. The permission
        // check and the AppConfigService names below are then skipped.
        if (InstalledPackages.hasCachedList()) {
            try {
                List<String> packageNames = InstalledPackages.getCachedList();
                if (packageNames == null || packageNames.isEmpty()) {
                    return appPackageInfoMap;
                }
                // The loop iterates over a copy, so the cached list itself is not walked or
                // changed here.
                List<String> installedPkgNames = new ArrayList<>(packageNames);
                for (String packageName : installedPkgNames) {
                    try {
                        PackageInfo packageInfo = PackageUtils.getPackageInfo(context, packageName, 0);
                        if (packageInfo == null) {
                            continue;
                        }
                        AppPackageInfo appPackageInfo = toAppPackageInfo(packageInfo, pm);
                        appPackageInfo.reportMethod = 3;
                        appPackageInfoMap.put(appPackageInfo.packageName, appPackageInfo);
                    } catch (Throwable t) {
                    }
                }
                return appPackageInfoMap;
            } catch (Exception e) {
                return appPackageInfoMap;
            }
        }
        AppConfigService appConfigService = ServiceProvider.get(AppConfigService.class);
        if (appConfigService == null) {
            return appPackageInfoMap;
        }
        if (AppListUtils.isAppListAllowed()) {
            try {
                // installedPkgNames starts with every installed name. Each package matched below
                // is removed from it, so the later loop handles only packages not already found,
                // and marks them with method 2.
                List<String> installedPkgNames = SystemInfoUtils.getInstalledPackageNames(context);
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 73), null);
                intent.addCategory(StringDecoder.decode(new byte[]{}, 245));
                List<ResolveInfo> resolveInfos = context.getPackageManager()
                        .queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
                for (ResolveInfo info : resolveInfos) {
                    if (info == null || info.activityInfo == null || TextUtils.isEmpty(info.activityInfo.packageName)) {
                        continue;
                    }
                    String packageName = info.activityInfo.packageName;
                    if (installedPkgNames != null && !installedPkgNames.isEmpty()) {
                        installedPkgNames.remove(packageName);
                    }
                    PackageInfo pkgInfo = PackageUtils.getPackageInfo(context, packageName, 0);
                    if (pkgInfo == null) {
                        continue;
                    }
                    AppPackageInfo appPackageInfo = toAppPackageInfo(pkgInfo, pm);
                    appPackageInfo.reportMethod = 1;
                    appPackageInfoMap.put(appPackageInfo.packageName, appPackageInfo);
                }
                if (installedPkgNames != null && !installedPkgNames.isEmpty()) {
                    for (String packageName : installedPkgNames) {
                        try {
                            PackageInfo packageInfo = PackageUtils.getPackageInfo(context, packageName, 0);
                            if (packageInfo == null) {
                                continue;
                            }
                            AppPackageInfo appPackageInfo = toAppPackageInfo(packageInfo, pm);
                            appPackageInfo.reportMethod = 2;
                            appPackageInfoMap.put(appPackageInfo.packageName, appPackageInfo);
                        } catch (Throwable t) {
                        }
                    }
                }
            } catch (Exception e) {
            }
            // 再通过AppConfig上报的所有包名进行补充回传
            appPackageInfoMap.putAll(loadPackagesByName(context, appConfigService.getPackageNames()));
        }

        return appPackageInfoMap;
    }

    /**
     * Both checks are bit tests on ApplicationInfo.flags.
     */
    private static boolean isSystemApp(ApplicationInfo appInfo) {
        return (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    private static boolean isUpdatedSystemApp(ApplicationInfo appInfo) {
        return (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }

    public static void reportInstalledApps(final Context context, final ResultCallback<JSONArray> callback) {
        // The collection and the callback both run on a pool thread, not on the caller's thread,
        // so callback must be non-null and must handle being called off the main thread.
        ThreadPool.execute(new AsyncTask2() {
            @Override
            public void doTask() {
                Map<String, AppPackageInfo> appPackageInfoMap = getInstalledPackages(context);

                // 构建json
                JSONArray reportArray = toJsonArray(appPackageInfoMap);

                // 回调
                callback.accept(reportArray);
            }
        });
    }

    /**
     * Index 0 holds the installed packages and index 1 the names that were not found or whose
     * lookup threw. Both slots stay null when the inputs are missing or app listing is not
     * allowed. For example, names a and b with only a installed give a full record for a in slot 0
     * and, in slot 1, a record for b with only its package name set.
     */
    @NonNull
    public static JSONArray[] buildPackageArrays(Context context, List<String> packageNames) {
        JSONArray[] all = new JSONArray[2];
        AppConfigService appConfigService = ServiceProvider.get(AppConfigService.class);
        if (context == null || packageNames == null || packageNames.isEmpty() || appConfigService == null) {
            return all;
        }
        if (!AppListUtils.isAppListAllowed()) {
            return all;
        }

        Map<String, AppPackageInfo> uploadPkgMap = new HashMap<>();
        Map<String, AppPackageInfo> blackList = new HashMap<>();

        for (String appId : packageNames) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = PackageUtils.getPackageInfo(context, appId, 0);
                if (packageInfo == null) {
                    // add to blackList
                    AppPackageInfo appPackageInfo = new AppPackageInfo();
                    appPackageInfo.packageName = appId;
                    blackList.put(appId, appPackageInfo);
                } else {
                    AppPackageInfo appPackageInfo = toAppPackageInfo(packageInfo, pm);
                    uploadPkgMap.put(appPackageInfo.packageName, appPackageInfo);
                }
            } catch (Exception e) {
                // add to blackList
                AppPackageInfo appPackageInfo = new AppPackageInfo();
                appPackageInfo.packageName = appId;
                blackList.put(appId, appPackageInfo);
            }
        }

        all[0] = toJsonArray(uploadPkgMap);
        all[1] = toJsonArray(blackList);
        return all;
    }

    @NonNull
    public static JSONArray toJsonArray(@NonNull Map<String, AppPackageInfo> appPackageInfoMap) {
        JSONArray jsonArray = new JSONArray();

        try {
            Set<String> keys = appPackageInfoMap.keySet();
            for (String key : keys) {
                AppPackageInfo appPackageInfo = appPackageInfoMap.get(key);
                // 剔除不合法的数据，不回传
                if (appPackageInfo == null || TextUtils.isEmpty(appPackageInfo.packageName)) {
                    continue;
                }

                JSONObject jsonObject = toJsonObject(appPackageInfo);
                JsonUtils.append(jsonArray, jsonObject);
            }
        } catch (Exception e) {
            Logger2.printStackTraceOnly(e);
        }

        return jsonArray;
    }

    public static JSONObject toJsonObject(AppPackageInfo appPackageInfo) {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 38), appPackageInfo.packageName);
        // The boolean is written as 1 or 0 rather than true or false.
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 101), appPackageInfo.isSystemApp ? 1 : 0);
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 8), appPackageInfo.versionName);
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 101), appPackageInfo.firstInstallTime);
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 112), appPackageInfo.lastUpdateTime);
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 148), appPackageInfo.reportMethod);
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 38), appPackageInfo.appName);
        return jsonObject;
    }
}
