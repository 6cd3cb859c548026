/*
 * Loads a class with a fixed name in a static initializer, creates an instance with its
 * no-argument constructor and looks up a method taking a Context. getOaid invokes that method and
 * uses its result as the identifier. If any setup step fails, the remaining static fields stay
 * null, isAvailable reports false and getOaid returns a Result whose oaid is null.
 */
package com.bytedance.dr.impl;

import obfuscation.strings.runtime.decode.support.StringTable;

import android.content.Context;

import androidx.annotation.NonNull;

import com.strings.crypt.codec.StringDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.LogTextBuilder;
import com.bytedance.dr.OaidApi;

import java.lang.reflect.Method;

public final class ReflectionOaidApi implements OaidApi {

  public static Class<?> implClass;
  public static Object implInstance;
  public static Method oaidMethod;

  // 静态方式初始化反射实例
  static {
    // Fields are assigned in order, so a failure at a later step leaves the earlier ones set;
    // isAvailable requires all three.
    final String className = StringDecoder.decode(new byte[]{}, 53);
    try {
      implClass = Class.forName(className);
      implInstance = implClass.newInstance();
      String methodName = StringDecoder.decode(new byte[]{}, 26);
      oaidMethod = implClass.getMethod(methodName, Context.class);
    } catch (Throwable e) {
      LoggerImpl.global().error(1,
              StringTable.decode(new byte[]{}, 160), e, new Object[0]);
    }
  }

  @Override
  public OaidApi.Result getOaid(@NonNull Context context) {
    try {
      OaidApi.Result result = new OaidApi.Result();

      String oaid = null;
      // Copies the statics into locals so the null check and the invoke see the same values.
      final Method oaidMethod = ReflectionOaidApi.oaidMethod;
      final Object instance = ReflectionOaidApi.implInstance;
      if (instance != null && oaidMethod != null) {
        try {
          final Object o = oaidMethod.invoke(instance, context);
          if (o != null) {
            // A non-String result throws ClassCastException, which the inner catch absorbs,
            // leaving oaid null.
            oaid = (String) o;
          }
        } catch (Throwable e) {
          // leave the identifier empty when the call fails
        }
      }

      result.oaid = oaid;
      return result;
    } catch (Throwable e) {
      LoggerImpl.global().error(1,
              StringTable.decode(new byte[]{}, 195), e, new Object[0]);
      return null;
    }
  }

  @Override
  public boolean support(Context context) {
    return isAvailable();
  }

  public static boolean isAvailable() {
    // The same three-field condition is logged and then returned.
    LoggerImpl.global().debug(LogTextBuilder.builder(StringDecoder.decode(new byte[]{}, 206)).append(implClass != null && implInstance != null && oaidMethod != null).toString());
    return implClass != null && implInstance != null && oaidMethod != null;
  }

  @Override
  public String getName() {
    return StringDecoder.decode(new byte[]{}, 181);
  }
}
