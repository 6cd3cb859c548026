/*
 * Reads an OAID from a content provider: getOAID queries a fixed URI, takes the named column from
 * the first row, and closes the cursor in finally; a null cursor, an empty result or any exception
 * gives the empty string.
 */
package com.kwad.sdk.core.oaid2;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.codec.strings.util.StringDecoder;
import com.kwad.sdk.crash.utils.IoUtils;

public final class ProviderOaidFetcher {
    private Context mContext;

    public final String getOAID() {
        Cursor cursor = null;
        String str = "";
        try {
            cursor = this.mContext.getContentResolver().query(Uri.parse(StringDecoder.decode(new byte[]{}, 91)), null, null, null, null);
            // Only the first row is read; moveToNext on a fresh cursor moves it to row zero.
            if (cursor != null && cursor.moveToNext()) {
                str = cursor.getString(cursor.getColumnIndex(Base64DecoderKt.decode(new byte[]{}, 253)));
                StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 122));
                sb.append(str);
            }
        } catch (Exception unused) {
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return str;
    }

    public ProviderOaidFetcher(Context context) {
        this.mContext = context;
    }
}
