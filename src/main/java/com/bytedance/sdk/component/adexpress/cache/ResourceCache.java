/*
 * Static helpers over the template cache that serve local files to a WebView. They expose
 * TemplateCacheManager's sync state and current TemplateBundle, forward saves to CacheManager, and
 * refresh entries' update times so that CacheManager's trimming treats used entries as recent.
 * getWebResource looks a name up in a fixed order: the sub-bundle named by the key, then the page
 * files listed in the bundle's meta params, then the top-level resources. Resource files must
 * match their recorded checksum before they are used. The result records which lookup matched, or
 * that the name is not declared.
 */
package com.bytedance.sdk.component.adexpress.cache;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebResourceResponse;

import com.text.codec.decode.StringDecoder;
import com.bytedance.sdk.component.adexpress.util.WebResourceTypes;
import com.bytedance.sdk.component.adexpress.util.TaskScheduler;
import com.bytedance.sdk.component.adexpress.template.model.TemplateBundle;
import com.bytedance.sdk.component.adexpress.template.model.TemplateInfo;
import com.bytedance.sdk.component.adexpress.template.model.TemplateRequest;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.component.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResourceCache {

    /**
     * Held around the asynchronous write-back in saveEntryAsync.
     */
    public static Object LOCK = new Object();

    /**
     * 是否可用：缓存同步成功
     *
     */
    public static boolean isEnabled() {
        // True only after TemplateCacheManager reports a successful sync. The resource lookups
        // below return null or false until then.
        return TemplateCacheManager.getInstance().isSucceeded();
    }

    /**
     * 获取缓存的版本号
     *
     */
    public static String getCacheVersion() {
        return TemplateCache.getTableName();
    }

    /**
     * 获取缓存的信息
     *
     */
    public static TemplateBundle getTemplateInfo() {
        return TemplateCacheManager.getInstance().getTemplate();
    }

    /**
     * 清除缓存文件
     *
     */
    public static void clearCacheDir() {
        // When the default cache directory has a parent, the whole parent directory is deleted,
        // not just cacheDir. All errors are ignored.
        try {
            TemplateFileStore.deleteCache();
            File cacheDir = TemplateCacheManager.getDefaultCacheDir();
            if (cacheDir != null && cacheDir.exists()) {
                if (cacheDir.getParentFile() != null) {
                    FileUtils.delete(
                            cacheDir.getParentFile());
                } else {
                    FileUtils.delete(cacheDir);
                }
            }
        } catch (Throwable tr) {
            //ignore
        }
    }

    /**
     * 刷新: 更新缓存使用时间
     */
    public static void refreshEntries(Set<TemplateInfo> entries) {
        touchEntries(entries);
    }

    /**
     * 未指定子模板时的默认结果
     *
     */
    @Deprecated
    private static String getDefaultHtml() {
        TemplateBundle templateInfo = getTemplateInfo();
        if (templateInfo == null) {
            return null;
        }
        return templateInfo.getUrl();
    }

    /**
     * json存在性判断: 是否存在，是否非空
     *
     */
    public static boolean hasNonEmptyData(JSONObject json) {
        // With org.json, a key holding JSON null yields JSONObject.NULL, whose string form "null"
        // is non-empty, so that case returns true.
        if (json == null) {
            return false;
        }
        Object data = json.opt(StringDecoder.decodeAndDecrypt(new byte[]{},
                24));
        return null != data && !TextUtils.isEmpty(data.toString());
    }

    /**
     * json存在性判断: 是否存在，是否非空
     *
     */
    public static boolean hasNonEmptyString(JSONObject json) {
        if (json == null) {
            return false;
        }
        Object str = json.opt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 104));
        return null != str && !TextUtils.isEmpty(str.toString());
    }


    /**
     * 页面文件检索（模板目录中的文件，不包含资源文件）
     *
     */
    private static File findPageFile(String path) {
        // Meta params pair a file name (first) with a path (second). The first pair whose path
        // equals the argument wins, and the file's existence is not checked.
        TemplateBundle templateInfo = getTemplateInfo();
        if (templateInfo == null) {
            return null;
        }
        TemplateBundle.BundleMeta metaInfo = templateInfo.getMeta();
        if (null == metaInfo) {
            return null;//找不到meta元数据
        }

        File pageFile = null;
        List<Pair<String, String>> paramList = metaInfo.getParams();

        if (null != paramList && paramList.size() > 0) {//找到元数据
            for (Pair<String, String> param : paramList) {
                if (null != param.second && param.second.equals(path)) {
                    pageFile = new File(
                            TemplateCacheManager.getDefaultCacheDir(), param.first);
                    break;
                }
            }
        }

        return pageFile;
    }

    /**
     * 资源文件检索(资源文件不属于模板内容)
     *
     */
    private static File getResourceFile(String path) {
        File resourceFile = null;
        // The loop stops at the first resource with a matching name. If its recorded path value
        // differs from the local file's checksum, the result is null even if a later item would
        // match.
        if (isEnabled()) {
            List<TemplateBundle.ResourceItem> resourceList = getTemplateInfo().getResources();
            for (TemplateBundle.ResourceItem resourceItem : resourceList) {
                if (resourceItem.getName() != null && resourceItem.getName().equals(path)) {
                    String fileName = CodecUtils.toFileName(resourceItem.getName());
                    File localFile = new File(
                            TemplateCacheManager.getDefaultCacheDir(), fileName);
                    //校验本地文件内容，不一致时不使用
                    String localChecksum = CodecUtils.checksumOf(localFile);
                    if (resourceItem.getPath() != null && resourceItem.getPath().equals(localChecksum)) {
                        resourceFile = localFile;
                    }
                    break;
                }
            }
        }
        return resourceFile;
    }

    /**
     * 触发缓存管理器的初始化
     */
    public static void initCacheManager() {
        // Called only for its side effect of creating the TemplateCacheManager instance.
        TemplateCacheManager.getInstance();
    }

    /**
     * 保存
     */
    public static void saveTemplate(TemplateRequest entry) {
        // The entry must be non-null here, because its version is read before CacheManager's own
        // null check.
        CacheManager.getInstance().saveTemplate(entry, entry.version);
    }

    /**
     * 加载
     *
     */
    public static Set<TemplateInfo> loadEntries(String tableName, boolean refresh) {
        // With refresh set, the update-time touch is queued on TaskScheduler. Without it, the
        // touch runs on the caller's thread before returning.
        final Set<TemplateInfo> entries = CacheManager.getInstance().getEntries(tableName);
        if (entries != null && entries.size() > 0) {
            if (refresh) {
                TaskScheduler.schedule(new NamedRunnable(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 78)) {
                    @Override
                    public void run() {
                        refreshEntries(entries);
                    }
                }, 5);
            } else {
                touchEntries(entries);
            }
        }
        return entries;
    }

    /**
     * True only for a non-empty array in which every element is an object with a non-empty value
     * for the checked key. An empty array, a non-object element or an exception all give false.
     */
    public static boolean isValidResourceJson(JSONObject json) {
        if (json == null) {
            return false;
        }
        try {
            JSONArray jsonArray = json.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 202));
            if (null != jsonArray && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject == null) {
                        return false;
                    }
                    Object param = jsonObject.opt(StringDecoder.decodeAndDecrypt(new byte[]{}, 234));
                    if (param == null || TextUtils.isEmpty(param.toString())) {
                        return false;
                    }
                }
                return true;
            }
        } catch (Throwable tr) {
            //ignore, return false
        }
        return false;
    }


    /**
     * 更新缓存使用时间
     */
    private static void touchEntries(Set<TemplateInfo> entries) {
        // Each entry gets the current time and is saved with the flag true. An exception stops the
        // loop silently, leaving later entries untouched.
        try {
            for (TemplateInfo entry : entries) {
                entry.setUpdateTime(System.currentTimeMillis());
                TemplateCache.getInstance().saveEntry(entry, true);
            }
        } catch (Throwable tr) {
            //ignore
        }
    }

    /**
     * 根据指定的标识符[key]读取缓存
     *
     */
    public static TemplateInfo getEntry(String key) {
        // A read counts as a use: updateTime changes in memory at once and is persisted later
        // under LOCK, which keeps the entry out of the oldest group in trimCache.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        TemplateInfo templateInfo = CacheManager.getInstance().getEntry(key);
        if (templateInfo != null) {
            templateInfo.setUpdateTime(System.currentTimeMillis());
            saveEntryAsync(templateInfo);
        }
        return templateInfo;
    }

    /**
     * 获取模板内容
     * <p>
     * [templateId]为空时返回默认结果，否则在子模板中查找
     *
     */
    public static String getHtml(String templateId) {
        TemplateBundle templateInfo = getTemplateInfo();
        if (templateInfo == null) {
            return null;
        }

        // An empty templateId returns the bundle's own url. Otherwise the url of the matching
        // sub-bundle is returned, or null when that sub-bundle or the whole map is missing.
        if (TextUtils.isEmpty(templateId)) {
            return getDefaultHtml();
        } else {
            Map<String, TemplateBundle> subBundles = templateInfo.getSubBundles();
            if (subBundles != null && subBundles.size() > 0) {
                TemplateBundle bundle = subBundles.get(templateId);
                if (bundle == null) {
                    return null;
                }
                return bundle.getUrl();
            }
            return null;
        }
    }

    /**
     * 加锁更新缓存
     */
    private static void saveEntryAsync(final TemplateInfo entry) {
        TaskScheduler.schedule(new NamedRunnable(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 185)) {
            @Override
            public void run() {
                synchronized (LOCK) {
                    TemplateCache.getInstance().saveEntry(entry, true);
                }
            }
        }, 10);
    }

    /**
     * 读取资源文件
     *
     * @param name 指定资源
     * @param key  子模板标识，为空时不在子模板中查找
     */
    public static ResourceResult getWebResource(String name, WebResourceTypes.Type url, String tableName, String key) {
        // Type codes follow the lookup that matched: 1 for sub-bundle, 3 for page file, 2 for
        // top-level resource. Codes 4 and 6 then overwrite that when the name is not declared. For
        // example, with key "a" and a name listed only at top level, getResourceFile finds it
        // (type 2), but hasResourceOf fails, so type becomes 4 while the file is still served.
        File fileByMd5 = null;
        File fileByPath = null;
        File fileByFormat = null;
        File file = null;
        ResourceResult result = new ResourceResult();
        if (!TextUtils.isEmpty(key)) {
            fileByMd5 = findFileInTemplate(key, name);
            if (null != fileByMd5) {
                result.setType(1);
            }
        }
        if (fileByMd5 == null) {
            fileByPath = findPageFile(name);
            if (fileByPath != null) {
                result.setType(3);
            }
        }
        if (fileByMd5 == null && fileByPath == null) {
            fileByFormat = getResourceFile(name);
            if (null != fileByFormat) {
                result.setType(2);
            }
        }
        file = fileByMd5 != null ? fileByMd5 : fileByPath != null ? fileByPath : fileByFormat;
        if (!TextUtils.isEmpty(key)) {
            if (!hasResourceOf(name, key)) {
                result.setType(4);
            }
        } else {
            if (!hasResource(name)) {
                result.setType(6);
            }
        }
        result.getType();
        try {
            // The stream is opened here and handed to the WebResourceResponse. If opening fails,
            // it is logged and the result is returned without a response.
            if (file != null) {
                result.setResponse(new WebResourceResponse(
                        url.getType(),
                        StringDecoder.decodeAndDecrypt(new byte[]{}, 83),
                        new FileInputStream(file)));
            }
        } catch (Throwable ex) {
            LogUtils.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 165), StringDecoder.decodeAndDecrypt(new byte[]{}, 172), ex);
        }
        return result;
    }

    /**
     * Returns null when there is no bundle, the cache is not enabled, there are no sub-bundles, or
     * the key has no sub-bundle. Otherwise it uses the same first-match and checksum rule as
     * getResourceFile.
     */
    private static File findFileInTemplate(String key, String name) {
        File resourceFile = null;
        TemplateBundle bundle = getTemplateInfo();
        if (null == bundle) {
            return resourceFile;
        }
        if (!isEnabled()) {
            return resourceFile;
        }
        Map<String, TemplateBundle> map = bundle.getSubBundles();
        if (map.size() == 0) {
            return resourceFile;
        }
        TemplateBundle templateBundle = map.get(key);
        if (templateBundle == null) {
            return resourceFile;
        }
        List<TemplateBundle.ResourceItem> resourceList = templateBundle.getResources();
        for (TemplateBundle.ResourceItem resourceItem : resourceList) {
            if (resourceItem.getName() != null && resourceItem.getName().equals(name)) {
                String fileName = CodecUtils.toFileName(
                        resourceItem.getName());
                File localFile = new File(TemplateCacheManager.getDefaultCacheDir(), fileName);
                //校验本地文件内容，不一致时不使用
                String localChecksum = CodecUtils.checksumOf(
                        localFile);
                if (resourceItem.getPath() != null && resourceItem.getPath().equals(localChecksum)) {
                    resourceFile = localFile;
                }
                break;
            }
        }
        return resourceFile;
    }

    /**
     * Checks only that the sub-bundle declares the name, not that a matching file exists on disk.
     */
    private static boolean hasResourceOf(String path, String key) {
        if (!isEnabled()) {
            return false;
        }
        TemplateBundle bundle = getTemplateInfo();
        if (null == bundle) {
            return false;
        }
        Map<String, TemplateBundle> map = bundle.getSubBundles();
        if (map.size() == 0) {
            return false;
        }
        TemplateBundle templateBundle = map.get(key);
        if (templateBundle == null) {
            return false;
        }
        List<TemplateBundle.ResourceItem> items = templateBundle.getResources();
        for (TemplateBundle.ResourceItem item : items) {
            if (item != null && TextUtils.equals(path, item.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same declaration-only check as hasResourceOf, against the top-level resource list.
     */
    private static boolean hasResource(String path) {
        if (!isEnabled()) {
            return false;
        }
        TemplateBundle bundle = getTemplateInfo();
        if (null == bundle) {
            return false;
        }
        List<TemplateBundle.ResourceItem> items = bundle.getResources();
        if (items == null) {
            return false;
        }
        for (TemplateBundle.ResourceItem item : items) {
            if (item != null && TextUtils.equals(path, item.getName())) {
                return true;
            }
        }
        return false;
    }
}
