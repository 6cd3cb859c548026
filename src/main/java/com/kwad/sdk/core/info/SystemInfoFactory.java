/*
 * Returns one lazily created provider per kind, full or basic, and sets its enabled flag on every
 * request, logging the arguments and the chosen provider. Both instances are static fields, so
 * every caller asking for the same kind gets the same object.
 */
package com.kwad.sdk.core.info;

import static app.codec.Base64DecoderKt.decodeAndDecrypt;

import static com.textcodec.runtime.decoder.StringDecoder.decode;
import com.kwad.sdk.core.log.Logger2;

public final class SystemInfoFactory {

    private static SystemInfoProvider fullInfo;
    private static SystemInfoProvider basicInfo;

    public static SystemInfoProvider provide(boolean full, boolean enabled) {
        Logger2.d(decodeAndDecrypt(new byte[]{}, 209), new StringBuilder(decodeAndDecrypt(new byte[]{}, 128)).append(full).append(decodeAndDecrypt(new byte[]{}, 197)).append(enabled).toString());
        SystemInfoProvider provider = full
                ? fullInfo == null
                ? fullInfo = new FullSystemInfo() : fullInfo
                : basicInfo == null
                ? basicInfo = new BasicSystemInfo() : basicInfo;
        // Applied to the shared instance, so it also changes what earlier callers of the same kind
        // see.
        provider.setEnabled(enabled);
        Logger2.d(decodeAndDecrypt(new byte[]{}, 77), new StringBuilder(decode(new byte[]{}, 107)).append(provider).toString());
        return provider;
    }

}
