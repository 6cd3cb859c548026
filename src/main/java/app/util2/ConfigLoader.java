package app.util2;

import android.content.Context;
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
        String value = AndroidUtil.getMetaData(context, key);
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (decode && !TextUtils.isEmpty(value)) {
            value = new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
        }
        return value;
    }
}
