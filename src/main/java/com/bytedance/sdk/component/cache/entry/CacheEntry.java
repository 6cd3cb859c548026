/*
 * Holds one cache item: a string key, a JSON payload and metadata such as type, state, group,
 * version, size and several timestamps. The payload is either passed in directly or fetched on
 * first use from a DataLoader, keyed by the checksum. toJson writes key, data, group, type, state
 * and version to a JSON string, and fromJson rebuilds an entry from such a string. Size, checksum,
 * level and the timestamps are not part of that JSON.
 */
package com.bytedance.sdk.component.cache.entry;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.app.strings.codec.StringDecoder;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheEntry implements CacheItem {
  /**
   * Public and filled lazily by getData, so reading the field directly can give null until getData
   * has run for a loader-backed entry.
   */
  public JSONObject data;
  private String key;
  private String checksum;
  private String group;
  private DataLoader loader;
  private byte state;
  private byte level;
  private long createTime;
  private long expireTime;
  private long finishTime;
  private long dispatchTime;
  private long size;
  private byte type;
  private int version;

  /**
   * Eager form: the loader stays null, so getData returns this object as given.
   */
  public CacheEntry(final String key, JSONObject data) {
    this.key = key;
    this.data = data;
  }

  /**
   * The opt* lookups give 0, an empty string or null for missing keys, so a sparse object still
   * yields an entry. Malformed JSON is logged and gives null. The ints are narrowed to byte, so a
   * stored 300 becomes 44.
   */
  public static CacheItem fromJson(String json) {
    try {
      JSONObject object = new JSONObject(json);
      CacheEntry entry;

      int level = object.optInt(StringDecoder.decode(new byte[] {}, 153));
      int type = object.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 150));
      // Uses the private no-arg constructor, so the loader is null and only the fields set below
      // are populated.
      entry = new CacheEntry();
      entry.setState((byte) level);
      entry.setType((byte) type);
      entry.setData(object.optJSONObject(StringDecoder.decode(new byte[] {}, 45)));
      entry.setKey(object.optString(StringDecoder.decode(new byte[] {}, 136)));
      entry.setGroup(object.optString(StringDecoder.decode(new byte[] {}, 224)));
      entry.setVersion(object.optInt(StringDecoder.decode(new byte[] {}, 195)));
      return entry;
    } catch (JSONException e) {
      LogUtils.logException(e);
    }
    return null;
  }

  public String getChecksum() {
    return this.checksum;
  }

  @Override
  public byte getType() {
    return this.type;
  }

  @Override
  public long getCreateTime() {
    return this.createTime;
  }

  public String getGroup() {
    return this.group;
  }

  public void setChecksum(String checksum) {
    this.checksum = checksum;
  }

  @Override
  public byte getLevel() {
    return this.level;
  }

  // Loads the data lazily through the loader when it was not given directly.
  @Override
  public synchronized JSONObject getData() {
    // Loads at most once while the result is non-null, and the lock keeps concurrent callers from
    // loading twice. If the loader returns null, the next call tries again.
    if (this.data == null && this.loader != null) {
      this.data = this.loader.load(getChecksum());
    }
    return this.data;
  }

  @Override
  public long getSize() {
    return this.size;
  }

  @Override
  public DataLoader getLoader() {
    return this.loader;
  }

  @Override
  public String toJson() {
    // A null or empty key produces null rather than a JSON string.
    if (!TextUtils.isEmpty(key)) {
      JSONObject object = new JSONObject();
      // Any Throwable from put or from a loader call in getData is swallowed, and whatever was
      // added before it is still serialized.
      try {
        object.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 109), key);
        // May call the loader, so serializing a loader-backed entry can trigger the load.
        object.put(StringDecoder.decode(new byte[] {}, 218), getData());
        object.put(StringDecoder.decode(new byte[] {}, 80), getGroup());
        object.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 215), type);
        object.put(StringDecoder.decode(new byte[] {}, 148), state);
        object.put(StringDecoder.decode(new byte[] {}, 118), version);
      } catch (Throwable ignored) {
      }
      return object.toString();
    }
    return null;
  }

  public void setLevel(byte level) {
    this.level = level;
  }

  @Override
  public void setGroup(String group) {
    this.group = group;
  }

  @Override
  public void setData(JSONObject data) {
    this.data = data;
  }

  @Override
  public String getKey() {
    return this.key;
  }

  @Override
  public void setSize(long size) {
    this.size = size;
  }

  @Override
  public void setState(byte state) {
    this.state = state;
  }

  @Override
  public void setKey(String key) {
    this.key = key;
  }

  @Override
  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  @Override
  public void setVersion(int version) {
    this.version = version;
  }

  /**
   * Only fromJson uses this constructor, filling the fields through setters afterwards.
   */
  private CacheEntry() {}

  @Override
  public byte getState() {
    return state;
  }

  @Override
  public void setType(byte type) {
    this.type = type;
  }

  @Override
  public void setExpireTime(long expire) {
    this.expireTime = expire;
  }

  @Override
  public void setFinishTime(long finishTime) {
    this.finishTime = finishTime;
  }

  @Override
  public void setDispatchTime(long dispatchTime) {
    this.dispatchTime = dispatchTime;
  }

  @Override
  public int getVersion() {
    return version;
  }

  /**
   * Lazy form: data stays null until getData asks the loader, using the checksum set through
   * setChecksum.
   */
  public CacheEntry(final String key, final DataLoader loader) {
    this.key = key;
    this.loader = loader;
  }
}
