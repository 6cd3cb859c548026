/*
 * Reads the identifier from a vendor content provider. support asks, through a CachedCheck,
 * whether the package manager can resolve a fixed provider authority. getOaid then queries a fixed
 * URI and takes one named column from the first row. Failures during the check count as
 * unsupported, and failures during the query are logged and give null.
 */
package com.bytedance.dr.impl;

import app.codec.Base64DecoderKt;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.text.codec.util.StringDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.CachedCheck;
import com.bytedance.bdtracker.CloseUtils;
import com.bytedance.dr.OaidApi;

public final class ContentProviderOaidApi implements OaidApi {

    /**
     * CachedCheck decides when compute runs again; extra[0] must be a Context, and any exception,
     * including a bad cast, makes the answer false.
     */
    public final CachedCheck<Boolean> providerChecker = new CachedCheck<Boolean>() {
        @Override
        public Boolean compute(Object... extra) {
            try {
                Context context = (Context) extra[0];
                PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    ProviderInfo provider = pm.resolveContentProvider(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189), 0);
                    return provider != null;
                }
            } catch (Throwable t) {
                // ignore
            }
            return false;
        }
    };

    @Override
    public boolean support(Context context) {
        if (context == null) {
            return false;
        }

        // The null guard above keeps compute from receiving a null Context.
        return providerChecker.check(context);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 44);
    }

    @Override
    public OaidApi.Result getOaid(@NonNull Context context) {
        Uri uri = Uri.parse(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 11));
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // One selection argument is passed with no selection string and no projection, so
            // every column comes back.
            cursor = resolver.query(uri, null, null, new String[]{StringDecoder.decode(new byte[]{}, 194)}, null);

            // A null cursor means the provider gave no answer, reported as null rather than as an
            // empty Result.
            if (cursor == null) {
                return null;
            }

            OaidApi.Result result = new OaidApi.Result();
            String value = null;
            if (!cursor.isClosed()) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 63));
                // A missing column gives index -1, leaving value null while a Result is still
                // returned.
                if (columnIndex >= 0) {
                    value = cursor.getString(columnIndex);
                }
            }
            result.oaid = value;
            return result;
        } catch (Throwable t) {
            LoggerImpl.global().error(1, StringDecoder.decode(new byte[]{}, 73), t);
        } finally {
            // Closing in finally covers the early return, the success path and the error path
            // alike.
            CloseUtils.close(cursor);
        }
        return null;
    }
}
