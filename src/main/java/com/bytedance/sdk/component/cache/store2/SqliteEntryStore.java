/*
 * Stores CacheEntry records through DatabaseFacade. Each table name, column name and where clause
 * comes from a decoded string. insert and update both write six fields: key, value, enabled, type,
 * the extra JSON encoded with CacheCodec, and a flag set to 1. queryAll reads the rows back and
 * reverses the encoding only for rows whose flag is positive. update and delete select rows by the
 * entry key.
 */
package com.bytedance.sdk.component.cache.store2;

import app.codec.Base64DecoderKt;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.event.api.SdkContext;
import com.bytedance.sdk.component.cache.sqlite.DatabaseFacade;
import com.bytedance.sdk.component.utils.CacheCodec;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class SqliteEntryStore implements EntryRepository {

    /**
     * Taken from componentContext in the constructor. Both values are passed to every
     * DatabaseFacade call.
     */
    private Context context;

    private SdkContext componentContext;

    public SqliteEntryStore(SdkContext componentContext) {
        this.context = componentContext.getContext();
        this.componentContext = componentContext;
    }

    public static String getStoreLabel() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 10);
    }

    /**
     * Builds the StringBuilder from a single decoded string and adds nothing, so it returns that
     * string as it is.
     */
    public static String getComposedStoreLabel() {
        StringBuilder builder = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 160));
        return builder.toString();
    }

    public static String getSecondaryStoreLabel() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 227);
    }

    @Override
    public void delete(CacheEntry entry) {
        // The entry key is the only selection argument given to this clause.
        String deleteExp = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210);

        DatabaseFacade.delete(context, StringDecoder.decode(new byte[]{}, 40), deleteExp, new String[]{entry.getKey()}, componentContext);
    }

    @Override
    public void insert(CacheEntry entry) {
        ContentValues cv = new ContentValues();
        String id = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174);
        cv.put(id, entry.getKey());
        String value = StringDecoder.decode(new byte[]{}, 240);
        cv.put(value, entry.getValue());
        String enabledString = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 241);
        // SQLite has no boolean type, so enabled is stored as 1 or 0. queryAll reads any value
        // above 0 as true.
        cv.put(enabledString, entry.isEnabled() ? 1 : 0);
        String typeString = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 101);
        cv.put(typeString, entry.getType());
        // String.valueOf turns a null extra into the text "null" rather than throwing, and a
        // JSONObject into its JSON text, before CacheCodec encodes it.
        String extraMapStr = String.valueOf(entry.getExtra());

        String encode = CacheCodec.encode(extraMapStr);
        String extraString = StringDecoder.decode(new byte[]{}, 191);
        cv.put(extraString, encode);
        // Set to 1 on every write to mark the extra column as encoded. queryAll decodes only rows
        // whose flag is positive; rows with 0 keep their extra text as stored.
        String decode2 = StringDecoder.decode(new byte[]{}, 80);
        cv.put(decode2, 1);

        String tab = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 107);
        DatabaseFacade.insert(context, tab, cv, componentContext);
    }

    @Override
    public void update(CacheEntry entry) {
        String key = StringDecoder.decode(new byte[]{}, 232);
        String keyValue = entry.getKey();
        ContentValues cv = new ContentValues();
        cv.put(key, keyValue);
        String valueKey = StringDecoder.decode(new byte[]{}, 82);
        String valueValue = entry.getValue();
        cv.put(valueKey, valueValue);
        String enabledKey = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 240);
        boolean enabledValue = entry.isEnabled();
        cv.put(enabledKey, enabledValue ? 1 : 0);
        String typeKey = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 168);
        int typeValue = entry.getType();
        cv.put(typeKey, typeValue);
        String extraMapStr = String.valueOf(entry.getExtra());

        String dbExtraKey = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 243);
        String dbExtraValue = CacheCodec.encode(extraMapStr);

        cv.put(dbExtraKey, dbExtraValue);
        String compressFlagKey = StringDecoder.decode(new byte[]{}, 19);
        int compressFlagValue = 1;
        cv.put(compressFlagKey, compressFlagValue);
        String tb = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208);
        String whereStr = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 207);
        // Only rows whose key matches the entry's own key receive the new values.
        String[] whereVal = new String[]{entry.getKey()};
        DatabaseFacade.update(context, tb, cv, whereStr, whereVal, componentContext);
    }

    @Override
    public List<CacheEntry> queryAll() {
        String tb = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 32);
        Cursor c = DatabaseFacade.query(context, tb, null, null, null, null, null, null, componentContext);
        List<CacheEntry> resultList = new LinkedList<>();
        // A null cursor gives an empty list.
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    String dbKeyColumn = StringDecoder.decode(new byte[]{}, 193);
                    // getColumnIndex returns -1 for a missing column, and reading index -1 throws.
                    // The outer catch then returns the rows read so far.
                    String key = c.getString(c.getColumnIndex(dbKeyColumn));

                    String dbValueColumn = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 212);
                    String value = c.getString(c.getColumnIndex(dbValueColumn));

                    String dbEnabledColumn = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 31);
                    boolean enabled = c.getInt(c.getColumnIndex(dbEnabledColumn)) > 0;

                    String dbType = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 116);
                    int type = c.getInt(c.getColumnIndex(dbType));

                    String dbExtraColumn = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 156);
                    String extraStr = c.getString(c.getColumnIndex(dbExtraColumn));

                    String dbCompressFlagColumn = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147);
                    int compressFlag = c.getInt(c.getColumnIndex(dbCompressFlagColumn));

                    if (compressFlag > 0) {
                        extraStr = CacheCodec.decode(extraStr);
                    }

                    JSONObject extra = null;
                    try {
                        // Parsing fails for undecodable text and for the text "null" written for a
                        // null extra, and in both cases extra stays null.
                        extra = new JSONObject(extraStr);
                    } catch (Exception ignore) {
                        // unparsable extra data is kept as null
                    }

                    // The flag from the row is passed on, so each entry records whether its extra
                    // was stored encoded.
                    CacheEntry entry = new CacheEntry(key, value, enabled, type, extra, compressFlag);
                    resultList.add(entry);
                }
            } catch (Throwable e) {
                // a failing row ends the read; the entries read so far are returned
                return resultList;
            } finally {
                // Runs on both the normal return and the early return, so every cursor that was
                // obtained is closed.
                c.close();
            }
        }
        return resultList;
    }

}
