/*
 * A process-wide singleton that records template entries in TemplateCache, fills in missing
 * details from a JSON lookup over the network, and keeps the cache size bounded by evicting the
 * least recently updated entries. saveTemplate checks the request and picks a version: the
 * argument first, then the configured default. It then schedules saveOrUpdate on TaskScheduler.
 * saveOrUpdate and saveOrUpdateWithCallback are synchronized on the instance, so stores run one at
 * a time. Each insert is followed by trimCache. When the resource cache is not enabled, or the
 * file for the md5 is already on disk, TemplateCacheManager.doSync(true) is requested.
 */
package com.bytedance.sdk.component.adexpress.cache;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.text.codec.decode.StringDecoder;
import com.bytedance.sdk.component.adexpress.template.model.TemplateInfo;
import com.bytedance.sdk.component.adexpress.template.model.TemplateRequest;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.util.TaskScheduler;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.host.CacheResponse;
import com.bytedance.sdk.component.net.request2.QueryRequest;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class CacheManager {

    private AtomicBoolean isCleaning = new AtomicBoolean(false);

    /**
     * Volatile is needed for the double-checked locking below, so that another thread never sees a
     * reference to a partly built instance.
     */
    private static volatile CacheManager INSTANCE;

    private CacheManager() {
    }

    /**
     * 获取实例
     *
     */
    public static CacheManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the first check from each creating an instance.
        if (INSTANCE == null) {
            synchronized (CacheManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CacheManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Unlike getEntry, this does not guard against an empty key; the key goes straight to
     * TemplateCache.queryByKey.
     */
    public Set<TemplateInfo> getEntries(String key) {
        return TemplateCache.getInstance().queryByKey(key);
    }

    public TemplateInfo getEntry(String key) {
        // A null or empty key returns null without touching TemplateCache.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return TemplateCache.getInstance().getByKey(key);
    }

    /**
     * 保存模板请求
     *
     */
    public void saveTemplate(TemplateRequest entry, String defaultVersion) {
        // A null request is logged and dropped, so nothing is scheduled.
        if (entry == null) {
            LogUtils.w(StringDecoder.decodeAndDecrypt(new byte[]{}, 74), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0));
            return;
        }
        final String tableName = entry.templateId;
        final String name = entry.name;
        final String fileName = entry.fileName;
        final String url = entry.url;
        final String md5 = entry.md5;
        // Version fallback: with defaultVersion empty and a config default of "v", version becomes
        // "v". With no config loaded, it becomes "".
        String configVersion = AdContextHolder.getInstance().getConfig() != null
                ? AdContextHolder.getInstance().getConfig().getDefaultVersion() : "";
        final String version = TextUtils.isEmpty(defaultVersion) ? configVersion : defaultVersion;
        // A request without a template id is logged and ignored before any background work is
        // queued.
        if (TextUtils.isEmpty(tableName)) {
            LogUtils.w(StringDecoder.decodeAndDecrypt(new byte[]{}, 11), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 172));
            return;
        }
        // The request fields were copied into finals first, so the task uses the values as they
        // were when this method was called. The write itself runs on the scheduler, not on the
        // caller's thread.
        TaskScheduler.schedule(new NamedRunnable(StringDecoder.decodeAndDecrypt(new byte[]{}, 179)) {
            @Override
            public void run() {

                saveOrUpdate(tableName, name, fileName, url, md5, version);
            }
        }, 10);

    }

    /**
     * 保存或更新模板记录，信息不全时通过请求补全
     */
    private synchronized void saveOrUpdate(
            final String tableName,
            final String name,
            final String fileName,
            final String url,
            final String md5,
            final String version) {
        // An existing entry is only rewritten when both url and fileName are non-empty. Otherwise
        // the method returns early, which also skips the sync step at the end.
        if (getEntry(tableName) != null) {//更新
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
                return;
            }
            insertEntry(version, tableName, fileName, name, url, md5);
        } else {
            // A new entry missing either url or fileName is built from a network JSON lookup that
            // uses the name as the request URL.
            if (TextUtils.isEmpty(url)) {
                saveFromJson(name, version, tableName);
            } else if (TextUtils.isEmpty(fileName)) {
                saveFromJson(name, version, tableName);
            } else {
                insertEntry(version, tableName, fileName, name, url, md5);
            }
        }
        // Sync runs when the resource cache has not synced successfully, or when the template file
        // for this md5 is already stored.
        boolean downloaded = TemplateFileStore.hasTemplate(md5);
        if (!ResourceCache.isEnabled() || downloaded) {
            TemplateCacheManager.getInstance().doSync(true);
        }

    }

    /**
     * Returns null when no config is loaded, when the request fails or has no body, or when the
     * body does not parse as JSON. Parse errors are logged, not thrown.
     */
    private JSONObject fetchJson(String requestKey) {
        if (AdContextHolder.getInstance().getConfig() == null) {
            return null;
        }
        QueryRequest request = AdContextHolder.getInstance().getConfig().newRequest();
        request.setUrl(requestKey);
        CacheResponse response = request.execute();
        JSONObject json = null;
        if (response != null && response.isSuccess() && response.getBody() != null) {
            try {
                String string = response.getBody();
                json = new JSONObject(string);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
        return json;
    }

    /**
     * Along each normal path through saveOrUpdateWithCallback, exactly one of these methods is
     * called, and it runs while the instance lock is held.
     */
    public interface Callback2 {
        void onSuccess();

        void onFailure();
    }

    /**
     * Same branching as saveOrUpdate, but it runs on the caller's thread and reports the outcome.
     * The callback must be non-null because it is invoked without a check.
     */
    public synchronized void saveOrUpdateWithCallback(
            final String tableName,
            final String name,
            final String fileName,
            final String url,
            final String md5,
            final String version,
            final Callback2 callback) {
        TemplateInfo templateInfos = getEntry(tableName);
        if (templateInfos != null) {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
                callback.onSuccess();
                return;
            }
            insertEntry(version, tableName, fileName, name, url, md5);
            callback.onSuccess();
        } else {
            if (TextUtils.isEmpty(url)) {
                saveFromJsonWithCallback(name, version, tableName, callback);
            } else if (TextUtils.isEmpty(fileName)) {
                saveFromJsonWithCallback(name, version, tableName, callback);
            } else {
                insertEntry(version, tableName, fileName, name, url, md5);
                callback.onSuccess();
            }
        }
        boolean downloaded = TemplateFileStore.hasTemplate(md5);
        if (!ResourceCache.isEnabled() || downloaded) {
            TemplateCacheManager.getInstance().doSync(true);
        }

    }

    /**
     * Calls onFailure when no config is loaded, returning straight away, or when no JSON could be
     * parsed. Callers that get null must not report a second failure.
     */
    private JSONObject fetchJsonWithCallback(String requestKey, Callback2 callback) {
        if (AdContextHolder.getInstance().getConfig() == null) {
            callback.onFailure();
            return null;
        }
        QueryRequest request = AdContextHolder.getInstance().getConfig().newRequest();
        request.setUrl(requestKey);
        CacheResponse response = request.execute();
        JSONObject json = null;
        if (response != null && response.isSuccess() && response.getBody() != null) {
            try {
                String string = response.getBody();
                json = new JSONObject(string);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }

        if (json == null) {
            callback.onFailure();
        }
        return json;
    }


    /**
     * Stamps the entry with the current time, saves it with the flag false, then runs a trim pass,
     * so the cache can shrink on every insert.
     */
    private void insertEntry(
            String templateId, String fileName, String name, String url, String md5, String version) {
        TemplateInfo tmpTemplate = new TemplateInfo().setTemplateId(templateId).setFileName(fileName).setName(name).setUrl(url).setMd5(md5).setVersion(version).setUpdateTime(System.currentTimeMillis());
        TemplateCache.getInstance().saveEntry(tmpTemplate, false);
        //试探性清理
        trimCache();
    }


    /**
     * Does nothing for an empty request key. An entry is stored only when all three JSON fields
     * are non-empty; otherwise nothing is saved and nothing is logged.
     */
    private void saveFromJson(String requestKey, String version, String templateId) {
        if (TextUtils.isEmpty(requestKey)) {
            return;
        }
        JSONObject jsonObject = fetchJson(requestKey);
        if (null != jsonObject) {
            String tName = jsonObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 83));
            String tVersion = jsonObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250));
            String cVersion = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 24));
            if (!TextUtils.isEmpty(tName) && !TextUtils.isEmpty(tVersion) && !TextUtils.isEmpty(cVersion)) {
                TemplateInfo tempTemplate = new TemplateInfo().setTemplateId(version).setFileName(templateId).setName(tName).setUrl(requestKey).setMd5(cVersion).setVersion(tVersion).setUpdateTime(System.currentTimeMillis());
                TemplateCache.getInstance().saveEntry(tempTemplate, false);
                trimCache();
                // A second sync is requested only when the template file named by the JSON version
                // is already stored.
                if (TemplateFileStore.hasTemplate(tVersion)) {
                    tempTemplate.setVersion(tVersion);
                    TemplateCacheManager.getInstance().doSync(true);
                }
            }
        }
    }

    private void saveFromJsonWithCallback(
            String requestKey, String version, String templateId, Callback2 callback) {
        if (TextUtils.isEmpty(requestKey)) {
            callback.onFailure();
            return;
        }
        JSONObject jsonObject = fetchJsonWithCallback(requestKey, callback);
        if (null != jsonObject) {
            String tName = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 240));
            String tVersion = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 129));
            String cVersion = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 128));
            if (!TextUtils.isEmpty(tName) &&
                    !TextUtils.isEmpty(tVersion) &&
                    !TextUtils.isEmpty(cVersion)) {
                TemplateInfo tempTemplate = new TemplateInfo().setTemplateId(version).setFileName(templateId).setName(tName).setUrl(requestKey).setMd5(cVersion).setVersion(tVersion).setUpdateTime(System.currentTimeMillis());
                // Fails before anything is saved when AdContextHolder has no host.
                if (tempTemplate == null || AdContextHolder.getInstance().getHost() == null) {
                    callback.onFailure();
                    return;
                }
                // The file name comes from the templateId argument, so an empty one ends in
                // onFailure.
                if (TextUtils.isEmpty(tempTemplate.getFileName())) {
                    callback.onFailure();
                    return;
                }
                TemplateCache.getInstance().saveEntry(tempTemplate, false);
                //试探性清理
                trimCache();
                if (TemplateFileStore.hasTemplate(tVersion)) {
                    tempTemplate.setVersion(tVersion);
                    TemplateCacheManager.getInstance().doSync(true);
                }
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }
    }

    /**
     * No-op without config. A configured maximum of zero or less is treated as 100.
     */
    private void trimCache() {
        //试探性清理
        if (AdContextHolder.getInstance().getConfig() == null) {
            return;
        }
        int maxCacheSize = AdContextHolder.getInstance().getConfig().getMaxCacheSize();
        if (maxCacheSize <= 0) {
            maxCacheSize = 100;
        }


        // 这里检测本地所有的缓存模板数据
        List<TemplateInfo> templateInfoList = TemplateCache.getInstance().queryAll();
        if (templateInfoList == null || templateInfoList.isEmpty()) {
            if (null != templateInfoList) {
                templateInfoList.size();
            }
            return;
        }
        // 检测缓存模板数量是否超过最大值
        if (maxCacheSize < templateInfoList.size()) {
            // The TreeMap is keyed by update time, so iteration goes from oldest to newest.
            // Entries sharing a timestamp collapse into one key, with the later one in the list
            // winning.
            TreeMap<Long, TemplateInfo> beDeleteDatas = new TreeMap<>();
            for (TemplateInfo ad : templateInfoList) {
                beDeleteDatas.put(ad.getUpdateTime(), ad);
            }
            final Set<String> deleteAds = new HashSet<>();
            // This aims to leave about three quarters of the maximum. With a maximum of 100 and
            // 120 entries, count is 120 - 75 = 45. With 101 entries it is 26. Collapsed timestamps
            // can mean fewer are removed.
            int count = (int) (templateInfoList.size() - maxCacheSize * 0.75f);
            int index = 0;
            for (Map.Entry<Long, TemplateInfo> templateInfoEntry : beDeleteDatas.entrySet()) {
                if (templateInfoEntry != null && index < count) {
                    index++;
                    long updateTime = templateInfoEntry.getKey();
                    TemplateInfo templateInfo = templateInfoEntry.getValue();
                    if (templateInfo != null) {
                        // Deletion is by file name, not by entry object.
                        deleteAds.add(templateInfo.getFileName());
                    }
                }
            }
            removeEntries(deleteAds);
            isCleaning.set(false);

        } else {
            int size = templateInfoList.size();
        }
    }

    /**
     * 清理本地缓存模板
     *
     */
    public void removeEntries(Set<String> fileNames) {
        // Any failure from removeAll is swallowed, so callers such as trimCache cannot tell
        // whether entries were removed.
        try {
            TemplateCache.getInstance().removeAll(fileNames);
        } catch (Throwable tr) {
            tr.getMessage();
        }
    }
}
