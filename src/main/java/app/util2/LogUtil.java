/*
 * Offers static logging helpers, each forwarding to the Logger2 singleton with a fixed Android
 * priority (DEBUG, VERBOSE, INFO, WARN or ERROR) plus a tag, message and optional throwable. Many
 * methods differ only in name and behave the same. The exceptions are logDebugArgs, logIntPair,
 * logObject and logDebugTagged, which build their message or add a stack trace first, and logList,
 * which configures allowed tags instead of logging.
 */
package app.util2;

import android.util.Log;

import androidx.annotation.NonNull;

import app.codec.Base64DecoderKt;

import com.core.text.decode.StringDecoder;

import logging.Logger2;

import java.util.List;

// Logger
public final class LogUtil {
  /**
   * A private constructor stops instances; every member is static.
   */
  private LogUtil() { }

  public static void logDebugThrowable(String tag, String msg, Throwable tr) {
    Logger2.getInstance().log(Log.DEBUG, tag, msg, tr);
  }

  public static void logVerboseThrowable(String tag, String msg, Throwable tr) {
    Logger2.getInstance().log(Log.VERBOSE, tag, msg, tr);
  }

  /**
   * At least one argument is required because args[0] is read unconditionally. Only that first
   * argument is used, and only when it is a String, in which case a decoded suffix is appended.
   * Any other first argument logs an empty message.
   */
  public static void logDebugArgs(String tag, Object... args) {
    StringBuilder comma = new StringBuilder();
    if ((args[0]) instanceof String) {
      comma.append(args[0] + StringDecoder.decode(new byte[]{}, 188));
    }

    Logger2.getInstance().log(Log.DEBUG, tag, comma.toString(), null);
  }

  public static void logIntPair(String tag, int[] intPair) {
    // A null or one-element array logs nothing. Elements after the second are ignored. The message
    // is a decoded prefix, the first value, a decoded separator and then the second value.
    if (intPair != null && intPair.length >= 2) {
      Logger2.getInstance().log(Log.DEBUG, tag, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 73) + intPair[0] + StringDecoder.decode(new byte[]{}, 39) + intPair[1], null);
    }
  }

  public static void logVerbose(String tag, String msg) {
    Logger2.getInstance().log(Log.VERBOSE, tag, msg, null);
  }

  public static void logDebug(String tag, String msg) {
    Logger2.getInstance().log(Log.DEBUG, tag, msg, null);
  }

  public static void logDebugWithCause(String tag, String msg, Throwable tr) {
    Logger2.getInstance().log(Log.DEBUG, tag, msg, tr);
  }

  public static void logWarn(String tag, String msg) {
    Logger2.getInstance().log(Log.WARN, tag, msg, null);
  }

  public static void logDebugText(String tag, String msg) {
    Logger2.getInstance().log(Log.DEBUG, tag, msg, null);
  }

  public static void logWarnThrowable(String tag, Throwable tr) {
    // The throwable is logged with an empty message.
    Logger2.getInstance().log(Log.WARN, tag, "", tr);
  }

  public static void logObject(String tag, Object obj) {
    // obj must be non-null, since getClass is called on it.
    String c = obj.getClass().getName();
    // When the runtime class name matches a decoded name, the current stack trace is written
    // straight to android.util.Log, bypassing Logger2. The object's toString is then logged as
    // usual.
    if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 72).equals(c)) {
      String t = Log.getStackTraceString(new Throwable());
      Log.d(StringDecoder.decode(new byte[]{}, 153), t);
    }

    Logger2.getInstance().log(Log.DEBUG, tag, obj.toString(), null);
  }

  public static void logDebugTagged(@NonNull String tag, String msg) {
    // tag must be non-null because equals is called on it. A matching tag produces two entries:
    // first the caller's stack trace, then the message.
    if (tag.equals(StringDecoder.decode(new byte[]{}, 3))) {
      String trace = Log.getStackTraceString(new Throwable());
      Logger2.getInstance().log(Log.DEBUG, tag, trace, null);
    }

    Logger2.getInstance().log(Log.DEBUG, tag, msg, null);
  }

  public static void logWarnWithCause(String tag, String msg, Throwable tr) {
    Logger2.getInstance().log(Log.WARN, tag, msg, tr);
  }

  public static void logDebugTrace(String tag, String msg, Throwable tr) {
    Logger2.getInstance().log(Log.DEBUG, tag, msg, tr);
  }

  public static void logList(List<String> tags) {
    // Nothing is logged here; the list is handed to Logger2 as tags to allow.
    Logger2.getInstance().addAllowedTags(tags);
  }

  public static void logInfo(String tag, String msg) {
    Logger2.getInstance().log(Log.INFO, tag, msg, null);
  }

  public static void logMessage(String tag, String msg) {
    Logger2.getInstance().log(Log.DEBUG, tag, msg, null);
  }

  public static void logError(String tag, String msg) {
    Logger2.getInstance().log(Log.ERROR, tag, msg, null);
  }

  public static void log(String tag, String msg) {
    Logger2.getInstance().log(Log.DEBUG, tag, msg, null);
  }

  public static void d(String tag, String msg) {
    Logger2.getInstance().log(Log.DEBUG, tag, msg, null);
  }

  public static void debug(String tag, String msg) {
    Logger2.getInstance().log(Log.DEBUG, tag, msg, null);
  }

  public static void w2(String tag, String msg) {
    Logger2.getInstance().log(Log.WARN, tag, msg, null);
  }

  public static void error(String tag, String msg) {
    Logger2.getInstance().log(Log.ERROR, tag, msg, null);
  }

  public static void error(String tag, String msg, Throwable tr) {
    Logger2.getInstance().log(Log.ERROR, tag, msg, tr);
  }
}
