/*
 * Wraps a throwable and message into a new Exception, then passes it to a method looked up by
 * reflection and cached in a shared static field; the disabled flag, once set, silences later
 * calls.
 */
package com.qq.e.comm.managers.plugin;

import common.core.text.codec.strings.StringCodec;

import com.sdk.text.decode.StringDecoder;

import java.lang.reflect.Method;

public class ExceptionReporter {
  public static Method reportMethod;
  public static boolean disabled = false;

  // Any failure while reporting switches reporting off for good.
  public static void report(Throwable throwable, String content) {
    try {
      // The decoded prefix goes before content, and the original throwable becomes the cause.
      Exception e = new Exception(StringCodec.decode(new byte[] {}, 255) + content, throwable);
      invokeReport(e);
    } catch (Throwable ignored) {
      disabled = true;
    }

  }

  // Resolves the static report method by reflection once and reuses it.
  public static void invokeReport(Throwable throwable) throws Throwable {
    if (!disabled) {
      if (reportMethod == null) {
        Class<?> clz = Class.forName(StringDecoder.decodeString(new byte[] {}, 154));
        Class[] parameterTypes = new Class[]{Throwable.class};
        reportMethod = clz.getDeclaredMethod(StringCodec.decode(new byte[] {}, 87), parameterTypes);
        reportMethod.setAccessible(true);
      }

      // Called with no receiver; any lookup or invocation error propagates up to report, which
      // sets disabled.
      reportMethod.invoke(null, throwable);
    }
  }
}
