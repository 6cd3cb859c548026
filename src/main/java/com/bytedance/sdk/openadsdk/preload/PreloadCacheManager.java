/*
 * Keeps a persisted set of cache entries keyed by file name and keeps the cache directory in line
 * with it. schedulePreload flattens an incoming JSON payload, and 20 seconds later on the
 * main-thread handler updateEntries merges the items, drops expired and over-limit entries, starts
 * downloads for missing files, saves the list to PrefsStore and deletes the dropped files, all
 * under one lock. After that, cleanupFiles removes stray files once the directory holds too many.
 * The downloadingFiles set, shared with download callbacks, keeps one file from being fetched
 * twice at once.
 */
package com.bytedance.sdk.openadsdk.preload;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.strings.codec.util.StringDecoder;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bykv.vk.openvk.component.video.api.model.VideoRequest;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.MainThreadHandler;
import com.bytedance.sdk.component.host.CacheResponse;
import com.bytedance.sdk.component.host.ComponentHost;
import com.bytedance.sdk.component.net.request2.BaseRequest;
import com.bytedance.sdk.component.net.request2.ResourceDownloader;
import com.bytedance.sdk.component.net.callback.LoadCallback;
import com.bytedance.sdk.openadsdk.core.PrefsStore;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.network.NetworkClient;
import com.bytedance.sdk.openadsdk.playback.VideoCacheManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreloadCacheManager {

    /**
     * Keyed by each entry's file name; filled from PrefsStore in the constructor and changed by
     * updateEntries under the lock.
     */
    private Map<String, CacheEntry> entries;

    private ReentrantLock lock = new ReentrantLock();

    /**
     * File names with a download in flight; added in downloadMissing and removed by
     * finishDownload, both while holding the lock.
     */
    private Set<String> downloadingFiles = new HashSet<String>();

    /**
     * The nested class is initialized on first use, and class initialization runs once, so exactly
     * one manager is created.
     */
    public static final class Holder {
        private static final PreloadCacheManager INSTANCE = new PreloadCacheManager();

        public static PreloadCacheManager getInstance() {
            return INSTANCE;
        }
    }

    public static PreloadCacheManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * Reads the saved JSON array. An empty value leaves the map empty, and a parse error is
     * swallowed, keeping whatever entries were added before it.
     */
    private PreloadCacheManager() {
        entries = new HashMap<String, CacheEntry>();
        String dataString = PrefsStore.getInstance().getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{},26),
                "");
        if (TextUtils.isEmpty(dataString)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(dataString);
            for (int i = 0; i < jsonArray.length(); i++) {
                addEntry(jsonArray.optJSONObject(i));
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Null elements are skipped; a later entry with the same file name replaces the earlier one.
     */
    private void addEntry(JSONObject jsonObject) {
        if (jsonObject != null) {
            CacheEntry entry = new CacheEntry(jsonObject);
            entries.put(entry.getFileName(), entry);
        }
    }

    /**
     * 更新缓存，有过期的一并删除
     */
    public void schedulePreload(JSONObject jsonObject) {
        // A payload with no items returns here, so no delayed task is queued.
        JSONArray dataArray = flattenItems(jsonObject);
        if (dataArray == null || dataArray.length() == 0) {
            return;
        }
        // 20 * 1000 = 20000 ms delay; the update then runs on the thread behind MainThreadHandler.
        MainThreadHandler.getHandler().postDelayed(new Runnable() {
            
            @Override
            public void run() {
                final JSONArray items = dataArray;
                items.length();
                PreloadCacheManager.this.updateEntries(items);
            }
        }, 20 * 1000);
    }

    /**
     * Order matters. Eviction runs before downloading, so dropped entries are not fetched, and the
     * list is saved before dropped files leave the disk. The lock is released before cleanupFiles,
     * which gets the count of files still missing.
     */
    private void updateEntries(JSONArray items) {
        int needDownloadSize = 0;
        try {
            lock.lock();
            for (int i = 0, size = items.length(); i < size; i++) {
                addEntry(items.optJSONObject(i));
            }

            // Takes expired and excess entries out of the map and returns them for file deletion.
            final Map<String, CacheEntry> deleteMap = collectEvictable();
            // 先下载
            needDownloadSize = downloadMissing();
            persistEntries();
            // 再删除
            delete(deleteMap);
        } finally {
            lock.unlock();
        }
        // cleanupFiles lowers its file-count threshold by needDownloadSize.
        cleanupFiles(needDownloadSize);
    }

    /**
     * Counts every entry whose file is absent or empty, including ones already downloading, but
     * starts a download only for names not yet in downloadingFiles. Example: two empty files, one
     * already in flight, return 2 and start one download.
     */
    private int downloadMissing() {
        int needDownloadSize = 0;
        for (String key : entries.keySet()) {
            CacheEntry entry = entries.get(key);
            VideoRequest task = createDownloadTask(entry);
            if (task != null) {
                String dirPath = task.getCacheDir();
                String fileName = task.getFileName();
                String urlMd5 = task.getUrl();
                File file = new File(dirPath, fileName);
                // An entry whose file name would resolve outside the cache directory is skipped
                // and not counted.
                if (!isInsideDir(dirPath, file)) {
                    continue;
                }
                if (!file.exists() || file.length() <= 0) {
                    needDownloadSize++;
                    if (!downloadingFiles.contains(fileName)) {
                        downloadingFiles.add(fileName);
                        downloadFile(urlMd5, dirPath, fileName);
                    } else {
                        LogUtils.debug(StringDecoder.decode(new byte[]{},238),
                                new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{},53)).append(fileName)
                                .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{},96)).toString());
                    }
                }
            }
        }
        return needDownloadSize;
    }

    /**
     * Same containment test as in CacheEntry: canonical paths, a base ending in a separator, and
     * an IOException treated as outside.
     */
    private static boolean isInsideDir(String dirPath, File file) {
        try {
            String base = new File(dirPath, ".").getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private ComponentHost getDownloader() {
        return NetworkClient.getInstance().getClient();
    }

    /**
     * Acts only when the directory has more files than max minus needDownloadSize; with max 10 and
     * 3 pending the threshold is 7, so 8 files trigger it. It then deletes every file whose key
     * from fileKeyOf is not an entry, however many remain afterwards.
     */
    private void cleanupFiles(int needDownloadSize) {
        File file = new File(VideoCacheManager.getCacheDirPrefix());
        File[] files = file.listFiles();
        int max = SdkContext.getSettings().getMaxCacheCount();
        if (files != null && files.length > max - needDownloadSize) {
            for (int limit = 0; limit < files.length; limit++) {
                String fileName = fileKeyOf(files[limit]);
                if (!entries.containsKey(fileName)) {
                    if (files[limit].exists()) {
                        files[limit].delete();
                        LogUtils.warn(Base64DecoderKt.decodeAndDecrypt(new byte[]{},241),
                                StringDecoder.decode(new byte[]{},39).concat(String.valueOf(fileName)));
                    }
                }
            }
        }
    }

    /**
     * Concatenates the inner arrays of each object in the outer array into one flat array. A
     * missing outer array gives an empty result, and non-object elements or objects without the
     * inner array add nothing.
     */
    private JSONArray flattenItems(JSONObject jsonObject) {
        JSONArray rootArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{},119));
        JSONArray itemArray = new JSONArray();
        if (rootArray == null) {
            return itemArray;
        }
        for (int i = 0, limit = rootArray.length(); i < limit; i++) {
            JSONObject rootItem = rootArray.optJSONObject(i);
            if (rootItem != null) {
                JSONArray realArray = rootItem.optJSONArray(StringDecoder.decode(new byte[]{},48));
                if (realArray != null) {
                    for (int j = 0, len = realArray.length(); j < len; j++) {
                        itemArray.put(realArray.opt(j));
                    }
                }
            }
        }
        return itemArray;
    }

    /**
     * The entry's dirPath is passed as the request URL. When the file name is empty it is replaced
     * by CodecUtils.encode of that value. The task always targets the cache directory prefix.
     */
    private VideoRequest createDownloadTask(CacheEntry entry) {
        if (entry == null) {
            return null;
        }
        String fileName = entry.getFileName();
        if (TextUtils.isEmpty(fileName)) {
            fileName = CodecUtils.encode(entry.getDirPath());
        }

        VideoInfo cacheConfig = new VideoInfo();
        cacheConfig.setUrl(entry.getDirPath());
        cacheConfig.setFileName(fileName);
        cacheConfig.setMode(0);
        VideoRequest task = new VideoRequest(VideoCacheManager.getCacheDirPrefix(),
                cacheConfig, cacheConfig, 0, 0);
        task.setCacheDir(VideoCacheManager.getCacheDirPrefix());
        return task;
    }

    /**
     * Serializes every non-null entry; array order follows HashMap iteration and is not stable.
     */
    private void persistEntries() {
        JSONArray entryArray = new JSONArray();

        for (String key : entries.keySet()) {
            CacheEntry entry = entries.get(key);
            if (entry != null) {
                entryArray.put(entry.toJson());
            }
        }
        String entryStr = entryArray.toString();
        // 更新本地记录
        PrefsStore.getInstance().putString(Base64DecoderKt.decodeAndDecrypt(new byte[]{},134),
                entryStr);
    }

    /**
     * Cuts the name at the last occurrence of a decoded separator; a name without it is used
     * whole.
     */
    private String fileKeyOf(File file) {
        String fileName = file.getName();
        int splitIndex = fileName.lastIndexOf(Base64DecoderKt.decodeAndDecrypt(new byte[]{},68));
        if (splitIndex != -1) {
            fileName = fileName.substring(0, splitIndex);
        }
        return fileName;
    }

    /**
     * The results of deleteFile are ignored; an undeleted file is no longer an entry, so
     * cleanupFiles may remove it later.
     */
    private void delete(Map< String,CacheEntry > deleteMap) {
        for (String key : deleteMap.keySet()) {
            CacheEntry entry = deleteMap.get(key);
            entry.deleteFile(VideoCacheManager.getCacheDirPrefix());
        }
    }

    /**
     * Expired entries are always moved out. If the remaining count still exceeds the configured
     * maximum, the survivors are sorted by size descending, with equal sizes ordered oldest
     * modification first, and the first size-minus-max are removed. Example: max 3 with sizes 50,
     * 40, 40, 10, 5 evicts the 50 and the older 40.
     */
    private Map<String, CacheEntry> collectEvictable() {
        Map< String,CacheEntry > deleteMap = new HashMap< String,CacheEntry >();
        List<CacheEntry> leftList = new ArrayList<CacheEntry>();

        Iterator<Entry<String, CacheEntry>> iterator = entries.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, CacheEntry> entry = iterator.next();
            if (entry.getValue().isExpired()) {
                deleteMap.put(entry.getKey(), entry.getValue());
                iterator.remove();
            } else {
                leftList.add(entry.getValue());
            }
        }

        int max = SdkContext.getSettings().getMaxCacheCount();
        // Computed after expired entries are removed, so evictCount never exceeds the size of
        // leftList.
        int evictCount = entries.size() - max;

        if (evictCount > 0) {
            // 按大小降序，大小相同时按修改时间升序
            Collections.sort(leftList, new Comparator< CacheEntry>() {

                @Override
                public int compare(CacheEntry lhs, CacheEntry rhs) {
                    // Only whether delta is zero is used here, to detect equal sizes.
                    long delta = lhs.getSizeBytes() - rhs.getSizeBytes();
                    if (delta == 0) {
                        String dirPath = VideoCacheManager.getCacheDirPrefix();
                        return Long.compare(lhs.getLastModified(dirPath), rhs.getLastModified(dirPath));
                    }
                    return Long.compare(rhs.getSizeBytes(), lhs.getSizeBytes());
                }
            });
            for (int i = 0; i < evictCount; i++) {
                CacheEntry remove = leftList.get(i);
                entries.remove(remove.getFileName());
                deleteMap.put(remove.getFileName(), remove);
            }
        }

        return deleteMap;
    }

    /**
     * Success and failure both release the file name, so a later update can retry a failed
     * download.
     */
    private void downloadFile(final String url, String dirPath, final String fileName) {
        ResourceDownloader resourceDownloader = getDownloader().newHandler();
        // 设置请求 url
        resourceDownloader.setUrl(url);
        // 设置文件存储目录
        resourceDownloader.setFilePaths(dirPath, fileName);
        // 设置监听器并开始下载
        resourceDownloader.load(new LoadCallback() {

            @Override
            public void onResponse(BaseRequest request, CacheResponse response) {
                PreloadCacheManager.this.finishDownload(fileName);
            }

            @Override
            public void onFailure(BaseRequest request, IOException ioexception) {
                LogUtils.warn(StringDecoder.decode(new byte[]{},83),
                        new StringBuilder(StringDecoder.decode(new byte[]{},194))
                        .append(url)
                        .append(StringDecoder.decode(new byte[]{},140))
                        .append(ioexception).toString());
                PreloadCacheManager.this.finishDownload(fileName);
            }
        });
    }

    /**
     * The set is changed only while holding the lock that also guards downloadMissing.
     */
    private void finishDownload(String key) {
        try {
            lock.lock();
            downloadingFiles.remove(key);
        } finally {
            lock.unlock();
        }
    }

}
