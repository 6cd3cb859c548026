package com.bytedance.sdk.openadsdk.core.settings2;

import app.codec.text.decode.DecryptEngine;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.codec.strings.util.StringDecoder;
import com.bytedance.sdk.component.store.kv.DiskCache;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirs;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.cache3.SettingsCache;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressConfig;
import com.bytedance.sdk.openadsdk.tools.SlotConfigTools;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdSettings implements ConfigListener {
    
    private int maxCacheCount = Integer.MAX_VALUE;
    private Set<String> blockedIds = Collections.synchronizedSet(new HashSet<>());
    
    private int preloadLimit = Integer.MAX_VALUE;
    private int maxRetry = Integer.MAX_VALUE;
    private int requestLimit = Integer.MAX_VALUE;
    private int batchSize3 = Integer.MAX_VALUE;
    
    private String channel = null;
    private int adCount = Integer.MAX_VALUE;
    
    private int loadLimit = Integer.MAX_VALUE;
    private int minThreshold = Integer.MIN_VALUE;
    private int concurrency2 = Integer.MIN_VALUE;
    
    private String adType = null;
    private int batchSize = Integer.MAX_VALUE;
    
    // 内存缓存解析后的配置
    private final Map<String, AdConfigRecord> pageCache = new ConcurrentHashMap<>();
    
    private ExpressConfig webViewConfig;
    private String bannerKey;

    private int expectedWidth = Integer.MAX_VALUE;
    private int errorCode = Integer.MAX_VALUE;
    private String lastError = "";
    private volatile SharedPreferences prefs = null;

    private AdConfigRecord loadFromPrefs(String slotId) {
        DiskCache disk = getConfigCache();
        AdConfigRecord record = null;
        try {
            String jsonStr;
            if (disk == null) {
                if (prefs == null) {
                    prefs = PluginDirs.getPluginDir(SdkContext.getContext(), getPlatformTag(), 0);
                }
                jsonStr = prefs.getString(buildKey(slotId), "");
            } else {
                jsonStr = disk.getString(buildKey(slotId), "");
            }
            if (!TextUtils.isEmpty(jsonStr)) {
                record = parseSlot(new JSONObject(jsonStr));
                pageCache.put(slotId, record);
            }
        } catch (Throwable t) {
            LogUtils.log(DecryptEngine.decodeAndDecrypt(new byte[]{}, 15),
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 222) + t.getMessage());
        }
        return record;
    }

    private volatile SharedPreferences cachePrefs = null;

    private AdConfigRecord loadFromCache(String slotId) {
        AdConfigRecord record = null;
        try {
            initCachePrefs();
            String jsonStr = cachePrefs.getString(buildKey(slotId), null);
            if (!TextUtils.isEmpty(jsonStr)) {
                record = parseSlot(new JSONObject(jsonStr));
                pageCache.put(slotId, record);
            }
        } catch (Throwable t) {
            LogUtils.log(DecryptEngine.decodeAndDecrypt(new byte[]{}, 135),
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 196) + t.getMessage());
        }
        return record;
    }

    private int parseFlag(JSONObject root) {
        int flag = root.optInt(DecryptEngine.decodeAndDecrypt(new byte[]{}, 6), 1);
        errorCode = flag;
        if (flag != 0 && flag != 1) {
            flag = 1;
        }
        return flag;
    }

    private boolean isInBlockList(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        if (!TextUtils.isEmpty(bannerKey)) {
            bannerKey = getSettingsStore().getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 159), "");
        }
        if (TextUtils.isEmpty(bannerKey)) {
            return false;
        }
        String[] parts = bannerKey.split(StringDecoder.decodeAndDecrypt(new byte[]{}, 5));
        if (parts.length == 0) {
            return false;
        }
        for (String s : parts) {
            if (id.equals(s)) {
                return true;
            }
        }
        return false;
    }

    private void applyConfig(JSONObject data) {
        if (data != null) {
            maxCacheCount = data.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 112), 0);
            JSONArray blocked = data.optJSONArray(DecryptEngine.decodeAndDecrypt(new byte[]{}, 12));
            blockedIds.clear();
            if (blocked != null && blocked.length() != 0) {
                for (int i = 0; i < blocked.length(); i++) {
                    String value = blocked.optString(i);
                    if (!TextUtils.isEmpty(value)) {
                        blockedIds.add(value);
                    }
                }
            }
            preloadLimit = data.optInt(DecryptEngine.decodeAndDecrypt(new byte[]{}, 171), 0);
            maxRetry = data.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 157), 2);
            requestLimit = data.optInt(DecryptEngine.decodeAndDecrypt(new byte[]{}, 156), 5);
            loadLimit = data.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 80), 0);
            channel = data.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 230), DecryptEngine.decodeAndDecrypt(new byte[]{}, 175));
            adCount = data.optInt(DecryptEngine.decodeAndDecrypt(new byte[]{}, 24), 0);
            batchSize3 = data.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 92), 0);
        } else {
            maxCacheCount = 0;
            blockedIds.clear();
            preloadLimit = 0;
            maxRetry = 2;
            requestLimit = 5;
            loadLimit = 0;
            channel = StringDecoder.decodeAndDecrypt(new byte[]{}, 159);
            adCount = 0;
            batchSize3 = 0;
        }
    }

    private void saveRecords(JSONObject data) {
        JSONArray array = data.optJSONArray(DecryptEngine.decodeAndDecrypt(new byte[]{}, 187));
        if (array == null) {
            return;
        }
        int size = array.length();
        if (size <= 0) {
            return;
        }
        pageCache.clear();
        initCachePrefs();
        DiskCache disk = getConfigCache();
        android.content.SharedPreferences.Editor memEditor = null;
        android.content.SharedPreferences.Editor editor = null;
        if (disk == null) {
            if (prefs == null) {
                prefs = PluginDirs.getPluginDir(SdkContext.getContext(), getPlatformTag(), 0);
            }
            editor = prefs.edit();
        }
        for (int i = 0; i < size; i++) {
            JSONObject slot = array.optJSONObject(i);
            AdConfigRecord record = parseSlot(slot);
            if (record != null) {
                pageCache.put(record.id, record);
                if (SettingsCache.getInstance().isValidState(record.getSlotId())) {
                    if (memEditor == null && cachePrefs != null) {
                        memEditor = cachePrefs.edit();
                    }
                    if (memEditor != null) {
                        memEditor.putString(buildKey(record.id), slot.toString());
                    }
                }
                if (disk != null) {
                    disk.putString(buildKey(record.id), slot.toString());
                } else if (editor != null) {
                    editor.putString(buildKey(record.id), slot.toString());
                }
                SlotConfigTools.handleConfig(record.id, slot);
            }
        }
        try {
            if (memEditor != null) {
                memEditor.commit();
            }
            if (editor != null) {
                editor.commit();
            }
        } catch (Throwable t) {
            LogUtils.log(DecryptEngine.decodeAndDecrypt(new byte[]{}, 40),
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 116) + t.getMessage());
        }
    }

    public int getWeightById(int id) {
        return getRecord(String.valueOf(id)).weight;
    }

    public int getRank(String id) {
        return getRecord(String.valueOf(id)).rank;
    }

    public boolean hasRecord(String id) {
        try {
            AdConfigRecord record = SdkContext.getAdSettings().getRecord(String.valueOf(id));
            if (record != null && record.data != null) {
                return true;
            }
        } catch (Exception e) {
            // a failed lookup counts as no record
        }
        return false;
    }

    public int getIntSetting(String key) {
        if (webViewConfig == null) {
            return 5000;
        }
        // the key is matched by hash first, then by value
        int index = -1;
        switch (key.hashCode()) {
            case -1695837674:
                if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 104))) {
                    index = 1;
                }
                break;
            case -1364000502:
                if (key.equals(DecryptEngine.decodeAndDecrypt(new byte[]{}, 108))) {
                    index = 2;
                }
                break;
            case -764631662:
                if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 155))) {
                    index = 3;
                }
                break;
            case -712491894:
                if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 224))) {
                    index = 0;
                }
                break;
            case 1912999166:
                if (key.equals(DecryptEngine.decodeAndDecrypt(new byte[]{}, 169))) {
                    index = 4;
                }
                break;
            default:
                break;
        }
        int delay;
        switch (index) {
            case 0:
                delay = webViewConfig.getInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 148));
                break;
            case 1:
                delay = webViewConfig.getInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 80));
                break;
            case 2:
                delay = webViewConfig.getInt(DecryptEngine.decodeAndDecrypt(new byte[]{}, 7));
                break;
            case 3:
                delay = webViewConfig.getInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 165));
                break;
            case 4:
                delay = webViewConfig.getInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 180));
                break;
            default:
                delay = 5000;
                break;
        }
        return delay > 0 ? delay : 5000;
    }

    public int getDelaySetting(String key) {
        if (webViewConfig == null) {
            return 5000;
        }
        // the key is matched by hash first, then by value
        int index = -1;
        switch (key.hashCode()) {
            case -1695837674:
                if (key.equals(DecryptEngine.decodeAndDecrypt(new byte[]{}, 37))) {
                    index = 1;
                }
                break;
            case -1364000502:
                if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 134))) {
                    index = 2;
                }
                break;
            case -764631662:
                if (key.equals(DecryptEngine.decodeAndDecrypt(new byte[]{}, 154))) {
                    index = 3;
                }
                break;
            case -712491894:
                if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 205))) {
                    index = 0;
                }
                break;
            case 1912999166:
                if (key.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 189))) {
                    index = 4;
                }
                break;
            default:
                break;
        }
        int delay;
        switch (index) {
            case 0:
                delay = webViewConfig.getDelay(DecryptEngine.decodeAndDecrypt(new byte[]{}, 222));
                break;
            case 1:
                delay = webViewConfig.getDelay(DecryptEngine.decodeAndDecrypt(new byte[]{}, 252));
                break;
            case 2:
                delay = webViewConfig.getDelay(DecryptEngine.decodeAndDecrypt(new byte[]{}, 130));
                break;
            case 3:
                delay = webViewConfig.getDelay(DecryptEngine.decodeAndDecrypt(new byte[]{}, 42));
                break;
            case 4:
                delay = webViewConfig.getDelay(DecryptEngine.decodeAndDecrypt(new byte[]{}, 159));
                break;
            default:
                delay = 5000;
                break;
        }
        return delay > 0 ? delay : 5000;
    }

    public AdConfigRecord getRecord(String slotId) {
        if (slotId == null) {
            return parseSlot(new JSONObject());
        }
        AdConfigRecord record = pageCache.get(slotId);
        if (record == null) {
            record = loadFromCache(slotId);
        }
        if (record == null) {
            JSONObject empty = new JSONObject();
            try {
                empty.put(DecryptEngine.decodeAndDecrypt(new byte[]{}, 28), slotId);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            
            record = parseSlot(empty);
        }
        return record;
    }
}
