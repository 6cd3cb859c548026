package app.security.env2;

import com.android.boot.LibUtil;

public class NativeLibChecker {
    public static boolean isNativeLibReady() {
        return LibUtil.azvc();
    }
}
