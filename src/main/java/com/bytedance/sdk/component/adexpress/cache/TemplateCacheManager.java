/*
 * Keeps a locally cached template bundle in step with the bundle that the template provider
 * supplies. A lazily created singleton schedules a background task. That task loads the saved
 * bundle from disk, clears the ready flag so doSync may proceed, checks the cache and runs a first
 * sync. doSync compares the provider's bundle with the in-memory bundle held by TemplateFileStore.
 * When the comparisons report changes, it stores and persists the new bundle and hands the
 * collected items to processResources. The running flag stops an overlapping sync, and callback
 * calls that arrive during one are counted in pendingSyncCount, which flushIfStale consumes.
 */
package com.bytedance.sdk.component.adexpress.cache;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.adexpress.template.manager.TemplateManager;
import com.bytedance.sdk.component.adexpress.template.model.TemplateBundle;
import com.bytedance.sdk.component.adexpress.util.TaskScheduler;
import com.bytedance.sdk.component.adexpress.webviewpool.WebViewPool;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.utils.ContextUtils;
import com.bytedance.sdk.component.utils.LogUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class TemplateCacheManager extends BaseCache {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile TemplateCacheManager instance;

    /**
     * Resolved once by getDefaultCacheDir and then reused; it stays null if resolving throws, so a
     * later call tries again.
     */
    private static File cacheDir;
    /**
     * While true, doSync returns at once. It starts true, and the init task sets it false only
     * after loadFromFile, so no sync compares against an unloaded disk cache.
     */
    private AtomicBoolean ready = new AtomicBoolean(true);
    /**
     * True for the length of one sync, so a call arriving in the middle returns early instead of
     * running a second pass.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Result of the last checkCache on a valid bundle; an absent or invalid bundle leaves the
     * previous value.
     */
    private boolean succeeded = false;
    private AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Number of callback-triggered syncs skipped because another sync was running.
     */
    private AtomicInteger pendingSyncCount = new AtomicInteger(0);
    /**
     * Wall-clock millis of the last sync that finished or was declined by canUpdate; it starts at
     * 0.
     */
    private AtomicLong lastSyncTime = new AtomicLong();

    private TemplateCacheManager() {
     // The first getInstance call therefore starts the background load; the constructor itself
     // does no disk work.
     scheduleInit();
    }

    private void scheduleInit() {
        TaskScheduler.execute(new NamedRunnable(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 211)) {
            @Override
            public void run() {
                // Loading comes before ready is cleared, so checkCache and syncTemplates see the
                // bundle restored from disk.
                TemplateFileStore.loadFromFile();
                ready.set(false);
                checkCache();
                syncTemplates();
                // The post is made only when a provider exists and its context is usable; the
                // posted task reads the provider again on the handler's thread.
                if (TemplateManager.getInstance().getProvider() != null &&
                        ContextUtils.isUsable(TemplateManager.getInstance().getProvider().getContext())) {
                    TemplateManager.getInstance().getProvider().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (TemplateManager.getInstance().getProvider() != null) {
                                TemplateManager.getInstance();
                            }
                        }
                    });
                }
            }
        }, 10);
    }

    public static TemplateCacheManager getInstance() {
        // Double-checked locking: the unsynchronized check avoids locking once the instance
        // exists, and the inner check stops two threads from both constructing it.
        if (instance == null) {
            synchronized (TemplateCacheManager.class) {
                if (instance == null) {
                    instance = new TemplateCacheManager();
                }
            }
        }
        return instance;
    }

    public static File getDefaultCacheDir() {
        // Built as root, then two nested folders; the result of mkdirs is not checked, so the
        // directory is cached even if creation failed.
        if (cacheDir == null) {
            try {
                File root = CacheRoot.getRootDir();
                File dir = new File(root, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 249));
                dir = new File(dir, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 135));
                dir.mkdirs();

                cacheDir = dir;
            } catch (Throwable e) {
                // On failure the error is logged and cacheDir stays null, which is what this call
                // returns.
                LogUtils.error(
                        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147),
                        StringDecoder.decode(new byte[]{}, 23),
                        e
                );
            }
        }
        return cacheDir;
    }

    private void flushIfStale() {
        // getAndSet(0) empties the counter even when the time test fails. Example: count 2 with
        // the last sync 300000 ms ago gives a reset and no sync; with 660000 ms (> 600000) a sync
        // runs. That sync passes false, so it cannot raise the counter again.
        if (pendingSyncCount.getAndSet(0) > 0 && System.currentTimeMillis() - lastSyncTime.get() > 600000L) {
            syncTemplates();
        }
    }

    /**
     * 获取当前缓存模板
     */
    public TemplateBundle getTemplate() {
        // May return null before loadFromFile has run or after deleteCache.
        return TemplateFileStore.getCachedTemplate();
    }

    /**
     * Acts only on a valid bundle: when hasPendingResources is false, the file and the in-memory
     * bundle are deleted, and succeeded records the outcome.
     */
    public void checkCache() {
        TemplateBundle bundle = TemplateFileStore.getCachedTemplate();
        if (bundle != null && bundle.isValid()) {
            boolean localBundleValid = hasPendingResources(bundle);
            if (!localBundleValid) {
                TemplateFileStore.deleteCache();
            }
            succeeded = localBundleValid;
        }
    }

    public boolean isSucceeded() {
        return succeeded;
    }

    /**
     * Passes false, so a call made while a sync runs is dropped rather than counted.
     */
    public void syncTemplates() {
        doSync(false);
    }

    /**
     * Null gives false; otherwise the three checks run in order and stop at the first true one.
     * Sub-bundles and resources are never null here, since the map is initialized and getResources
     * creates the list.
     */
    public boolean hasPendingResources(TemplateBundle bundle) {
        if (bundle == null) return false;

        return checkSubBundles(bundle.getSubBundles()) || checkMeta(bundle.getMeta()) || checkResources(bundle.getResources());
    }

    /**
     * 获取缓存目录
     */
    @Override
    public File getCacheDir() {
        return getDefaultCacheDir();
    }

    /**
     * 执行同步逻辑
     */
    public void doSync(final boolean fromCallback) {
        // Returns until the init task has loaded the disk cache.
        if (ready.get()) {
            return;
        }
        try {
            // A call during a sync returns without work; only callback calls add to
            // pendingSyncCount for flushIfStale.
            if (running.get()) {
                if (fromCallback) {
                    pendingSyncCount.getAndIncrement();
                }
                return;
            }
            running.set(true);
            TemplateBundle cloudBundle = TemplateManager.getInstance().getProvider().getTemplateBundle();
            TemplateBundle cachedBundle = TemplateFileStore.getCachedTemplate();
            if (cloudBundle != null && cloudBundle.isValid()) {
                // A bundle that the store declines still counts as a finished sync, so
                // lastSyncTime is updated.
                if (!TemplateFileStore.canUpdate(cloudBundle)) {
                    running.set(false);
                    lastSyncTime.set(System.currentTimeMillis());
                    return;
                }
                if (TemplateManager.getInstance().getProvider() != null) {
                    // The web view pool is cleared on the provider's handler thread before the
                    // cached template is replaced.
                    TemplateManager.getInstance().getProvider().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            WebViewPool.getInstance().clearAll();
                        }
                    });
                }
                // The in-memory bundle switches to the cloud one here, while cachedBundle still
                // holds the old one for the diffs below.
                TemplateFileStore.setCachedTemplate(cloudBundle);
                // True only when the meta has a non-empty type that checkMetaType accepts.
                boolean templateUpdated = cloudBundle.getMeta() != null && !TextUtils.isEmpty(cloudBundle.getMeta().getType()) && checkMetaType(cloudBundle.getMeta().getType());
                boolean subBundlesUpdated;
                List downloadedUrls = null;
                // With sub-bundles, a non-null diff list means they changed; without any, the
                // result follows templateUpdated.
                if (cloudBundle.getSubBundles().size() != 0) {
                    downloadedUrls = diffSubBundles(cloudBundle, cachedBundle);
                    subBundlesUpdated = downloadedUrls != null;
                } else {
                    subBundlesUpdated = templateUpdated;
                }
                boolean resourcesUpdated = subBundlesUpdated;
                // When the meta check fails, the resource diff decides. Its list is appended to
                // the sub-bundle list, or replaces it when either list is null. Example: 2
                // sub-bundle items plus 3 resources gives 5; a null resource list makes
                // resourcesUpdated false.
                if (!templateUpdated) {
                    List<TemplateBundle.ResourceItem> cloudResources = diffResources(cloudBundle, cachedBundle);
                    if (downloadedUrls != null && cloudResources != null) {
                        downloadedUrls.addAll(cloudResources);
                    } else {
                        downloadedUrls = cloudResources;
                    }
                    resourcesUpdated = cloudResources != null;
                    if (cloudResources == null) {
                        running.set(false);
                    }
                }
                boolean finalResourcesUpdated = resourcesUpdated;
                // Persisting and processing happen only when something changed and
                // hasPendingResources accepts the new bundle.
                if (finalResourcesUpdated && hasPendingResources(cloudBundle)) {
                    TemplateFileStore.setCachedTemplate(cloudBundle);
                    TemplateFileStore.saveToFile();
                    processResources(downloadedUrls);
                }

                // Re-checks the now-current bundle, which may delete it and update succeeded.
                checkCache();
                running.set(false);
                lastSyncTime.set(System.currentTimeMillis());
                flushIfStale();
                return;
            }
            // Reached when the cloud bundle is null or invalid: code 109 is reported, and
            // lastSyncTime is left unchanged.
            running.set(false);
            reportCode(109);
        } catch (Throwable ignored) {
        }
    }
}
