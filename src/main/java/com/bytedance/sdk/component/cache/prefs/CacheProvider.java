/*
 * Maps URI requests onto PrefsCache through methods shaped like those of an Android
 * ContentProvider. The URI path is split by a separator string: segment 2 picks the operation or
 * value type, segment 3 names the key, and a query parameter names the preference file. Insert and
 * update store one value taken from ContentValues. Delete removes one key or clears a whole file,
 * getType returns a stored value or a presence flag as text, and query lists a file's entries as a
 * cursor.
 */
package com.bytedance.sdk.component.cache.prefs;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.text.codec.core.StringDecoder;

import text.codec.bytes.decode.impl.ByteStringDecoder;

import java.util.Map;

public class CacheProvider {

    public int delete(Uri uri, String s, String[] strings) {
        // A path with fewer than three segments after splitting throws
        // ArrayIndexOutOfBoundsException at paths[2]; paths[3] is read only in the single-key
        // branch.
        String[] paths = uri.getPath().split(StringDecoder.decode(new byte[]{}, 85));
        if (paths[2].equals(StringDecoder.decode(new byte[]{}, 153))) {
            String prefName = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, 246));
            PrefsCache.clear(prefName);
        } else {
            String key = paths[3];
            // The key is removed only if it exists in the named file; an absent key makes the call
            // do nothing.
            if (PrefsCache.contains(uri.getQueryParameter(ByteStringDecoder
                    .decode(new byte[]{}, 17)), key)) {
                String prefName = uri.getQueryParameter(ByteStringDecoder
                        .decode(new byte[]{}, 237));
                PrefsCache.remove(prefName, key);
            }
        }
        // Reports 0 in every case, even after a clear or a removal.
        return 0;
    }

    public String getType(Uri uri) {
        String[] paths = uri.getPath().split(StringDecoder.decode(new byte[]{}, 134));
        String type = paths[2];
        // paths[3] is read before type is checked, so a path without a key segment throws even for
        // the presence check.
        String key = paths[3];
        if (type.equals(StringDecoder
                .decode(new byte[]{}, 72))) {
            String prefName = uri.getQueryParameter(ByteStringDecoder
                    .decode(new byte[]{}, 181));
            // Concatenation turns the boolean into text such as "true".
            return PrefsCache.contains(prefName, key) + "";
        }
        String prefName = uri.getQueryParameter(StringDecoder
                .decode(new byte[]{}, 196));
        // PrefsCache.getString uses type to pick the getter; a missing key yields null there,
        // which becomes the text "null" here.
        return PrefsCache.getString(prefName, key, type) + "";
    }

    public Uri insert(Uri uri, ContentValues contentValues) {
        if (contentValues == null) {
            return null;
        }
        // The key comes from paths[3] and the value from one ContentValues entry under a fixed
        // name, so each call writes at most one key.
        String key = uri
                .getPath()
                .split(
                ByteStringDecoder.decode(new byte[]{}, 115))[3];
        Object value = contentValues
                .get(ByteStringDecoder.decode(new byte[]{}, 245));
        // A missing or null value writes nothing, and the method returns null in every case
        // instead of a new URI.
        if (value != null) {
            String prefName = uri.getQueryParameter(StringDecoder
                    .decode(new byte[]{}, 103));
            PrefsCache.putValue(prefName, key, value);
        }
        return null;
    }

    public Cursor query(Uri uri, String[] strings, String s,
            String[] strings1, String s1) {
        String[] paths = uri.getPath().split(ByteStringDecoder.decode(new byte[]{}, 122));
        String type = paths[2];
        if (type.equals(StringDecoder
                .decode(new byte[]{}, 215))) {
            String prefName = uri.getQueryParameter(ByteStringDecoder.decode(new byte[]{}, 178));
            Map<String, ?> all = PrefsCache.getAll2(prefName);
            if (all == null) {
                return null;
            }
            // Each row holds the key, its type name and the stored value.
            MatrixCursor matrixCursor = new MatrixCursor(new String[] {});
            for (String key : all.keySet()) {
                Object[] value = new Object[3];
                value[0] = key;
                // The value is read first so its runtime class can choose the type name for column
                // 1; values of any other class, such as string sets, leave column 1 null.
                value[2] = all.get(key);
                if (value[2] instanceof Boolean) {
                    value[1] = ByteStringDecoder.decode(new byte[]{}, 80);
                } else if (value[2] instanceof String) {
                    value[1] = ByteStringDecoder.decode(new byte[]{}, 221);
                } else if (value[2] instanceof Integer) {
                    value[1] = ByteStringDecoder.decode(new byte[]{}, 114);
                } else if (value[2] instanceof Long) {
                    value[1] = StringDecoder.decode(new byte[]{}, 176);
                } else if (value[2] instanceof Float) {
                    value[1] = ByteStringDecoder
                            .decode(new byte[]{}, 27);
                }
                matrixCursor.addRow(value);
            }
            return matrixCursor;
        }
        // Any other type segment yields no cursor.
        return null;
    }

    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        if (contentValues == null) {
            return 0;
        }
        // Delegating to insert means update also writes only when the value is present and differs
        // from the mirrored one.
        insert(uri, contentValues);
        return 0;
    }

    public String getCacheName() {
        return StringDecoder.decode(new byte[]{}, 73);
    }
}
