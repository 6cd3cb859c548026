/*
 * Singleton cache that keeps three maps of loose values and persists each as JSON text through
 * KvStore, along with gzip and gunzip helpers, device and network lookups, and event reporting
 * through SessionStats. The load methods merge stored JSON into the maps. The set, put and add
 * methods change a map and then write the whole map back. Every stored value goes under a key
 * produced by the string decoders. Most methods catch Throwable, log it and return a fallback
 * (null, empty string, empty map or true), so callers receive defaults rather than exceptions.
 * decodeAssetWithKey chains readAssetBytes, gunzip and AesCipher to turn a bundled asset into
 * text.
 */
package app.datacache;

import app.ads.core.AdsSdkManager;
import app.ads.core.StatsReporter;
import app.codec.Base64Decoder;
import app.codec.append.DecodedAppender;
import app.device.db.EventCache;
import app.remote.config.SessionStats;
import app.sequence.IdCounter;
import app.settings.constants.StringConstants;
import app.crypto.support.AesCipher;
import app.util2.CityResult;
import app.util2.HashUtils;
import app.util2.KvStore;
import app.util2.LogUtil;
import app.util2.TimeSync;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.stringcodec.runtime.decoder.StringDecoder;
import com.bellanix.device.DeviceInfo;
import com.umeng.commonsdk.UMConfigure;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public class DataCache {
    private static DataCache instance;
    /**
     * Holds values merged from putPendingJson and loadPendingValues; flushPendingValues writes the
     * whole map as one JSON object.
     */
    public HashMap<String, Object> pendingValues;
    /**
     * setMemoryValues replaces its contents, loadMemoryValues merges stored entries into it, and
     * flushMemoryValues writes it back.
     */
    public HashMap<String, Object> memoryValues;
    /**
     * Maps a record key (event name plus millisecond timestamp, see addEventRecord) to that
     * record's parameter map.
     */
    public HashMap<String, Map<String, Object>> eventRecords;

    /**
     * Private so that getInstance is the only way to build the cache; all three maps start empty
     * and non-null.
     */
    private DataCache() {
        this.pendingValues = new HashMap();
        this.memoryValues = new HashMap();
        this.eventRecords = new HashMap();
    }

    // Decompresses GZIP data; returns null when the data cannot be read
    public static byte[] gunzip(byte[] bytes) {
        // The streams are declared outside the try so the catch path can close whichever ones were
        // opened before the failure.
        ByteArrayInputStream byteArrayInputStream = null;
        GZIPInputStream gzipInputStream = null;
        ByteArrayOutputStream outputStream = null;
        byte[] result = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(bytes);
            gzipInputStream = new GZIPInputStream(byteArrayInputStream);
            byte[] buffer = new byte[1024];
            outputStream = new ByteArrayOutputStream();
            int n;
            while ((n = gzipInputStream.read(buffer, 0, 1024)) != -1) {
                outputStream.write(buffer, 0, n);
            }
            result = outputStream.toByteArray();
            outputStream.flush();
        }
        catch (Throwable throwable) {
            try {
                throwable.printStackTrace();
                LogUtil.logDebugText(Base64Decoder.decodeAndDecrypt(new byte[0], 157), StringDecoder.decode(new byte[0], 225) + throwable);
            }
            catch (Throwable logError) {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (gzipInputStream != null) {
                        gzipInputStream.close();
                    }
                    if (byteArrayInputStream != null) {
                        byteArrayInputStream.close();
                    }
                }
                catch (Throwable closeError) {
                    closeError.printStackTrace();
                    LogUtil.logDebugText(Base64Decoder.decodeAndDecrypt(new byte[0], 48), Base64Decoder.decodeAndDecrypt(new byte[0], 73) + closeError);
                }
                throw logError;
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (gzipInputStream != null) {
                    gzipInputStream.close();
                }
                if (byteArrayInputStream != null) {
                    byteArrayInputStream.close();
                }
            }
            catch (Throwable closeError) {
                closeError.printStackTrace();
                LogUtil.logDebugText(StringDecoder.decode(new byte[0], 68), Base64Decoder.decodeAndDecrypt(new byte[0], 169) + closeError);
            }
            return result;
        }
        // On success all three streams were created, so they can be closed without null checks; a
        // close failure is only logged and result is still returned.
        try {
            outputStream.close();
            gzipInputStream.close();
            byteArrayInputStream.close();
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtil.logDebugText(Base64Decoder.decodeAndDecrypt(new byte[0], 133), Base64Decoder.decodeAndDecrypt(new byte[0], 122) + throwable);
        }
        return result;
    }

    /**
     * Copies each top-level key of a JSON object into a new map. On a parse error it returns
     * whatever entries were copied so far, which is empty if the text is not an object, so it
     * never returns null.
     */
    private HashMap<String, Object> parseJsonToMap(String json) {
        HashMap hashMap = new HashMap();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String)iterator.next();
                hashMap.put(key, jsonObject.get(key));
            }
            return hashMap;
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
            return hashMap;
        }
    }

    /**
     * Lazily creates the single instance on first call; later calls return the same object, so the
     * three maps are shared by every caller.
     */
    public static DataCache getInstance() {
        if (instance == null) {
            instance = new DataCache();
        }
        return instance;
    }

    /**
     * Compresses the string's bytes in the platform default charset and returns the GZIP bytes, or
     * null if an IOException occurs; a null text fails before the try and is not caught.
     */
    public byte[] gzip(String text) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(text.getBytes().length);
        byte[] compressed = null;
        try {
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(text.getBytes());
            // The GZIP stream must be closed before toByteArray so its trailer is written into the
            // buffer.
            gzipOutputStream.close();
            compressed = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return compressed;
    }

    /**
     * Merges each key of the JSON object into pendingValues, replacing existing values under the
     * same key, and then persists the map.
     */
    public void putPendingJson(String json) {
        LogUtil.logDebug(Base64Decoder.decodeAndDecrypt(new byte[0], 9), StringDecoder.decode(new byte[0], 203) + json);
        try {
            if (!TextUtils.isEmpty((CharSequence)json)) {
                JSONObject jsonObject = new JSONObject(json);
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = (String)iterator.next();
                    Object object = jsonObject.get(key);
                    this.pendingValues.put(key, object);
                    LogUtil.logDebug(Base64Decoder.decodeAndDecrypt(new byte[0], 225), StringDecoder.decode(new byte[0], 110) + key + Base64Decoder.decodeAndDecrypt(new byte[0], 207) + object);
                }
            }
            // Runs even when the JSON is empty; flushPendingValues writes only when the map has
            // entries, so an empty input leaves the stored copy untouched.
            this.flushPendingValues();
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtil.logDebug(StringDecoder.decode(new byte[0], 161), Base64Decoder.decodeAndDecrypt(new byte[0], 89) + throwable);
        }
    }

    public String getStoredString() {
        return KvStore.getString6(Base64Decoder.decodeAndDecrypt(new byte[0], 208), "");
    }

    /**
     * Returns the stored string, or StringConstants.DEFAULT_STORED_VALUE when nothing or an empty
     * string is stored.
     */
    public String getStoredStringWithDefault() {
        String value = KvStore.getString6(StringDecoder.decode(new byte[0], 48), "");
        if (TextUtils.isEmpty((CharSequence)value)) {
            value = StringConstants.DEFAULT_STORED_VALUE;
        }
        return value;
    }

    /**
     * Returns the asset's bytes sized from available(), or null when CityResult reports the asset
     * missing or an IOException occurs.
     */
    public byte[] readAssetBytes(String fileName, Context context) {
        byte[] data = null;
        if (CityResult.assetExists(fileName, context)) {
            try {
                InputStream inputStream = context.getAssets().open(fileName);
                data = new byte[inputStream.available()];
                inputStream.read(data);
                inputStream.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Returns false when there is no ConnectivityManager or no active available network, but true
     * if the lookup throws, so an error is treated as online.
     */
    public boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[0], 65));
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isAvailable();
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtil.logDebugText(StringDecoder.decode(new byte[0], 220), Base64Decoder.decodeAndDecrypt(new byte[0], 230) + throwable);
            return true;
        }
    }

    /**
     * Returns the Wi-Fi address as text, or an empty string if any step throws, for example when
     * no WifiManager is returned.
     */
    public String getWifiIpAddress(Context context) {
        try {
            WifiInfo wifiInfo = ((WifiManager)context.getSystemService(Base64Decoder.decodeAndDecrypt(new byte[0], 50))).getConnectionInfo();
            int n = wifiInfo.getIpAddress();
            // The address int holds its lowest byte first, so n = 0x0100A8C0 prints as 192, 168,
            // 0, 1 in that order, joined by the decoded separators.
            return (n & 255) + Base64Decoder.decodeAndDecrypt(new byte[0], 115) + (n >> 8 & 255) + Base64Decoder.decodeAndDecrypt(new byte[0], 196) + (n >> 16 & 255) + StringDecoder.decode(new byte[0], 20) + (n >> 24 & 255);
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtil.logDebugText(StringDecoder.decode(new byte[0], 99), Base64Decoder.decodeAndDecrypt(new byte[0], 168) + throwable);
            return "";
        }
    }

    /**
     * Builds a map with the milliseconds since SessionStats.lastActiveTime and a seconds value
     * capped at 40.
     */
    public HashMap<String, Object> buildTimingMap(String name, int n) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        int n2 = (int)(TimeSync.getInstance().getDate().getTime() - SessionStats.getInstance().lastActiveTime);
        // A negative gap, when the synced clock is behind lastActiveTime, is stored as 0.
        if (n2 < 0) {
            n2 = 0;
        }
        hashMap.put(StringDecoder.decode(new byte[0], 212), n2);
        // A zero argument means the caller did not supply a duration. The millisecond gap since
        // StatsReporter's start time is cast to int before the division by 1000, so 55,000 ms
        // gives 55.
        if (n == 0) {
            n = (int)(TimeSync.getInstance().getDate().getTime() - StatsReporter.getStartTime()) / 1000;
        }
        // Above 40 the two entries are set to exactly 40 and a third entry is added; for example
        // 55 yields 40 plus the extra entry, while 12 yields 12 under two other keys.
        if (n > 40) {
            hashMap.put(Base64Decoder.decodeAndDecrypt(new byte[0], 119), 40);
            hashMap.put(StringDecoder.decode(new byte[0], 99), 40);
            hashMap.put(StringDecoder.decode(new byte[0], 241), StringDecoder.decode(new byte[0], 77));
        } else {
            hashMap.put(StringDecoder.decode(new byte[0], 175), n);
            hashMap.put(Base64Decoder.decodeAndDecrypt(new byte[0], 61), n);
        }
        return hashMap;
    }

    public void putIntValue(String key, int n) {
        KvStore.putInt3(key, n);
    }

    /**
     * Writes pendingValues as one JSON string only when it is non-empty, so an emptied map never
     * overwrites what is stored.
     */
    public void flushPendingValues() {
        if (this.pendingValues != null && this.pendingValues.size() > 0) {
            JSONObject jsonObject = new JSONObject(this.pendingValues);
            KvStore.putString3(Base64Decoder.decodeAndDecrypt(new byte[0], 63), jsonObject.toString());
        }
    }

    /**
     * Stores the current wall-clock time in IdCounter's count field, replacing any earlier value.
     */
    public void markStartTime() {
        IdCounter.getInstance().count = System.currentTimeMillis();
    }

    /**
     * Copies the parameters into an Object map and sends an event to SessionStats. The key used
     * depends on whether the event name matched one of the six names that receive a suffix.
     */
    public void reportEvent(String eventName, HashMap<String, String> hashMap) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Known event names get a suffix used to build the tracked event key
        String suffix;
        if (eventName.equals(Base64Decoder.decodeAndDecrypt(new byte[0], 44))) {
            suffix = Base64Decoder.decodeAndDecrypt(new byte[0], 57);
        } else if (eventName.equals(StringDecoder.decode(new byte[0], 136))) {
            suffix = Base64Decoder.decodeAndDecrypt(new byte[0], 21);
        } else if (eventName.equals(Base64Decoder.decodeAndDecrypt(new byte[0], 189))) {
            suffix = Base64Decoder.decodeAndDecrypt(new byte[0], 90);
        } else if (eventName.equals(StringDecoder.decode(new byte[0], 5))) {
            suffix = StringDecoder.decode(new byte[0], 95);
        } else if (eventName.equals(Base64Decoder.decodeAndDecrypt(new byte[0], 78))) {
            suffix = Base64Decoder.decodeAndDecrypt(new byte[0], 200);
        } else if (eventName.equals(StringDecoder.decode(new byte[0], 70))) {
            suffix = StringDecoder.decode(new byte[0], 68);
        } else {
            suffix = "";
        }
        // Iterates the caller's map; a null map throws here, and values that are null or empty are
        // copied unchanged.
        for (String key : hashMap.keySet()) {
            String value = hashMap.get(key);
            // One reserved key is dropped from the parameters and never sent.
            if (StringDecoder.decode(new byte[0], 63).equals(key)) continue;
            // Keys containing a given substring with a non-empty value are sent as Integer when
            // the value parses, for example "7" becomes 7, and as the original string when parsing
            // fails.
            if (key.contains(StringDecoder.decode(new byte[0], 227)) && !TextUtils.isEmpty((CharSequence)value)) {
                try {
                    int n = Integer.valueOf(value);
                    params.put(key, n);
                    continue;
                }
                catch (Exception exception) {
                    params.put(key, value);
                    continue;
                }
            }
            params.put(key, value);
        }
        // With a suffix, the event is sent only by the branches below, so a suffixed name that
        // matches neither condition sends nothing. Without a suffix, the event goes out under its
        // own name.
        if (suffix.length() > 0) {
            if (eventName.equals(StringDecoder.decode(new byte[0], 33)) || eventName.equals(Base64Decoder.decodeAndDecrypt(new byte[0], 248)) || eventName.equals(Base64Decoder.decodeAndDecrypt(new byte[0], 232))) {
                // For three specific event names, the key is built from a prefix, the caller's
                // value under one key, a separator and the suffix.
                SessionStats.getInstance().trackEvent(StringDecoder.decode(new byte[0], 102)
                        + hashMap.get(StringDecoder.decode(new byte[0], 143))
                        + StringDecoder.decode(new byte[0], 209) + suffix,
                        params);
            }
            String extraValue = hashMap.get(Base64Decoder.decodeAndDecrypt(new byte[0], 102));
            // Only suffixes containing a certain substring send this second event, so one call can
            // send two events.
            if (suffix.contains(StringDecoder.decode(new byte[0], 243))) {
                String part = StringDecoder.decode(new byte[0], 32);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(StringDecoder.decode(new byte[0], 40));
                stringBuilder.append(hashMap.get(StringDecoder.decode(new byte[0], 28)));
                // The builder, already holding a prefix and a caller value, is passed to
                // DecodedAppender with part and then with suffix; the second call returns the
                // finished key.
                DecodedAppender.appendDecoded(new byte[]{95}, 248, stringBuilder, part);
                String eventKey = DecodedAppender.appendDecodedToString(new byte[]{-127}, 79, stringBuilder, suffix);
                SessionStats.getInstance().trackEvent(eventKey, params);
            }
        } else {
            SessionStats.getInstance().trackEvent(eventName, params);
        }
    }

    /**
     * Reads a stored int, returning 1 when none is stored; the two sibling getters below work the
     * same way with defaults 30 and 60.
     */
    public int getStoredIntDefault1() {
        return KvStore.getInt4(StringDecoder.decode(new byte[0], 103), 1);
    }

    public int getStoredIntDefault30() {
        return KvStore.getInt4(Base64Decoder.decodeAndDecrypt(new byte[0], 190), 30);
    }

    /**
     * Merges stored JSON into pendingValues without clearing it, so entries already in memory stay
     * unless the stored data has the same key. A parse error stops the merge partway and is only
     * logged.
     */
    public void loadPendingValues() {
        try {
            String json = KvStore.getString6(StringDecoder.decode(new byte[0], 111), "");
            if (!TextUtils.isEmpty((CharSequence)json)) {
                LogUtil.logDebug(StringDecoder.decode(new byte[0], 229), Base64Decoder.decodeAndDecrypt(new byte[0], 131) + json);
                JSONObject jsonObject = new JSONObject(json);
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = (String)iterator.next();
                    Object object = jsonObject.get(key);
                    this.pendingValues.put(key, object);
                }
            }
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtil.logDebug(Base64Decoder.decodeAndDecrypt(new byte[0], 129), StringDecoder.decode(new byte[0], 221) + throwable);
        }
    }

    /**
     * Returns the stored string, falling back to DeviceInfo.queryAppValue when the store holds
     * nothing or an empty string.
     */
    public String getStoredOrDecodedString() {
        String value = KvStore.getString6(StringDecoder.decode(new byte[0], 31), "");
        if (TextUtils.isEmpty((CharSequence)value)) {
            value = DeviceInfo.queryAppValue(Base64Decoder.decodeAndDecrypt(new byte[0], 151), Base64Decoder.decodeAndDecrypt(new byte[0], 214));
        }
        return value;
    }

    /**
     * A null or empty map is ignored and the previous values are kept. Otherwise memoryValues is
     * fully replaced, not merged, and then persisted.
     */
    public void setMemoryValues(Map<String, Object> map) {
        try {
            if (map != null && map.size() > 0) {
                LogUtil.logDebug(Base64Decoder.decodeAndDecrypt(new byte[0], 146), Base64Decoder.decodeAndDecrypt(new byte[0], 2) + map);
                if (this.memoryValues != null) {
                    this.memoryValues.clear();
                    this.memoryValues.putAll(map);
                    this.flushMemoryValues();
                }
            }
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtil.logDebug(StringDecoder.decode(new byte[0], 20), Base64Decoder.decodeAndDecrypt(new byte[0], 1) + throwable);
        }
    }

    /**
     * Like loadPendingValues but for memoryValues: stored keys are added or overwrite in-memory
     * ones, and nothing is cleared first.
     */
    public void loadMemoryValues() {
        try {
            String json = KvStore.getString6(Base64Decoder.decodeAndDecrypt(new byte[0], 172), "");
            if (!TextUtils.isEmpty((CharSequence)json)) {
                LogUtil.logDebug(StringDecoder.decode(new byte[0], 125), Base64Decoder.decodeAndDecrypt(new byte[0], 172) + json);
                JSONObject jsonObject = new JSONObject(json);
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = (String)iterator.next();
                    Object object = jsonObject.get(key);
                    this.memoryValues.put(key, object);
                }
            }
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtil.logDebug(Base64Decoder.decodeAndDecrypt(new byte[0], 102), Base64Decoder.decodeAndDecrypt(new byte[0], 44) + throwable);
        }
    }

    /**
     * Returns an empty string when the asset is missing or any step fails. If gunzip yields null,
     * new String throws and the catch keeps the empty result.
     */
    public String decodeAssetWithKey(String key) {
        // The asset name is the padded hex digest of the device id, so each device looks for its
        // own asset file.
        String assetName = HashUtils.digestHexPadded(DeviceInfo.getDeviceId());
        String decoded = "";
        try {
            byte[] compressed = this.readAssetBytes(assetName, AdsSdkManager.sharedInstance().getContext());
            if (compressed != null) {
                byte[] plain = DataCache.gunzip(compressed);
                // The decompressed bytes are decoded with the platform default charset before
                // AesCipher.decrypt uses the given key.
                String content = new String(plain);
                decoded = AesCipher.decrypt(content, key);
            }
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtil.logDebug(Base64Decoder.decodeAndDecrypt(new byte[0], 184), StringDecoder.decode(new byte[0], 56) + throwable);
        }
        return decoded;
    }

    /**
     * Adds a record only when the map is non-empty and eventRecords exists, then rewrites the
     * whole eventRecords map as JSON. The log line runs either way.
     */
    public void addEventRecord(String name, Map<String, Object> map) {
        try {
            if (map != null && map.size() > 0 && this.eventRecords != null) {
                long l = System.currentTimeMillis();
                // The key is the name followed by the millisecond time, so "open" at 1234 becomes
                // "open1234". Two records with the same name in the same millisecond replace one
                // another.
                this.eventRecords.put(name + l, map);
                JSONObject jsonObject = new JSONObject(this.eventRecords);
                KvStore.putString3(Base64Decoder.decodeAndDecrypt(new byte[0], 245), jsonObject.toString());
            }
            LogUtil.logDebug(StringDecoder.decode(new byte[0], 252), StringDecoder.decode(new byte[0], 188) + name);
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Returns the stored boolean, or false when none is stored.
     */
    public boolean getStoredFlag() {
        return KvStore.getBoolean3(Base64Decoder.decodeAndDecrypt(new byte[0], 61), false);
    }

    /**
     * Each stored value is turned into text and parsed into its own map. A value that is not a
     * JSON object becomes an empty map rather than stopping the load.
     */
    public void loadEventRecords() {
        try {
            String json = KvStore.getString6(StringDecoder.decode(new byte[0], 97), "");
            if (!TextUtils.isEmpty((CharSequence)json)) {
                LogUtil.logDebug(StringDecoder.decode(new byte[0], 3), StringDecoder.decode(new byte[0], 103) + json);
                JSONObject jsonObject = new JSONObject(json);
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = (String)iterator.next();
                    Object object = jsonObject.get(key).toString();
                    HashMap<String, Object> hashMap = this.parseJsonToMap((String)object);
                    if (this.eventRecords == null) continue;
                    this.eventRecords.put(key, hashMap);
                }
            }
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtil.logDebug(StringDecoder.decode(new byte[0], 234), Base64Decoder.decodeAndDecrypt(new byte[0], 82) + throwable);
        }
    }

    /**
     * Returns the cached ZID. On a miss it asks UMConfigure and stores a non-empty answer; an
     * empty answer returns "" and stores nothing.
     */
    public String getOrCreateUmengZid(Context context) {
        String zid = KvStore.getString6(StringDecoder.decode(new byte[0], 248), "");
        try {
            if (TextUtils.isEmpty((CharSequence)zid)) {
                zid = UMConfigure.getUmengZID(context);
                if (TextUtils.isEmpty((CharSequence)zid)) {
                    return "";
                }
                KvStore.putString3(StringDecoder.decode(new byte[0], 173), zid);
                return zid;
            }
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return zid;
    }

    /**
     * Same rule as flushPendingValues: an empty memoryValues map never overwrites the stored JSON.
     */
    public void flushMemoryValues() {
        if (this.memoryValues != null && this.memoryValues.size() > 0) {
            JSONObject jsonObject = new JSONObject(this.memoryValues);
            KvStore.putString3(Base64Decoder.decodeAndDecrypt(new byte[0], 13), jsonObject.toString());
        }
    }

    public int getStoredIntDefault60() {
        return KvStore.getInt4(StringDecoder.decode(new byte[0], 89), 60);
    }

    /**
     * Adds n to the stored int, treating a missing value as 0, then saves and returns the sum; for
     * example 3 stored plus n = 2 gives 5. The synchronized modifier guards only concurrent calls
     * to this method on the same instance.
     */
    public synchronized int incrementStoredInt(String key, int n) {
        n += KvStore.getInt4(key, 0);
        KvStore.putInt3(key, n);
        return n;
    }

    /**
     * Moves stored records into EventCache, one insert per top-level entry, and then stores an
     * empty string under a key.
     */
    public void loadAndReportStoredEvents() {
        try {
            String json = KvStore.getString6(Base64Decoder.decodeAndDecrypt(new byte[0], 161), "");
            if (!TextUtils.isEmpty((CharSequence)json)) {
                JSONObject jsonObject = new JSONObject(json);
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = (String)iterator.next();
                    Object object = jsonObject.get(key).toString();
                    HashMap<String, Object> hashMap = this.parseJsonToMap((String)object);
                    // The record id is read from one field of each record; a missing field becomes
                    // the text "null" through String.valueOf.
                    String recordId = String.valueOf(hashMap.get(Base64Decoder.decodeAndDecrypt(new byte[0], 250)));
                    EventCache.getInstance().insertRecord(recordId, new JSONObject(hashMap).toString());
                }
                // Runs only after every record is inserted; an exception partway leaves earlier
                // inserts in EventCache and skips this write.
                KvStore.putString3(Base64Decoder.decodeAndDecrypt(new byte[0], 103), "");
            }
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
