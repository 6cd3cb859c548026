/*
 * Keeps an on-disk cache of zipped ad resources and serves their unpacked files to a WebView.
 * preloadResources first deletes cached subdirectories whose ad id matches no listed resource,
 * then for each resource either keeps a subdirectory holding the same version hash or downloads
 * the first resource's key URL and unzips it on a pooled task into a subdirectory named by the
 * cache key. The synchronized downloadingUrls set is shared between the calling thread and the
 * download callbacks so one key is fetched once at a time. interceptRequest maps request paths
 * onto those subdirectories, counts hits and misses per path, and refreshes the served directory's
 * timestamp so clearExpiredCache, which deletes entries seven days old or more, spares it.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import app.codec.strings.text.decode.TextDecoder;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.bytedance.sdk.component.host.CacheResponse;
import com.bytedance.sdk.component.net.callback.LoadCallback;
import com.bytedance.sdk.component.net.request2.BaseRequest;
import com.bytedance.sdk.component.net.request2.ResourceDownloader;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.ZipUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirs;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.network.NetworkClient;
import com.bytedance.sdk.openadsdk.core.settings.ResourceCache;
import com.strings.codec.util.StringDecoder;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Lazily created singleton; its only state is the cached directory path and the set of keys being
 * downloaded.
 */
public class AdInfo2 {



    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile AdInfo2 instance;
    /**
     * Written by preloadResource on the caller's thread and cleared inside the download callbacks,
     * hence the synchronized wrapper.
     */
    private final Set<String> downloadingUrls = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Filled by getCacheDir; it stays empty if building the directory threw, so the next call
     * tries again.
     */
    private String cacheDirPath;

    /**
     * Moves the modification time to now so the age check in clearExpiredCache counts the file as
     * fresh; every error is swallowed.
     */
    private void touchFile(File file) {
        try {
            if (file.exists()) {
                long currentTimeMillis = System.currentTimeMillis();
                // 更新修改时间失败时，尝试通过重命名刷新
                if (!file.setLastModified(currentTimeMillis)) {
                    file.renameTo(file);
                    // Only logs when the timestamp is still behind; nothing else reacts to the
                    // failure.
                    if (file.lastModified() < currentTimeMillis) {
                        LogUtils.info(TextDecoder.decode(new byte[]{}, 24), (new StringBuilder(TextDecoder.decode(new byte[]{}, 113))).append((new Date(file.lastModified()))).append(TextDecoder.decode(new byte[]{}, 136)).append(file.getAbsolutePath()).toString());
                    }
                }
            }
        } catch (Throwable ignored) {
        }

    }

    /**
     * The unsynchronized first check keeps later calls lock-free; the second check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static AdInfo2 getInstance() {
        if (instance == null) {
            synchronized(AdInfo2.class) {
                if (instance == null) {
                    instance = new AdInfo2();
                }
            }
        }

        return instance;
    }

    /**
     * Resolves a fixed subdirectory of the plugin files directory, creating it when missing, and
     * memoizes its absolute path; returns null when resolution throws.
     */
    private String getCacheDir() {
        if (TextUtils.isEmpty(cacheDirPath)) {
            try {
                File file = new File(PluginDirs.getFilesDir(SdkContext.getContext()), TextDecoder.decode(new byte[]{}, 6));
                if (!file.exists()) {
                    file.mkdirs();
                }
                cacheDirPath = file.getAbsolutePath();
            } catch (Throwable e) {
                LogUtils.warn(StringDecoder.decode(new byte[]{}, 77), (TextDecoder.decode(new byte[]{}, 148)).concat(String.valueOf(e)));
            }
        }
        return cacheDirPath;
    }

    /**
     * Linear scan of the global ResourceCache items returning the first whose ad id equals adId,
     * or null when the list is empty or nothing matches.
     */
    public static ResourceCache.AdResource findResourceByName(String adId) {
        if (ResourceCache.getItems().isEmpty()) {
            return null;
        } else {
            Iterator itr = ResourceCache.getItems().iterator();

            while (itr.hasNext()) {
                ResourceCache.AdResource item = (ResourceCache.AdResource)itr.next();
                if (item.getAdId().equals(adId)) {
                    return item;
                }
            }

            return null;
        }
    }

