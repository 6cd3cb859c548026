/*
 * Answers cross-process questions through ContentResolver.getType alone, not through rows. Static
 * helpers on the asking side append a path to a base URI and call getType on the SDK context's
 * resolver. On the answering side, getType splits the URI path and picks a branch by one segment,
 * reading the ValueCounter or RecordCounter singleton. hasKey and checkValue compare the returned
 * type string with a fixed string, while queryType hands it back raw. Each static helper returns
 * false or null when the SDK context or resolver is missing or when any Throwable is thrown.
 */
package com.bytedance.sdk.openadsdk.core.multipro.provider;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.counter.RecordCounter;
import com.bytedance.sdk.openadsdk.core.counter.ValueCounter;
import com.bytedance.sdk.openadsdk.core.logging.ProviderFactory;
import com.bytedance.sdk.openadsdk.core.multipro.MultiProcessConstants;

public class AdContentProvider implements ProviderFactory.ProviderDelegate {

    /**
     * Set by injectContext; getContext falls back to the SDK-wide context while this is still
     * null.
     */
    private Context context;

    /**
     * Catching Throwable means that a failing resolver lookup shows up as null, which every caller
     * treats as a negative answer.
     */
    private static ContentResolver getResolver() {
        try {
            if (SdkContext.getContext() != null) {
                return SdkContext.getContext().getContentResolver();
            }
            return null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    private Context getContext() {
        Context context = this.context;
        return context == null ? SdkContext.getContext() : context;
    }

    public static boolean hasKey(String key) {
        if (SdkContext.getContext() == null) {
            return false;
        }
        try {
            ContentResolver resolver = getResolver();
            if (resolver == null) {
                return false;
            }
            // The constant is the receiver of equals, so a null type from getType gives false
            // rather than a NullPointerException.
            return O.ooO0OOoO(new byte[]{}, 194).equals(resolver.getType(Uri.parse(getBaseUri() + key)));
        } catch (Throwable ignored) {
            return false;
        }
    }

    private static String getBaseUri() {
        // The key or path is appended straight after this base with no separator added, so the
        // base string decides where the path segments split.
        StringBuilder builder = new StringBuilder().append(MultiProcessConstants.uriPrefix);
        return O0000.oOooo00o.O0000.ooO0OOoO.ooO0OOoO.o0OOOo00(new byte[]{}, 200, builder);
    }

    /**
     * Each of these wrappers fixes one key or path and reuses hasKey, queryType or checkValue, so
     * they share the same null and failure rules.
     */
    public static boolean checkFlag() {
        return hasKey(ooO0OOoO.ooO0OOoO(new byte[]{}, 213));
    }

    public static String getDefaultValue() {
        return queryType(O.ooO0OOoO(new byte[]{}, 144));
    }

    public static boolean checkDefault() {
        return hasKey(O.ooO0OOoO(new byte[]{}, 167));
    }

    public static String getValue() {
        return queryType(O.ooO0OOoO(new byte[]{}, 122));
    }

    public static boolean checkAll(String value) {
        return checkValue(value, O.ooO0OOoO(new byte[]{}, 0));
    }

    public static boolean checkName(String value) {
        return checkValue(value, ooO0OOoO.ooO0OOoO(new byte[]{}, 57));
    }

    @Override
    public String getTableName() {
        return ooO0OOoO.ooO0OOoO(new byte[]{}, 237);
    }

    // The third path segment selects which counter answers the query.
    @Override
    public String getType(Uri uri) {
        // A path with fewer than three pieces after the split throws
        // ArrayIndexOutOfBoundsException here, and a URI with no path throws NullPointerException;
        // neither is caught in this method.
        String segment = uri.getPath().split(ooO0OOoO.ooO0OOoO(new byte[]{}, 112))[2];
        if (O.ooO0OOoO(new byte[]{}, 24).equals(segment)) {
            String queryParameter = uri.getQueryParameter(ooO0OOoO.ooO0OOoO(new byte[]{}, 107));
            // The query parameter may be null when absent, and that null is passed to contains
            // unchanged.
            if (ValueCounter.getInstance().contains(queryParameter)) {
                return ooO0OOoO.ooO0OOoO(new byte[]{}, 225);
            }
            return ooO0OOoO.ooO0OOoO(new byte[]{}, 6);
        }
        if (O.ooO0OOoO(new byte[]{}, 100).equals(segment)) {
            return ValueCounter.getInstance().isEnabled() ? O.ooO0OOoO(new byte[]{}, 48) : O.ooO0OOoO(new byte[]{}, 177);
        }
        if (O.ooO0OOoO(new byte[]{}, 205).equals(segment)) {
            return ValueCounter.getInstance().getValue();
        }
        if (ooO0OOoO.ooO0OOoO(new byte[]{}, 247).equals(segment)) {
            String queryParameter = uri.getQueryParameter(ooO0OOoO.ooO0OOoO(new byte[]{}, 205));
            if (RecordCounter.getInstance().contains(queryParameter)) {
                return ooO0OOoO.ooO0OOoO(new byte[]{}, 144);
            }
            return O.ooO0OOoO(new byte[]{}, 117);
        }
        if (ooO0OOoO.ooO0OOoO(new byte[]{}, 173).equals(segment)) {
            return RecordCounter.getInstance().isEnabled() ? O.ooO0OOoO(new byte[]{}, 163) : ooO0OOoO.ooO0OOoO(new byte[]{}, 255);
        }
        if (ooO0OOoO.ooO0OOoO(new byte[]{}, 63).equals(segment)) {
            return RecordCounter.getInstance().getValue();
        }
        // An unmatched segment returns null, which hasKey and checkValue read as false and
        // queryType passes back as null.
        return null;
    }

    @Override
    public void injectContext(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Data travels only through getType; these four overrides return null or 0 and change
        // nothing.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    public static String queryType(String path) {
        if (SdkContext.getContext() == null) {
            return null;
        }
        try {
            ContentResolver resolver = getResolver();
            if (resolver != null) {
                return resolver.getType(Uri.parse(getBaseUri() + path));
            }
            return null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * The URI is base, then key, then a separator string, then value, so for key "k", separator
     * "s" and value "7" the lookup path ends in "ks7"; a null value is appended as the text
     * "null".
     */
    public static boolean checkValue(String value, String key) {
        if (SdkContext.getContext() == null) {
            return false;
        }
        try {
            ContentResolver resolver = getResolver();
            if (resolver == null) {
                return false;
            }
            return O.ooO0OOoO(new byte[]{}, 5).equals(resolver.getType(Uri.parse(getBaseUri() + key
                    + ooO0OOoO.ooO0OOoO(new byte[]{}, 133) + value)));
        } catch (Throwable ignored) {
            return false;
        }
    }
}
