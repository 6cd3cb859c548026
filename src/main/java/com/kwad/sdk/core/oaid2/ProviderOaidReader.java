/*
 * Reads an identifier by calling a method on a content provider and checking a status code in the
 * returned bundle. Any failure, such as a missing provider or a call that throws, leaves the empty
 * string.
 */
package com.kwad.sdk.core.oaid2;

import app.codec.Base64DecoderKt;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.strings.guard.codec.StringDecoder;

public final class ProviderOaidReader {
    private Context mContext;

    public ProviderOaidReader(Context context) {
        mContext = context;
    }

    public final String getOAID() {
        String oaid = "";
        try {
            Uri uri = Uri.parse(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250));

            // If no provider matches, this is null and the next line throws, which the catch turns
            // into "".
            ContentProviderClient contentProviderClient = mContext.getContentResolver().acquireContentProviderClient(uri);
            Bundle bundle = contentProviderClient.call(StringDecoder.decodeAndDecrypt(new byte[]{}, 38), null, null);
            contentProviderClient.close();

            if (bundle != null) {
                // A missing code key defaults to -1, so only an explicit zero reads the
                // identifier.
                int code = bundle.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 138), -1);
                if (code == 0) {
                    oaid = bundle.getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 148));
                }
                // Read alongside the identifier, but it does not affect the result.
                String extra = bundle.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 86));

                new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 56)).append(oaid)
                    .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 216)).append(extra);
            }
        } catch (Exception ignored) {
        }

        return oaid;
    }
}
