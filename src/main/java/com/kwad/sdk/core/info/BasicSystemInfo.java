/*
 * Builds a short info string from an encoded prefix, the app's package name, an encoded separator
 * and the app version. The prefix and user-agent methods return empty strings and setEnabled does
 * nothing, so the enabled flag never changes the output.
 */
package com.kwad.sdk.core.info;

import static app.codec.Base64DecoderKt.decodeAndDecrypt;

import android.content.Context;

import static com.textcodec.runtime.decoder.StringDecoder.decode;
import com.kwad.sdk.utils.AppInfoUtils;

public final class BasicSystemInfo implements SystemInfoProvider {

    @Override
    public final String getInfoString(Context context) {
        return new StringBuilder(decodeAndDecrypt(new byte[]{}, 226)).append(context.getPackageName()).append(decode(new byte[]{-33}, 4)).append(AppInfoUtils.getAppVersion(context)).toString();
    }

    @Override
    public final String getPrefix() {
        return "";
    }

    @Override
    public final String getUserAgent(Context context) {
        return "";
    }

    @Override
    public final void setEnabled(boolean enabled) {
    }

}
