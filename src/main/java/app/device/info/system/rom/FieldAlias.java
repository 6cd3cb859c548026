package app.device.info.system.rom;

import android.annotation.SuppressLint;

import java.lang.reflect.Method;

/** Reads a system property (the ROM name and version keys) through the hidden android.os.SystemProperties. */
public class FieldAlias {

    @SuppressLint("PrivateApi")
    public static String getSystemProperty(String key) {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            Method get = props.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : (String) value;
        } catch (Throwable e) {
            return "";
        }
    }
}
