/*
 * Counts how often configured class names show up as activities are created. register installs a
 * lifecycle listener only when the rule list is non-empty. Each created activity then goes to
 * recordComponents, which checks every rule and increments a stored integer counter keyed by the
 * resolved class name. Exceptions are caught and logged, so recording does not throw into the
 * lifecycle callback.
 */
package com.kwad.sdk.matrix;

import support.text.strings.codec.bytes.StringDecoder;
import support.diagnostics.errors.trace.format.print.StackTraceFormatter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.encoding.text.bytes.ByteStringDecoder;
import com.kwad.sdk.core.lifecycle.AppBackgroundAdapter;
import com.kwad.sdk.core.lifecycle.AppForegroundHelper;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.utils.TimeUtils;
import com.kwad.sdk.matrix.config.ExtraInfo;
import com.kwad.sdk.utils.ReflectUtils;

import java.util.List;

/**
 * Activity 创建时，按配置记录匹配到的类名出现次数
 */
public final class ActivityRecorder {

  /**
   * Decoded prefix joined to MatrixComponent's simple name; used for every log line here.
   */
  public static final String TAG = StringDecoder.decodeAndDecrypt(new byte[]{}, 212)
          + MatrixComponent.class.getSimpleName();

  public static void register(@NonNull final ConfigSource configSource) {
    final List<ExtraInfo> extras = configSource.extraInfoList;
    // With a null or empty list no listener is registered, so nothing is ever counted for this
    // configuration.
    if (extras == null || extras.isEmpty()) {
      return;
    }

    AppForegroundHelper.getInstance();
    AppForegroundHelper.registerListener(new AppBackgroundAdapter() {

      @Override
      public final void onCreated(Object target, Bundle params) {
        // Casts the generic target to Activity and reuses the activity path below.
        onActivityCreated((Activity) target, params);
      }

      @Override
      public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        try {
          // Uses the list reference captured when register was called.
          recordComponents(activity, extras);
        } catch (Throwable e) {
          Logger2.e(TAG, StackTraceFormatter.stackTraceOf(e));
        }
      }

    });
  }

  /**
   * Resolves the runtime class of the named field's value; an empty name or null value yields "",
   * which makes the caller skip the rule.
   */
  private static String getFieldClassName(Object activity, String fieldName) {
    if (TextUtils.isEmpty(fieldName)) {
      return "";
    }
    Object fieldObject = ReflectUtils.getField(activity, fieldName);
    return fieldObject != null ? fieldObject.getClass().getName() : "";
  }

  public static void recordComponents(Activity activity, @NonNull List<ExtraInfo> extras) {
    try {
      for (ExtraInfo extraInfo : extras) {
        if (extraInfo == null) {
          continue;
        }
        // Stays empty when neither branch matches, so the rule is skipped.
        String className = "";
        // 1.Activity 类名与配置的类名一致
        if (TextUtils.equals(activity.getClass().getName(), extraInfo.primaryValue)) {
          className = extraInfo.primaryValue;
        }
        // 2.Activity 类名以配置的类名开头时，取指定字段对象的类名
        else if (!TextUtils.isEmpty(extraInfo.secondaryValue)
                && activity.getClass().getName().startsWith(extraInfo.primaryValue)) {
          // Exact match is tested first, so a prefix rule only applies to other names:
          // primaryValue "com.a.Host" with secondaryValue "mDelegate" on activity
          // "com.a.HostActivity" counts the class of its mDelegate object.
          className = getFieldClassName(activity, extraInfo.secondaryValue);
        }
        // 3.为空则不记录
        if (TextUtils.isEmpty(className)) {
          continue;
        }
        // Missing entries read as 0, so the first occurrence stores 1.
        int formerCount = TimeUtils.getInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 209),
                className, 0);
        TimeUtils.putInt(ByteStringDecoder.decode(new byte[]{}, 204), className, formerCount + 1);
        Logger2.d(TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 42) + className
                + StringDecoder.decodeAndDecrypt(new byte[]{}, 216)
                + (formerCount + 1));
      }
    } catch (Throwable e) {
      // The single catch sits outside the loop, so one failing rule stops the remaining rules for
      // this activity.
      Logger2.e(TAG, ByteStringDecoder.decode(new byte[]{}, 16) + StackTraceFormatter.stackTraceOf(e));
    }
  }

}
