package app.util2;

import android.content.Context;
import android.text.TextUtils;

/** Reads a config value the app carries in its manifest meta-data. */
public final class ConfigLoader {

    private ConfigLoader() {
    }

    /**
     * The meta-data value named {@code key}, or {@code defaultValue} when the manifest has none; with
     * {@code decode} a Base64 value is handed back decoded.
     */
    public static String loadConfig(Context context, boolean decode, String key, String defaultValue) {
        String value = AndroidUtil.getMetaData(context, key);
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (decode && !TextUtils.isEmpty(value)) {
            value = Base64Codec.decodeToString(value);
        }
        return value;
    }
}
