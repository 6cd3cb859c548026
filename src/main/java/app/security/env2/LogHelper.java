package app.security.env2;

import app.codec.Base64DecoderKt;
import app.util2.LogUtil;

public class LogHelper {
    public static void logError(String message, Exception e) {
        String logTag = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 158);
        LogUtil.logDebugWithCause(logTag, message, e);
    }

    public static void logDebug(String message) {
        String logTag = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 159);
        LogUtil.logDebugTagged(logTag, message);
    }

    public static void logInfo(String message) {
        String logTag = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 243);
        LogUtil.logDebugText(logTag, message);
    }
}
