/*
 * Keeps a process-wide, on-disk cache of template resources and reports whether it can be used.
 * initAsync runs a background task that reads the saved config file into the shared cachedConfig
 * and sets ready after checking the cached files. The same task then fetches the newest config
 * from settings and, when BaseCache.needsUpdate reports a newer version, stores that bundle. The
 * loading flag makes a call to loadResources return at once while a load is running. Once ready,
 * getResourceResponse serves a cached file to a WebView by matching the request URL against
 * resource names and verifying the file's MD5 digest.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.resource;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.app.strings.util.StringDecoder;
import com.bytedance.sdk.component.adexpress.cache.BaseCache;
import com.bytedance.sdk.component.adexpress.cache.CacheRoot;
import com.bytedance.sdk.component.adexpress.template.model.TemplateBundle;
import com.bytedance.sdk.component.adexpress.update.TemplateUpdateNotifier;
import com.bytedance.sdk.component.adexpress.util.WebResourceTypes;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.HandlerProvider;
import com.bytedance.sdk.openadsdk.core.SettingsManager;
import com.bytedance.sdk.openadsdk.core.ugeno.model.TemplateData;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public class ResourceCache extends BaseCache {

    /**
     * Static and created lazily by getCacheDir; once set, the same directory is reused for the
     * life of the process.
     */
    private static volatile File cacheDir;
    private static volatile ResourceCache instance;
    /**
     * Shared by every instance; null means no config has been read yet or the cache was cleared.
     */
    private static AtomicReference<TemplateData> cachedConfig = new AtomicReference<>(null);
    /**
     * Set while loadResources runs so a second call returns at once; it is cleared on each normal
     * exit path.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    private AtomicBoolean ready = new AtomicBoolean(false);

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static ResourceCache getInstance() {
        if (instance == null) {
            synchronized (ResourceCache.class) {
                if (instance == null) {
                    instance = new ResourceCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns early when a config is already held, so a config kept in memory is never replaced by
     * the file copy. Otherwise the whole file is read into a buffer sized by its length, decoded
     * with a named charset and parsed as JSON into TemplateData; any failure is logged and
     * cachedConfig is left unchanged.
     */
    private void readConfigFile() {
        FileInputStream fileInputStream = null;
        try {
            if (cachedConfig.get() != null) {
                return;
            }
            File cacheDir = getCacheDir();
            String configFileName = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 241);
            File configFile = new File(cacheDir, configFileName);
            Long length = configFile.length();
            // File.length returns 0 for a missing file, so the length test also covers that case.
            if (length <= 0 || !configFile.exists() || !configFile.isFile()) {
                return;
            }
            byte[] buff = new byte[length.intValue()];
            fileInputStream = new FileInputStream(configFile);
            fileInputStream.read(buff);
            String content = new String(buff, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 156));
            JSONObject jsonObject = new JSONObject(content);
            TemplateData templateData = TemplateData.parseJson(jsonObject);
            cachedConfig.set(templateData);
        } catch (Throwable e) {
            LogUtils.error(StringDecoder.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 63), e);
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                LogUtils.printStackTrace(e);
            }
        }
    }

    /**
     * 预加载配置
     */
    public static void preloadConfig(ResourceCache manager) {
        manager.readConfigFile();
    }

    public void clearCache() {
        // The bundle is deleted using the current config before the reference is dropped; after
        // set(null) there would be nothing left to describe what to delete.
        BaseCache.deleteBundle(getCacheDir(), cachedConfig.get(), StringDecoder.decode(new byte[]{}, 151));
        cachedConfig.set(null);
    }

    /**
     * @return 资源是否缓存准备就绪
     */
    public boolean isReady() {
        return ready != null && ready.get();
    }

    public void initAsync() {
        // The order matters: the saved config must be loaded before readiness is checked, and
        // readiness is set before a possibly slow download begins. Any exception is swallowed.
        TaskExecutor.execute(new NamedRunnable(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 82)) {
            @Override
            public void run() {
                try {
                    preloadConfig(ResourceCache.this);
                    refreshReadyState();
                    loadResources();
                } catch (Throwable ignored) {
                }
            }
        });
    }

    /**
     * 开始加载 动态资源
     */
    public void loadResources() {
        try {
            if (loading.get()) {
                return;
            }
            loading.set(true);
            // A config that fails isValid ends the load without touching the cache.
            TemplateData newConfig = new TemplateData(SettingsManager.getInstance().getTemplateConfig(2));
            TemplateData oldConfig = cachedConfig.get();
            if (!newConfig.isValid()) {
                loading.set(false);
                return;
            }

            // When needsUpdate says the held config needs no update for this version, nothing is
            // downloaded.
            if (!BaseCache.needsUpdate(oldConfig, newConfig.getVersion())) {
                loading.set(false);
                return;
            }

            // Listeners are notified on the handler's thread before the resources are compared,
            // whether or not the download later succeeds.
            HandlerProvider.getHandler().post(() -> {
                TemplateUpdateNotifier.getInstance().notifyUpdate();
            });

            // A null list means the comparison failed. The new config is stored and written only
            // when the list is non-null and checkResources accepts the new resource list; the list
            // is then passed to processResources.
            List<TemplateBundle.ResourceItem> deleteResources = diffResources(newConfig, oldConfig);
            boolean isSuc = deleteResources != null;
            if (deleteResources == null) {
                loading.set(false);
            }
            if (isSuc && checkResources(newConfig.getResources())) {
                // Must come before writeBundle, which reads the config back through
                // cachedConfig.get().
                cachedConfig.set(newConfig);
                BaseCache.writeBundle(getCacheDir(), cachedConfig.get(), StringDecoder.decode(new byte[]{}, 236));
                processResources(deleteResources);
            }

            // 重新读取准备就绪的状态
            refreshReadyState();
            loading.set(false);
        } catch (Throwable e) {
        }
    }

    /**
     * With no valid config, ready keeps its old value; if the cached files fail the check, the
     * cache is cleared and ready becomes false.
     */
    public void refreshReadyState() {
        TemplateData resConfig = cachedConfig.get();
        if (resConfig != null && resConfig.isValid()) {
            boolean ready = checkResources(resConfig.getResources());
            if (!ready) {
                clearCache();
            }
            this.ready.set(ready);
        }
    }

    public void deleteCacheDirectory() {
        try {
            // 清空现有数据
            clearCache();

            File cacheDir = getCacheDir();
            // When the cache directory has a parent, the whole parent is deleted, which removes
            // more than this cache's own folder.
            if (cacheDir != null && cacheDir.exists()) {
                if (cacheDir.getParentFile() != null) {
                    FileUtils.delete(cacheDir.getParentFile());
                } else {
                    FileUtils.delete(cacheDir);
                }
            }
        } catch (Throwable e) {
            LogUtils.printStackTrace(e);
        }
    }

    @Override
    public File getCacheDir() {
        // The path is root, then group folder, then target folder, created with mkdirs. On failure
        // the error is logged and null is returned, and the next call tries again.
        if (cacheDir == null) {
            try {
                File baseCacheDir = CacheRoot.getRootDir();
                File groupDir = new File(baseCacheDir, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 156));
                File targetDir = new File(groupDir, StringDecoder.decode(new byte[]{}, 2));
                targetDir.mkdirs();
                cacheDir = targetDir;
            } catch (Throwable e) {
                LogUtils.error(StringDecoder.decode(new byte[]{}, 239), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 216), e);
            }
        }
        return cacheDir;
    }

    /**
     * Returns a file only when the cache is ready and a resource with exactly this name exists.
     */
    private File findResourceFile(String name) {
        if (isReady()) {
            TemplateData cacheConfig = cachedConfig.get();
            if (cacheConfig == null) {
                return null;
            }
            List<TemplateBundle.ResourceItem> resources = cacheConfig.getResources();
            for (TemplateBundle.ResourceItem resource : resources) {
                if (resource.getName() != null && resource.getName().equals(name)) {
                    // Files are stored under the MD5 of the resource name, and getPath holds the
                    // expected MD5 of the content. For example, the resource "a.js" is stored as
                    // md5("a.js") and served only if that file's digest equals its path value;
                    // otherwise the method returns null.
                    String fileName = CodecUtils.md5(resource.getName());
                    File resFile = new File(getCacheDir(), fileName);
                    String md5 = CodecUtils.fileMd5(resFile);
                    if (resource.getPath() == null || !resource.getPath().equals(md5)) {
                        return null;
                    }
                    return resFile;
                }
            }
        }
        return null;
    }

    /**
     * 根据名称获取本地缓存的静态资源
     *
     * @return 缓存资源的响应，没有可用资源时返回 null
     */
    public WebResourceResponse getResourceResponse(WebView webView, WebResourceTypes.Type resourceType, String url) {
        // Returns null for an empty URL, an unsupported type, a resource with no verified file, or
        // any thrown error, which is logged. The URL itself is used as the resource name.
        WebResourceResponse response = null;
        try {
            if (TextUtils.isEmpty(url)) {
                return null;
            }

            if (resourceType == WebResourceTypes.Type.UNSUPPORTED) {
                return null;
            }

            File res = findResourceFile(url);
            if (res == null) {
                return null;
            }

            // The MIME type comes from resourceType and the encoding from a fixed string; the open
            // stream is handed to the WebView, which reads it.
            response = new WebResourceResponse(
                    resourceType.getType(),
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 171),
                    new FileInputStream(res)
            );
        } catch (Throwable e) {
            LogUtils.error(StringDecoder.decode(new byte[]{}, 90), StringDecoder.decode(new byte[]{}, 247), e);
        }

        return response;
    }
}
