/*
 * Holds the single in-memory TemplateBundle shared by the cache classes and moves it to and from a
 * JSON file in TemplateCacheManager's cache directory. loadFromFile reads the whole file and
 * parses it with TemplateBundle.fromJsonObject. It keeps the result only when parsing yields a
 * valid bundle. saveToFile and deleteCache pass the current bundle to BaseCache for the file work.
 */
package com.bytedance.sdk.component.adexpress.cache;

import app.codec.Base64DecoderKt;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.adexpress.template.model.TemplateBundle;
import com.bytedance.sdk.component.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class TemplateFileStore {
    /**
     * Null until a load or set succeeds, and again after deleteCache.
     */
    private static TemplateBundle cachedTemplate;

    /**
     * 持久化到本地文件
     */
    public static void saveToFile() {
        BaseCache.writeBundle(TemplateCacheManager.getDefaultCacheDir(), getCachedTemplate(), StringDecoder.decode(new byte[]{}, 252));
    }

    /**
     * 删除本地缓存文件与内存数据
     */
    public static void deleteCache() {
        BaseCache.deleteBundle(TemplateCacheManager.getDefaultCacheDir(), getCachedTemplate(), StringDecoder.decode(new byte[]{}, 112));
        // Cleared only after deleteBundle has received the current bundle.
        cachedTemplate = null;
    }

    /**
     * 获取内存中的模板对象（线程安全）
     */
    public static synchronized TemplateBundle getCachedTemplate() {
        return cachedTemplate;
    }

    /**
     * 从本地文件加载模板到内存
     */
    public static void loadFromFile() {
        InputStream is = null;
        try {
            File cacheDir = TemplateCacheManager.getDefaultCacheDir();
            File cache = new File(cacheDir, StringDecoder.decode(new byte[]{}, 78));
            // File.length returns 0 for a missing file, so a missing or empty file returns early
            // without opening a stream.
            Long length = cache.length();
            if (length <= 0 || !cache.exists() || !cache.isFile()) {
                return;
            }
            // The buffer is sized to the whole file so the content is read and decoded in one
            // piece.
            byte[] byteData = new byte[length.intValue()];
            is = new FileInputStream(cache);
            is.read(byteData);
            String content = new String(byteData, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57));

            JSONObject jsonObj = new JSONObject(content);
            TemplateBundle bundle = TemplateBundle.fromJsonObject(jsonObj);
            // fromJsonObject returns null for an invalid bundle, and then any earlier in-memory
            // bundle is kept.
            if (bundle != null) {
                cachedTemplate = bundle;
            }
        } catch (Throwable e) {
            // Any read or parse failure is logged, leaving cachedTemplate unchanged; the stream is
            // still closed in finally.
            LogUtils.error(StringDecoder.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 250), e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 判断是否允许更新
     */
    public static boolean canUpdate(TemplateBundle remote) {
        // Compares the current in-memory bundle with the remote one through
        // BaseCache.shouldUpdate.
        return BaseCache.shouldUpdate(getCachedTemplate(), remote);
    }

    /**
     * 设置新的缓存模板（带空检查）
     */
    public static synchronized void setCachedTemplate(TemplateBundle bundle) {
        // Null or invalid input is ignored, so this setter never replaces the cache with a bundle
        // failing isValid.
        if (bundle == null || !bundle.isValid()) return;
        cachedTemplate = bundle;
    }

    public static boolean hasTemplate(String templateId) {
        return BaseCache.matchesTemplate(getCachedTemplate(), templateId);
    }
}
