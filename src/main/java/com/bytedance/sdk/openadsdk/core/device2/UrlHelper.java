/*
 * Adds tracking parameters to URLs and maps, reads a text file under a fixed directory, and
 * substitutes a token into URLs. Tracking additions happen only when isEnabled is true, which
 * needs both debug logging and tracking turned on in AdSdkManager. getParamName keeps its decoded
 * parameter name in a static field that later calls reuse.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import runtime.strings.table.codec.decode.TableStringDecoder;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.text.codec.strings.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Map;

public class UrlHelper {

    private static String cachedParamName;

    /**
     * Returns url unchanged when tracking is off, the tracking value is empty, or anything throws.
     * Otherwise it appends two query parameters through Uri.Builder, which encodes them.
     */
    public static String appendTrackingParam(String url) {
        try {
            if (!isEnabled()) {
                return url;
            }
            String val = AdSdkManager.getInstance().getTrackingValue();
            if (TextUtils.isEmpty(val)) {
                return url;
            }
            Uri base = Uri.parse(url);
            return base.buildUpon()
                    .appendQueryParameter(getParamName(), val)
                    .appendQueryParameter(TableStringDecoder.decode(new byte[]{}, 171), StringDecoder.decode(new byte[]{}, 105))
                    .toString();
        } catch (Throwable ignored) {
        }
        return url;
    }

    public static String readCachedFile(String path) {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // path is appended directly after a fixed prefix, so callers pass a name relative to
            // that directory.
            File file = new File(TableStringDecoder.decode(new byte[]{}, 222) + StringDecoder.decode(new byte[]{}, 37) + TableStringDecoder.decode(new byte[]{}, 21) + path);
            if (!file.exists()) {
                // A missing file gives null, while an existing empty file gives an empty string.
                return null;
            }
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);

            String line;
            // readLine drops line terminators, so lines are joined without separators; a file
            // holding "a" and "b" on two lines yields "ab".
            while ((line = bufferedReader.readLine()) != null
                    ) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            LogUtils.logException(e);
            // On a read error, the text gathered so far is returned instead of null.
            return stringBuilder.toString();
        } finally {
            // Each close has its own guard, so a failure closing the FileReader still lets the
            // BufferedReader be closed.
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
            } catch (Throwable ignored) {
            }
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Throwable ignored) {
            }
        }
    }

    // Decoded once and cached for later calls.
    public static String getParamName() {
        // Base64 decoding with flag 0 (DEFAULT) runs only while the cached value is null or empty;
        // after that the stored string is returned.
        if (TextUtils.isEmpty(cachedParamName)) {
            cachedParamName = new String(Base64.decode(StringDecoder.decode(new byte[]{}, 203), 0));
        }
        return cachedParamName;
    }

    public static boolean isEnabled() {
        // Tracking stays off whenever debug logging is off, whatever the AdSdkManager flag says.
        if (!LogUtils.isDebug()
        ) {
            return false;
        }
        return AdSdkManager.getInstance().isTrackingEnabled();
    }

    /**
     * A null url throws NullPointerException. When the placeholder is absent url is returned
     * unchanged; otherwise every occurrence of the target string is replaced with token.
     */
    public static String replacePlaceholder(String url, String token) {
        String placeholder = StringDecoder.decode(new byte[]{}, 225);
        if (url.contains(placeholder)) {
            return url.replace(TableStringDecoder.decode(new byte[]{}, 180), token);
        }
        return url;
    }

    /**
     * Changes the given map in place, overwriting existing keys: the fixed pair is added whenever
     * tracking is enabled, and the tracking value only when it is non-empty.
     */
    public static void putTrackingParams(Map<String, String> params) {
        if (isEnabled()) {
            params.put(TableStringDecoder.decode(new byte[]{}, 230), TableStringDecoder.decode(new byte[]{}, 11));
            String val = AdSdkManager.getInstance().getTrackingValue();
            if (!TextUtils.isEmpty(val)) {
                params.put(StringDecoder.decode(new byte[]{}, 113), val);
            }
        }
    }

}
