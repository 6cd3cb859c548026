/*
 * Takes a package file into the offline cache. verify unpacks it into a cache directory keyed by
 * the package's md5, then re-reads the manifest path for that same md5.
 */
package com.kwad.sdk.core.webview.download;

import android.content.Context;

import com.kwad.sdk.apppackage.ApkPackage;
import com.kwad.sdk.core.webview.offline.OfflineFileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Takes a downloaded offline package into the cache: unpacks its zip and checks that its manifest is there.
 */
public final class PackageVerifier {
    private PackageVerifier() {
    }

    public static boolean verify(Context context, ApkPackage apkPackage) {
        // Returns false when an input is missing or appName does not name an existing regular
        // file. appName holds the zip's path here.
        if (context == null || apkPackage == null || apkPackage.appName == null || !new File(apkPackage.appName).isFile()) {
            return false;
        }
        String outDir = OfflineFileUtils.resolveCacheFilePath(context, apkPackage.md5);
        if (outDir == null) {
            return false;
        }
        try {
            OfflineFileUtils.unzip(context, apkPackage.appName, outDir);
        } catch (IOException e) {
            // An IOException while unpacking makes verify return false.
            return false;
        }
        String manifest = OfflineFileUtils.getCacheSubFilePath(context, apkPackage.md5);
        // Success needs the manifest path to resolve and to be a regular file once unpacking is
        // done.
        return manifest != null && new File(manifest).isFile();
    }
}
