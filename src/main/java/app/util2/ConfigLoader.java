package app.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Reads a config value the app carries in its manifest meta-data. */
public final class ConfigLoader {

    private ConfigLoader() {
    }

    /**
     * The meta-data value named {@code key}, or {@code defaultValue} when the manifest has none; with
     * {@code decode} a Base64 value is handed back decoded.
     */
    public static String loadConfig(Context context, boolean decode, String key, String defaultValue) {
        String value = null;
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null && metaData.get(key) != null) {
                    value = String.valueOf(metaData.get(key));
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (decode && !TextUtils.isEmpty(value)) {
            value = new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
        }
        return value;
    }
}
