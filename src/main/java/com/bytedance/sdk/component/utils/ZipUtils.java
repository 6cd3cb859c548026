package com.bytedance.sdk.component.utils;

import com.kwad.sdk.core.webview.offline.OfflineFileUtils;

import java.io.IOException;

// Unpacks a zip file into a folder
public class ZipUtils {
    public static void unzip(String zipPath, String destDir) throws IOException {
        OfflineFileUtils.unzip(null, zipPath, destDir);
    }
}
