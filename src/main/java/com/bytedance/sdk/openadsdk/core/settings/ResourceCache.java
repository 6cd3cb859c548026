/*
 * Keeps a process-wide list of ad resource entries, each holding versioned resources made of
 * files, and moves it between JSON and a DiskCache. The load method takes a settings object, asks
 * the AdInfo2 singleton to clear expired cache, reads the enabled flag and, when it is set, parses
 * the entries and hands them to AdInfo2 for preloading on a thread-pool task. The addItem and
 * removeItem methods change the shared list and then rewrite the whole list to the cache as one
 * JSON array string, which loadItems reads back at startup.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import runtime.support.strings.cipher.ByteStringDecoder;
import runtime.support.text.builder.BuilderStringDecryptor;

import com.guard.strings.codec.StringDecoder;

import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourceCache {

    /**
     * Shared switch set by load and loadItems and written out by saveEnabled; syncFromJson does
     * nothing while it is false.
     */
    public static boolean enabled = false;

    /**
     * A copy-on-write list, so getItems callers and the loops in addItem and removeItem can
     * iterate while another thread adds or removes without a ConcurrentModificationException.
     */
    private static final List<AdResource> items = new CopyOnWriteArrayList<>();

    // Parses the configured entries and hands them to the web resource cache on a worker thread.
    private static void syncFromJson(JSONObject jsonObject, ResourceListener resourceListener) {
        // Reads the flag load has just set, so a settings object that turns the feature off
        // triggers no parsing or preloading.
        if (enabled) {
            final List<AdResource> resourceList = new ArrayList<>();
            final JSONArray jSONArray = jsonObject.optJSONArray(ByteStringDecoder.decode(new byte[0], 147));
            if (jSONArray != null) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    final JSONObject jSONObject2 = jSONArray.optJSONObject(i);
                    // Entries that are not JSON objects are skipped rather than failing the whole
                    // batch, so an array of three with one string yields two AdResource objects.
                    if (jSONObject2 != null) {
                        resourceList.add(new AdResource(jSONObject2));
                    }
                }
            }
            // The list is fully built on the calling thread before the task is queued, and nothing
            // changes it afterwards, so the worker reads a finished list.
            ThreadPool.execute(new NamedRunnable(ByteStringDecoder.decode(new byte[0], 248)) {
                @Override
                public void run() {
                    com.bytedance.sdk.openadsdk.core.device2.AdInfo2.getInstance().preloadResources(resourceList, resourceListener);
                }
            });
        }
    }

    /**
     * A null settings object is ignored entirely: the enabled flag and the cache stay as they
     * were.
     */
    public static void load(JSONObject jsonObject, ResourceListener resourceListener) {
        if (jsonObject != null) {
            // Expired-cache cleanup runs on every non-null load, before the flag is read, so it
            // still happens when the new settings turn the feature off.
            com.bytedance.sdk.openadsdk.core.device2.AdInfo2.getInstance().clearExpiredCache(resourceListener);
            // A missing or non-boolean value yields false, which makes syncFromJson skip its work.
            enabled = jsonObject.optBoolean(ByteStringDecoder.decode(new byte[0], 126), false);
            syncFromJson(jsonObject, resourceListener);
        }
    }

    /**
     * Returns the live shared list itself, so changes made through it by callers affect what
     * addItem and removeItem later write to the cache.
     */
    public static List<AdResource> getItems() {
        return items;
    }

    /**
     * Appends the stored entries to the shared list without clearing it first, so it is meant to
     * run once, before any addItem call.
     */
    public static void loadItems(DiskCache cache) {
        try {
            enabled = cache.getBoolean(ByteStringDecoder.decode(new byte[]{65, 106, 100, 113, 66, 71, 48, 119, 83, 111, 84, 55, 53, 98, 74, 89, 102, 48, 66, 81, 112, 69, 71, 113, 86, 49, 102, 120, 104, 104, 97, 53, 47, 65, 61, 61, 10}, 109), false);
            // With nothing stored the default empty string is not a valid JSON array, the
            // constructor throws, and the catch below leaves the list unchanged; the enabled flag
            // read just above is kept.
            JSONArray jsonArray = new JSONArray(cache.getString(ByteStringDecoder.decode(new byte[0], 55), ""));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    AdResource item = new AdResource(jsonObject);
                    items.add(item);
                }
            }
        } catch (Exception ignore) {}
    }

    public static void saveEnabled(DiskCache cache) {
        cache.putBoolean(ByteStringDecoder.decode(new byte[0], 17), enabled);
    }

    /**
     * Synchronized with addItem so that two writers cannot interleave and store a snapshot that is
     * missing the other's change.
     */
    public static synchronized void removeItem(DiskCache cache, AdResource item) {
        items.remove(item);
        // The full remaining list is serialized each time, so the stored string always mirrors the
        // list after this call rather than recording a single change.
        JSONArray jsonArray = new JSONArray();
        for (AdResource r : items) {
            jsonArray.put(r.toJson());
        }
        cache.putString(ByteStringDecoder.decode(new byte[0], 148), jsonArray.toString());
    }

    /**
     * Same rewrite-all pattern as removeItem; adding an item that is already present stores it
     * twice, since the list does not reject duplicates.
     */
    public static synchronized void addItem(DiskCache cache, AdResource item) {
        items.add(item);
        JSONArray jsonArray = new JSONArray();
        for (AdResource r : items) {
            jsonArray.put(r.toJson());
        }
        cache.putString(StringDecoder.decode(new byte[0], 97), jsonArray.toString());
    }


    /**
     * Callback type that load and syncFromJson pass on to AdInfo2 unchanged.
     */
    public interface ResourceListener {
        void onItemAdded(AdResource item);
        void onItemRemoved(AdResource item);
    }

    /**
     * One ad entry: an id, a slot type and an ordered list of resources, of which only the first
     * one feeds the cache key.
     */
    public static class AdResource {
        private final String adId;
        private final String slotType;
        private final List<Resource> resources = new ArrayList<>();

        /**
         * Missing string fields become empty strings through optString, and a missing resource
         * array leaves the list empty instead of failing.
         */
        public AdResource(JSONObject jSONObject) {
            this.adId = jSONObject.optString(StringDecoder.decode(new byte[0], 26));
            this.slotType = jSONObject.optString(StringDecoder.decode(new byte[0], 218));
            final JSONArray jSONArray = jSONObject.optJSONArray(ByteStringDecoder.decode(new byte[0], 252));
            if (jSONArray != null) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    final JSONObject jSONObject2 = jSONArray.optJSONObject(i);
                    if (jSONObject2 != null) {
                        this.resources.add(new Resource(jSONObject2));
                    }
                }
            }
        }

        /**
         * Writes the same three fields the constructor reads; a JSONException is logged and
         * whatever was put before it is still returned.
         */
        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(ByteStringDecoder.decode(new byte[0], 68), adId);
                jsonObject.put(ByteStringDecoder.decode(new byte[0], 249), slotType);
                JSONArray array = new JSONArray();
                for (Resource r : resources) {
                    array.put(r.toJson());
                }
                jsonObject.put(ByteStringDecoder.decode(new byte[0], 254), array);
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
            return jsonObject;
        }

        public List<Resource> getResources() {
            return resources;
        }

        /**
         * Returns null for an entry with no resources, which getCacheKey checks before using the
         * version.
         */
        public Resource getFirstResource() {
            if (resources.isEmpty()) {
                return null;
            }
            return resources.get(0);
        }

        /**
         * With no resources the key is just the ad id; otherwise it is the ad id, a fixed
         * separator and the first resource's version passed through CodecUtils.encode, so ad "a1"
         * gives "a1" alone and gains a suffix once a resource exists.
         */
        public String getCacheKey() {
            String r = adId;
            if (getFirstResource() != null) {
                r = BuilderStringDecryptor.newBuilder(r).append(StringDecoder.decode(new byte[0], 83))
                        .append(CodecUtils.encode(getFirstResource().getVersion())).toString();
            }
            return r;
        }

        public String getSlotType() {
            return slotType;
        }

        public String getAdId() {
            return adId;
        }
    }

    /**
     * A resource carries a key, a version string and the list of files it consists of.
     */
    public static class Resource {

        private final String key;
        private final String version;
        private final List<ResourceFile> files = new ArrayList<>();

        /**
         * Non-object elements of the file array are skipped, just as in AdResource.
         */
        public Resource(JSONObject jSONObject) {
            this.key = jSONObject.optString(ByteStringDecoder.decode(new byte[0], 34));
            this.version = jSONObject.optString(ByteStringDecoder.decode(new byte[0], 197));
            final JSONArray jSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[0], 63));
            if (jSONArray != null) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    final JSONObject jSONObject2 = jSONArray.optJSONObject(i);
                    if (jSONObject2 != null) {
                        this.files.add(new ResourceFile(jSONObject2));
                    }
                }
            }
        }

        public List<ResourceFile> getFiles() {
            return files;
        }

        /**
         * Nests each file's JSON in an array so that the output can be parsed back by this class's
         * constructor.
         */
        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[0], 132), key);
                jsonObject.put(StringDecoder.decode(new byte[0], 158), version);
                JSONArray array = new JSONArray();
                for (ResourceFile r : files) {
                    array.put(r.toJson());
                }
                jsonObject.put(ByteStringDecoder.decode(new byte[0], 242), array);
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
            return jsonObject;
        }

        public String getVersion() {
            return version;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Describes one file by name, checksum, type, local path, remote URL and expiry time.
     */
    public static class ResourceFile {

        /**
         * Taken from JSON with optLong and a default of 0, so an absent value reads as 0.
         */
        private final long expireTime;
        private final String name;
        private final String md5;
        private final String type;
        private final String path;
        private final String url;

        /**
         * Every string field falls back to an empty string when absent, so the getters never
         * return null for objects built here.
         */
        public ResourceFile(JSONObject jSONObject) {
            this.expireTime = jSONObject.optLong(StringDecoder.decode(new byte[0], 13), 0L);
            this.name = jSONObject.optString(ByteStringDecoder.decode(new byte[0], 244));
            this.md5 = jSONObject.optString(StringDecoder.decode(new byte[0], 85));
            this.path = jSONObject.optString(StringDecoder.decode(new byte[0], 188));
            this.url = jSONObject.optString(StringDecoder.decode(new byte[0], 129));
            this.type = jSONObject.optString(StringDecoder.decode(new byte[0], 139));
        }

        /**
         * Stores all six fields; as in the other toJson methods, a JSONException is logged and the
         * partly filled object is returned.
         */
        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[0], 9), expireTime);
                jsonObject.put(StringDecoder.decode(new byte[0], 49), name);
                jsonObject.put(ByteStringDecoder.decode(new byte[0], 93), path);
                jsonObject.put(ByteStringDecoder.decode(new byte[0], 117), md5);
                jsonObject.put(StringDecoder.decode(new byte[0], 61), type);
                jsonObject.put(StringDecoder.decode(new byte[0], 107), url);
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
            return jsonObject;
        }

        public String getType() {
            return type;
        }

        public String getMd5() {
            return md5;
        }
    }
}
