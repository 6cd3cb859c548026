/*
 * Keeps a package name and a key built from it in static fields. Both start from decoded defaults
 * and are rebuilt from the app's real package name whenever resolve gets an SdkContext with a
 * Context set.
 */
package com.bytedance.sdk.component.cache.sqlite;

import app.codec.Base64DecoderKt;
import codec.strings.builder.runtime.BuilderDecoderKt;

import com.text.codec.decoder.StringDecoder;
import com.bytedance.sdk.component.event.api.SdkContext;

public class PackageKeys {

    private static String packageName = StringDecoder.decodeAndDecrypt(new byte[]{}, 5);
    private static String packageKey = BuilderDecoderKt.decodeWithBuilder(new byte[]{}, 131, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 150)).append(packageName));

    public static String resolve(SdkContext context){

        // Without a Context the last key built is returned unchanged, which is the default until a
        // call with a Context has run.
        if (context.getContext() != null){
            packageName = context.getContext().getPackageName();
            packageKey = BuilderDecoderKt.decodeWithBuilder(new byte[]{}, 88, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 99)).append(packageName));
        }
        return packageKey;
    }
}
