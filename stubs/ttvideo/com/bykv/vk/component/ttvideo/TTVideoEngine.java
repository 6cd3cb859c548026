// Stand-in for the closed video engine's cache and preload calls: a video is cached as one file; a preload task
// fetches the first bytes of the video (or all of it) into that file on a thread of its own and tells its listener
package com.bykv.vk.component.ttvideo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TTVideoEngine {
    private static final ExecutorService PRELOADS = Executors.newSingleThreadExecutor();

    public static DataLoaderHelper.DataLoaderCacheInfo getCacheInfoByFilePath(String key, String filePath) {
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        DataLoaderHelper.DataLoaderCacheInfo info = new DataLoaderHelper.DataLoaderCacheInfo();
        info.mCacheSizeFromZero = file.length();
        info.mMediaSize = file.length();
        return info;
    }

    public static void addTask(final PreloaderURLItem item) {
        if (item == null) {
            return;
        }
        PRELOADS.execute(new Runnable() {
            @Override
            public void run() {
                int result = preload(item);
                if (item.listener != null) {
                    item.listener.preloadItemInfo(new PreLoaderItemCallBackInfo(result));
                }
            }
        });
    }

    private static int preload(PreloaderURLItem item) {
        if (item.filePath == null || item.urls == null || item.urls.length == 0) {
            return PreLoaderItemCallBackInfo.KEY_FAILED;
        }
        File file = new File(item.filePath);
        if (file.isFile() && file.length() >= item.preloadSize) {
            return PreLoaderItemCallBackInfo.KEY_CACHED;
        }
        for (String url : item.urls) {
            if (url == null || url.isEmpty()) {
                continue;
            }
            try {
                fetch(url, file, item.preloadSize);
                return PreLoaderItemCallBackInfo.KEY_DONE;
            } catch (Exception ignored) {
            }
        }
        return PreLoaderItemCallBackInfo.KEY_FAILED;
    }

    private static void fetch(String url, File file, long maxBytes) throws Exception {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long total = 0;
            int n;
            while (total < maxBytes && (n = in.read(buffer, 0, (int) Math.min(buffer.length, maxBytes - total))) != -1) {
                out.write(buffer, 0, n);
                total += n;
            }
        } finally {
            connection.disconnect();
        }
    }
}
