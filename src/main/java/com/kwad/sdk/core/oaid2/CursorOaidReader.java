/*
 * Reads an identifier from a content provider. getOAID queries a fixed URI for all columns, and
 * readOaidFromCursor takes the value column from the first row. The cursor is closed in every
 * case. Any failure returns the empty string.
 */
package com.kwad.sdk.core.oaid2;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.kwad.sdk.crash.utils.IoUtils;
import com.strings.guard.codec.StringDecoder;

public final class CursorOaidReader {
    private Context mContext;

    public CursorOaidReader(Context context) {
        mContext = context;
    }

    private static String readOaidFromCursor(Cursor cursor) {
        String oaid = "";

        // A null result from query, or a closed cursor, yields "".
        if (cursor != null && !cursor.isClosed()) {
            // The return value is ignored; on an empty cursor the reads below throw, and getOAID's
            // catch then returns "".
            cursor.moveToFirst();

            int valueIdx = cursor.getColumnIndex(StringDecoder.decodeAndDecrypt(new byte[]{}, 64));
            // getColumnIndex returns -1 for a missing column; this test requires an index above
            // zero, so both -1 and 0 keep the empty default.
            if (valueIdx > 0) {
                oaid = cursor.getString(valueIdx);
            }

            // the remaining columns are read but their values are not used
            int flagIdx = cursor.getColumnIndex(StringDecoder.decodeAndDecrypt(new byte[]{}, 14));
            if (flagIdx > 0) {
                int flag = cursor.getInt(flagIdx);
            }

            int stampIdx = cursor.getColumnIndex(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 99));
            if (stampIdx > 0) {
                long stamp = cursor.getLong(stampIdx);
            }
        }
        return oaid;
    }

    public final String getOAID() {
        Cursor cursor = null;
        String oaid = "";
        try {
            Uri uri = Uri.parse(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254));
            // A null projection requests every column.
            cursor = mContext.getContentResolver().query(uri, null, null, new String[] { }, null);
            oaid = readOaidFromCursor(cursor);
            new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 138)).append(oaid);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                // Runs on both success and failure; the cursor may still be null here.
                IoUtils.closeQuietly(cursor);
            } catch (Exception e) {
            }
        }
        return oaid;
    }
}
