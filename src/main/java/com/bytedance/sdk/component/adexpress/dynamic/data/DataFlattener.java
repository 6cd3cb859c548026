/*
 * Flattens a JSON object into a one-level map whose keys join parent and child keys with separator
 * strings, so values nested one or two levels deep can be read back with a single composite key.
 * The constructor only stores the source, and the map stays empty until flatten() runs, so hasKey
 * and getValue find nothing before that call. flatten walks the top-level keys and picks a branch
 * per key: one constant key whose value is an array of objects, one constant key whose value is
 * JSON text, any other object value, and everything else. flattenNested handles one named
 * sub-object inside the JSON-text branch.
 */
package com.bytedance.sdk.component.adexpress.dynamic.data;

import app.strings.codec.runtime.decode.StringTable;

import android.text.TextUtils;

import com.codec.strings.decode.StringDecoder;
import app.strings.builder.append.TextBuilder;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataFlattener {
    private JSONObject source;
    /**
     * Filled only by flatten and flattenNested; nothing clears it, so a second flatten call
     * overwrites equal composite keys and keeps the rest.
     */
    private HashMap<String, Object> flatData = new HashMap<String, Object>();

    public DataFlattener(JSONObject source) {
        this.source = source;
    }

    public boolean hasKey(String key) {
        return flatData.containsKey(key);
    }

    /**
     * Returns null for an absent key; use hasKey to tell an absent key apart from a stored null.
     */
    public Object getValue(String key) {
        if (flatData.containsKey(key)) {
            return flatData.get(key);
        }
        return null;
    }

    public void flatten() {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = source.opt(key);
            // First branch: only an array value is expanded, and a non-array value under this key
            // is dropped rather than stored; array elements that are not objects are skipped by
            // the null check below.
            if (TextUtils.equals(StringTable.decodeAndDecrypt(new byte[]{}, 249), key)) {
                if (value instanceof JSONArray) {
                    for (int i = 0; i < ((JSONArray) value).length(); i++) {
                        JSONObject object = ((JSONArray) value).optJSONObject(i);
                        if (object != null) {
                            Iterator<String> childItr = object.keys();
                            while (childItr.hasNext()) {
                                String childKey = childItr.next();
                                Object childValue = object.opt(childKey);
                                // The composite key is the top-level key, then the element index
                                // added by appendIndex, then a separator, then the child key, so
                                // the same child key in elements 0 and 1 lands on two distinct
                                // entries.
                                StringBuilder builder = TextBuilder.newBuilder(key);
                                TextBuilder.appendIndex(new byte[]{}, 217, builder, i);
                                flatData.put(builder.append(StringTable.decodeAndDecrypt(new byte[]{}, 109)).append(childKey).toString(), childValue);
                            }
                        }
                    }
                }
            } else if (TextUtils.equals(StringTable.decodeAndDecrypt(new byte[]{}, 108), key)) {
                // Second branch: the value must be a string holding JSON object text, and any
                // other type is dropped; malformed text throws at the parse and is caught below,
                // keeping whatever entries were put before the failure.
                if (value instanceof String) {
                    try {
                        JSONObject tmp = new JSONObject((String) value);
                        Iterator<String> childItr = tmp.keys();
                        while (childItr.hasNext()) {
                            String childKey = childItr.next();
                            Object childValue = tmp.opt(childKey);
                            // Non-array children, and arrays under the two named keys, go through
                            // the first block and are kept whole; every other array is expanded
                            // element by element in the else block.
                            if (!(childValue instanceof JSONArray) || TextUtils.equals(childKey, StringDecoder.decodeAndDecrypt(new byte[]{}, 8)) || TextUtils.equals(childKey, StringTable.decodeAndDecrypt(new byte[]{}, 45))) {
                                // One named object child is expanded one more level, giving keys
                                // built from key, separator, childKey, separator, childKey1.
                                if (childValue instanceof JSONObject && TextUtils.equals(childKey, StringTable.decodeAndDecrypt(new byte[]{}, 179))) {
                                    Iterator<String> childItr1 = ((JSONObject) childValue).keys();
                                    while (childItr1.hasNext()) {
                                        String childKey1 = childItr1.next();
                                        Object childValue1 = ((JSONObject) childValue).opt(childKey1);
                                        flatData.put(key + StringTable.decodeAndDecrypt(new byte[]{}, 158) + childKey +
                                                StringDecoder.decodeAndDecrypt(new byte[]{}, 33) + childKey1, childValue1);
                                    }
                                } else if (childValue instanceof JSONObject && TextUtils.equals(childKey, StringTable.decodeAndDecrypt(new byte[]{}, 120))) {
                                    // Another named object child goes through flattenNested, which
                                    // can expand an array of objects one level deeper.
                                    flattenNested(key, childKey, childValue);
                                } else
                                    flatData.put(key + StringTable.decodeAndDecrypt(new byte[]{}, 119) + childKey, childValue);
                            } else {
                                // Each element gets its own entry with the index as suffix; a
                                // three-element array yields three keys ending in 0, 1 and 2.
                                for (int i = 0; i < ((JSONArray) childValue).length(); i++) {
                                    flatData.put(key + StringDecoder.decodeAndDecrypt(new byte[]{}, 177) + childKey + StringTable.decodeAndDecrypt(new byte[]{}, 204) + i, ((JSONArray) childValue).opt(i));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // The exception is only logged, so flatten carries on with the next
                        // top-level key.
                        LogUtils.printStackTrace(e);
                    }
                }
            } else if (value instanceof JSONObject) {
                if (value != null) {
                    // Any other object value is flattened one level only: nested objects or arrays
                    // inside it are stored as JSONObject or JSONArray values, not expanded.
                    Iterator<String> childItr = ((JSONObject) value).keys();
                    while (childItr.hasNext()) {
                        String childKey = childItr.next();
                        Object childValue = ((JSONObject) value).opt(childKey);
                        flatData.put(TextBuilder.newBuilder(key)
                                .append(StringDecoder.decodeAndDecrypt(new byte[]{}, 205)).append(childKey).toString(), childValue);
                    }
                }
            } else {
                // Scalars, arrays and anything not matched above are stored under their own key
                // unchanged.
                flatData.put(key, value);
                if (value instanceof String) {
                    flatData.put(key, value);
                }
            }
        }
    }

    /**
     * The caller passes only a JSONObject as childValue. The named array child is expanded per
     * element into keys made of key, childKey, childKey1, the index and childKey2; every other
     * entry is stored one level down under key, childKey and childKey1, even when its value is
     * itself an object or array.
     */
    private void flattenNested(String key, String childKey, Object childValue) {
        Iterator<String> childItr1 = ((JSONObject) childValue).keys();
        while (childItr1.hasNext()) {
            String childKey1 = childItr1.next();
            Object childValue1 = ((JSONObject) childValue).opt(childKey1);
            if (childValue1 instanceof JSONArray && TextUtils.equals(childKey1, StringDecoder.decodeAndDecrypt(new byte[]{}, 159))) {
                for (int i = 0; i < ((JSONArray) childValue1).length(); i++) {
                    JSONObject object = ((JSONArray) childValue1).optJSONObject(i);
                    Iterator<String> childItr2 = object.keys();
                    while (childItr2.hasNext()) {
                        String childKey2 = childItr2.next();
                        Object childValue2 = object.opt(childKey2);
                        StringBuilder builder = TextBuilder.newBuilder(key);
                        TextBuilder.appendText(new byte[]{}, 118, builder, childKey);
                        TextBuilder.appendKey(new byte[]{-34}, 190, builder, childKey1);
                        TextBuilder.appendIndex(new byte[]{}, 73, builder, i);
                        flatData.put(builder.append(StringTable.decodeAndDecrypt(new byte[]{}, 207)).append(childKey2).toString(), childValue2);
                    }

                }
            } else {
                StringBuilder builder = TextBuilder.newBuilder(key);
                TextBuilder.appendKey(new byte[]{52}, 181, builder, childKey);
                flatData.put(builder.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 109)).append(childKey1).toString(), childValue1);
            }
        }
    }

}
