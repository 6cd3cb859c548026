package com.bytedance.sdk.openadsdk.core.frequency2;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

// An ad's pictures (its images and icon) kept on the device once it has been reported, so that showing it again
// needs no download: each address is fetched once on the task pool into the SDK's material folder, named by the
// MD5 of the address
public final class AdMaterialCache {
    private AdMaterialCache() {
    }

    public static void preloadMaterial(AdInfo4 adInfo) {
        if (adInfo == null) {
            return;
        }
        final List<String> urls = new ArrayList<>();
        if (adInfo.getImages() != null) {
            for (AdItem item : adInfo.getImages()) {
                if (item != null && !TextUtils.isEmpty(item.getUrl())) {
                    urls.add(item.getUrl());
                }
            }
        }
        if (!TextUtils.isEmpty(adInfo.getIconUrl())) {
            urls.add(adInfo.getIconUrl());
        }
        if (urls.isEmpty()) {
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (String url : urls) {
                    fetch(url);
                }
            }
        });
    }

    private static void fetch(String url) {
        Context context = TTAppContextHolder.getContext();
        if (context == null) {
            return;
        }
        File dir = new File(context.getCacheDir(), "ad_material");
        File file = new File(dir, CodecUtils.md5(url));
        if (file.exists() || (!dir.isDirectory() && !dir.mkdirs())) {
            return;
        }
        File part = new File(dir, file.getName() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (!part.renameTo(file)) {
                part.delete();
            }
        } catch (Exception e) {
            part.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