    /**
     * Stale directories must go before the per-resource pass, otherwise directories of dropped ads
     * would linger; downloads run asynchronously, so this returns before any finish.
     */
    public void preloadResources(List<ResourceCache.AdResource> resources, ResourceCache.ResourceListener listener) {
        this.removeStaleDirs(resources, listener);
        Iterator itr = resources.iterator();

        while(itr.hasNext()) {
            ResourceCache.AdResource resource = (ResourceCache.AdResource)itr.next();
            this.preloadResource(resource, listener);
        }

    }

    private void preloadResource(ResourceCache.AdResource resource, ResourceCache.ResourceListener listener) {
        ResourceCache.Resource firstItem = resource.getFirstResource();
        String key = resource.getFirstResource().getKey();
        // A key already in flight is skipped; it leaves the set again in either download callback.
        if (this.downloadingUrls.contains(key)) {
            return;
        }

        File dir = new File(this.getCacheDir());
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                File[] entries = files;
                int count = files.length;

                for(int i = 0; i < count; ++i) {
                    File child = entries[i];
                    if (child.isDirectory()) {
                        String name = child.getName();
                        // Directory names carry the ad id before a marker and the version hash
                        // after one, so a name like "A<marker>H" yields ad id "A" and version "H".
                        String adId = name.substring(0, name.indexOf(StringDecoder.decode(new byte[]{}, 132)));
                        String version = name.substring(name.indexOf(TextDecoder.decode(new byte[]{}, 134)) + 1);
                        if (adId.equals(resource.getAdId())) {
                            // 已缓存相同版本，无需下载
                            if (version.equals(CodecUtils.hash(firstItem.getVersion()))) {
                                return;
                            }

                            // A directory for the same ad but another version is deleted and
                            // reported, and the scan continues, so every outdated copy of that ad
                            // is removed before the new download starts.
                            FileUtils.delete(child);
                            if (listener != null) {
                                listener.onItemRemoved(findResourceByName(resource.getAdId()));
                            }
                        }
                    }
                }
            }
        }

        // Marked before the download begins so a second preload of the same key during the
        // transfer returns early.
        this.downloadingUrls.add(key);
        // The archive lands at the cache root under the hash of its URL, not inside a
        // subdirectory, so the directory-only scans here and in removeStaleDirs pass over it.
        String fileName = CodecUtils.hash(key);
        File target = new File(this.getCacheDir(), fileName);
        ResourceDownloader downloader = NetworkClient.getInstance().getClient().newHandler();
        downloader.setUrl(key);
        downloader.setFilePaths(target.getParent(), target.getName());
        downloader.load(new LoadCallback() {
            @Override
            public void onResponse(BaseRequest r, CacheResponse response) {
                // Cleared first so a later preload can retry even if unzipping fails.
                AdInfo2.this.downloadingUrls.remove(key);
                if (response.isSuccess() && response.getFile() != null && response.getFile().exists()) {
                    // Unzipping runs on the task pool rather than inside the network callback; 5
                    // is passed through to the executor.
                    TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 77)) {
                        @Override
                        public void run() {
                            try {
                                String path = response.getFile().getAbsolutePath();
                                // getSubDirPath creates the target directory if needed; the
                                // listener hears onItemAdded only when unzip returns without
                                // throwing.
                                ZipUtils.unzip(path, AdInfo2.this.getSubDirPath(resource.getCacheKey()));
                                if (listener != null) {
                                    listener.onItemAdded(resource);
                                }
                            } catch (Throwable e) {
                                LogUtils.error(StringDecoder.decode(new byte[]{}, 161), (StringDecoder.decode(new byte[]{}, 48)) + AdInfo2.this.getSubDirPath(resource.getCacheKey()), e);
                            }

                            try {
                                // The archive is removed whether or not extraction succeeded, so
                                // only unpacked directories remain.
                                response.getFile().delete();
                            } catch (Throwable ignored) {
                            }

                        }
                    }, 5);
                } else {
                    // An unsuccessful or file-less response is only logged; the listener is not
                    // called.
                    LogUtils.warn(TextDecoder.decode(new byte[]{}, 63), (TextDecoder.decode(new byte[]{}, 62)) + key);
                }
            }

            @Override
            public void onFailure(BaseRequest r, IOException e) {
                // Clearing the key here too means a failed download does not block future
                // attempts.
                AdInfo2.this.downloadingUrls.remove(key);
                LogUtils.warn(TextDecoder.decode(new byte[]{}, 180), (StringDecoder.decode(new byte[]{}, 210)) + key);
            }
        });
    }

    /**
     * Deletes every cached subdirectory whose ad-id prefix matches none of the given resources;
     * for example, with resources for ad "a" only, directories named "a<marker>…" stay and
     * "b<marker>…" is removed.
     */
    public void removeStaleDirs(List<ResourceCache.AdResource> resources, ResourceCache.ResourceListener listener) {
        File file = new File(this.getCacheDir());
        if (file.exists()) {
            // Only directories are examined, leaving archive files at the cache root to
            // clearExpiredCache.
            File[] dirs = file.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return file.isDirectory();
                }
            });
            if (dirs != null) {
                File[] entries = dirs;
                int count = dirs.length;

                for(int i = 0; i < count; ++i) {
                    File file1 = entries[i];
                    String filename = file1.getName().substring(0, file1.getName().indexOf(TextDecoder.decode(new byte[]{}, 146)));
                    boolean found = false;
                    Iterator itr = resources.iterator();

                    while(itr.hasNext()) {
                        ResourceCache.AdResource item = (ResourceCache.AdResource)itr.next();
                        if (item.getAdId().equals(filename)) {
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        FileUtils.delete(file1);
                        if (listener != null) {
                            // The removed item is looked up in the global cache, so the listener
                            // may receive null when that ad is no longer listed there.
                            listener.onItemRemoved(findResourceByName(filename));
                        }
                    }
                }
            }

        }
    }

    /**
     * Refreshes the directory's timestamp, then reports it to the SDK's file tracker, ignoring
     * tracker errors.
     */
    private void markUsed(File file) {
        this.touchFile(file);

        try {
            AdSdkManager.getInstance().getFileTracker().track(file);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns null when caching is disabled, the cache is empty, the URL is malformed or its path
     * is empty; otherwise a possibly empty list of items whose slot type occurs in the path, e.g.
     * path "/x/slotA/index.html" matches slot type "slotA".
     */
    public List<ResourceCache.AdResource> getMatchingResources(String url) {
        if (!ResourceCache.enabled) {
            return null;
        } else if (!ResourceCache.getItems().isEmpty()) {
            ArrayList result = new ArrayList();

            try {
                String path = (new URL(url)).getPath();
                if (path != null && !path.isEmpty()) {
                    Iterator itr = ResourceCache.getItems().iterator();

                    while(itr.hasNext()) {
                        ResourceCache.AdResource item = (ResourceCache.AdResource)itr.next();
                        if (path.contains(item.getSlotType())) {
                            result.add(item);
                        }
                    }

                    return result;
                }
            } catch (Exception ignored) {
            }

            return null;
        } else {
            return null;
        }
    }


    /**
     * Per-path hit and miss counters; atomic integers let concurrent intercepts increment them
     * without a lock.
     */
    public static class PathStats {
        private final String path;
        private final AtomicInteger hitCounter = new AtomicInteger(0);
        private final AtomicInteger missCounter = new AtomicInteger(0);

        public PathStats(String path) {
            this.path = path;
        }

        public int getMissCount() {
            return this.missCounter.get();
        }

        public String getPath3() {
            return this.path;
        }

        public int getHitCount() {
            return this.hitCounter.get();
        }

        public void recordMiss() {
            this.missCounter.incrementAndGet();
        }
        
        public void recordHit() {
            this.hitCounter.incrementAndGet();
        }
    }

    public WebResourceResponse interceptRequest(WebResourceResponse webResourceResponse, String url, List<ResourceCache.AdResource> resources, Map<String, PathStats> pathStatsMap) {

        try {
            URL u = new URL(url);
            String path = u.getPath();
            PathStats stats;
            // With a map, one PathStats per path is reused across requests; without one, the
            // counts go to a throwaway instance.
            if (pathStatsMap != null) {
                stats = pathStatsMap.get(path);
                if (stats == null) {
                    stats = new PathStats(path);
                    pathStatsMap.put(path, stats);
                }
            } else {
                stats = new PathStats(path);
            }

            // Default MIME type, replaced below when the resource's file list has an entry for the
            // served file name.
            String mimeType = StringDecoder.decode(new byte[]{}, 218);


                // 遍历所有缓存的资源项目
                Iterator itr = resources.iterator();

                while(itr.hasNext()) {
                    ResourceCache.AdResource item = (ResourceCache.AdResource) itr.next();
                    int start = path.indexOf(item.getSlotType());
                    // Everything from the slot type onward is kept and the slot type stripped, so
                    // path "/p/slotA/img/a.png" with slot "slotA" gives relative path
                    // "/img/a.png".
                    String tail = path.substring(start);
                    String relativePath = tail.replace(item.getSlotType(), "");

                    // 构造本地文件路径
                    File baseDir = new File(getSubDirPath(item.getCacheKey()));
                    File localFile = new File(baseDir, relativePath);
                    // Canonical comparison keeps the lookup inside the item's directory even when
                    // the relative path contains ".." segments.
                    if (isWithinDir(baseDir, localFile) && localFile.exists()) {
                        FileInputStream stream = new FileInputStream(localFile);
                        // Only a freshly built response counts as a hit; when the caller supplied
                        // one, just its data stream is replaced.
                        if (webResourceResponse == null) {
                            Iterator fileItr = item.getFirstResource().getFiles().iterator();

                            while(fileItr.hasNext()) {
                                ResourceCache.ResourceFile resourceFile = (ResourceCache.ResourceFile)fileItr.next();
                                // The value of getMd5 of the first listed entry whose getType
                                // equals the local file name becomes the MIME type.
                                if (TextUtils.equals(resourceFile.getType(), localFile.getName())) {
                                    mimeType = resourceFile.getMd5();
                                    break;
                                }
                            }

                            // WebResourceResponse takes MIME type, encoding and the data stream,
                            // in that order.
                            webResourceResponse = new WebResourceResponse(mimeType, StringDecoder.decode(new byte[]{}, 3), stream);
                            stats.recordHit();
                        } else {
                            webResourceResponse.setData(stream);
                        }

                        // The first item with a matching file wins; touching its directory keeps
                        // clearExpiredCache from removing content in use.
                        AdInfo2.this.markUsed(new File(getSubDirPath(item.getCacheKey())));
                        return webResourceResponse;
                    }
                }
                // 所有资源项都没有对应的本地文件
                stats.recordMiss();
                // Returns whatever response was passed in, possibly null, so the WebView falls
                // back to the network.
                return webResourceResponse;
        } catch (Exception ignored) {
        }

        // Reached after an exception such as a malformed URL; no hit or miss is recorded.
        return webResourceResponse;
    }


    public void clearExpiredCache(ResourceCache.ResourceListener resourceListener) {
        // 7 天
        long maxAge = 604800000L;

        // Each entry's age is compared with 604800000 ms, that is 7 × 24 × 3600 × 1000; an entry
        // touched 8 days ago has age 691200000 and is deleted.
        try {
            // Lists files as well as directories, so leftover archives at the cache root also
            // expire; a null listing ends the method through the catch.
            File[] versionDirs = (new File(this.getCacheDir())).listFiles();


            try {
                File[] dir = versionDirs;
                int timeDir = versionDirs.length;

                for(int i = 0; i < timeDir; ++i) {
                    File entry = dir[i];
                    // Despite its name this holds the entry's age, now minus its modification
                    // time.
                    long lastModified = System.currentTimeMillis() - entry.lastModified();
                    if (lastModified >= maxAge) {
                        try {
                            FileUtils.delete(entry);
                            String name = entry.getName();
                            // Parsed after deletion, so a name without the marker throws here and
                            // the listener is not told, though the entry is already gone.
                            String adId = name.substring(0, name.indexOf(StringDecoder.decode(new byte[]{}, 23)));
                            if (resourceListener != null) {
                                resourceListener.onItemRemoved(findResourceByName(adId));
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
            } catch (Throwable ignored) {

            }

        } catch (Throwable ignored) {
        }
    }



    /**
     * 根据资源项获取子目录路径（用于存储解压后的文件）
     *
     * @param cacheKey 子目录名
     * @return 完整的子目录路径
     */
    private static boolean isWithinDir(File dir, File file) {
        // Canonical paths resolve ".." and symbolic links; appending the separator stops base
        // "/cache/a" from accepting "/cache/ab/x", while "/cache/a" itself and "/cache/a/x" pass,
        // and an IOException means false.
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Creates the subdirectory on every call when missing, so lookups from interceptRequest can
     * leave empty directories behind; the absolute path is returned even if creation failed.
     */
    private String getSubDirPath(String cacheKey) {

        // 构造资源目录路径
        File file = new File(getCacheDir(), cacheKey);

        // 如果目录不存在则创建
        if (!file.exists()) {
            file.mkdirs();
        }

        // 返回绝对路径
        return file.getAbsolutePath();
    }

}
