/*
 * Static logging helpers that send messages to LogUtils under a tag built from the session's
 * report-config log tag, a fixed suffix and an optional sub-tag. Level codes 4, 5 and 6 map to
 * info, warn and error. Output appears only when the session's report config is verbose, except
 * for level 100. Overloads taking an SdkContext do nothing when it is null.
 */
package com.bytedance.sdk.component.event.report;

import android.text.TextUtils;

import com.app.strings.codec.StringDecoder;
import com.bytedance.sdk.component.event.api.ReportConfig;
import com.bytedance.sdk.component.event.api.SdkContext;
import com.bytedance.sdk.component.ei.session.SessionRegistry;
import com.bytedance.sdk.component.utils.LogUtils;

public class CacheLog {

  /**
   * Level 100 bypasses the verbose check.
   */
  public static void logUnconditional(String msg, SdkContext cm) {
    if (cm == null) {
      return;
    }
    log(null, msg, cm.getSessionName(), 100);
  }

  /**
   * Gives the session's log tag, or null when the session is unknown or has no report config.
   */
  private static String getDirectory(String sessionName) {
    SdkContext cm;
    cm = lookupConfig(sessionName);
    if (cm == null) {
      return null;
    }
    ReportConfig reportConfig = cm.getReportConfig();
    if (reportConfig == null) {
      return null;
    }

    return reportConfig.getLogTag();
  }

  /**
   * An empty or null name returns null without a registry lookup.
   */
  private static SdkContext lookupConfig(String sessionName) {
    if (TextUtils.isEmpty(sessionName)) {
      return null;
    }
    return SessionRegistry.getConfig(sessionName);
  }

  /**
   * A missing config or report config counts as disabled.
   */
  private static boolean isEnabled(String sessionName) {
    SdkContext cm = lookupConfig(sessionName);
    if (cm == null) {
      return false;
    }
    ReportConfig reportConfig = cm.getReportConfig();
    if (reportConfig == null) {
      return false;
    }
    return reportConfig.isVerbose();
  }

  public static void error(String msg, SdkContext cm) {
    if (cm == null) {
      return;
    }
    log(null, msg, cm.getSessionName(), 6);
  }

  public static void error(String subTag, String msg, SdkContext cm) {
    if (cm == null) {
      return;
    }
    log(subTag, msg, cm.getSessionName(), 6);
  }

  public static void warn(String msg, SdkContext cm) {
    if (cm == null) {
      return;
    }
    log(null, msg, cm.getSessionName(), 5);
  }

  public static void info(String msg, SdkContext cm) {
    if (cm == null) {
      return;
    }
    log(null, msg, cm.getSessionName(), 4);
  }

  public static void warn(String subTag, String msg, SdkContext cm) {
    if (cm == null) {
      return;
    }
    log(subTag, msg, cm.getSessionName(), 5);
  }

  public static void info(String subTag, String msg, SdkContext cm) {
    if (cm == null) {
      return;
    }
    log(subTag, msg, cm.getSessionName(), 4);
  }

  /**
   * Has no null guard: a null or unknown session name simply counts as not verbose.
   */
  public static void info(String subTag, String msg, String sessionName) {
    log(subTag, msg, sessionName, 4);
  }

  // Level 100 logs at error level even when logging is disabled for the session.
  private static void log(String subTag, String msg, String sessionName, int level) {
    // Any exception from the lookups or LogUtils is caught and passed to logException, so logging
    // never throws to the caller.
    try {
      if (isEnabled(sessionName) || level == 100) {
        String directory = getDirectory(sessionName);
        if (directory == null) {
          // A missing tag becomes an empty prefix, so the tag still carries the suffix.
          directory = "";
        }
        directory += StringDecoder.decode(new byte[] {}, 153);
        if (!TextUtils.isEmpty(subTag)) {
          directory += subTag;
        }
        // Other level codes pass the enabled check but print nothing.
        if (level == 4) {
          LogUtils.info(directory, msg);
        } else if (level == 5) {
          LogUtils.warn(directory, msg);
        } else if (level == 6 || level == 100) {
          LogUtils.error(directory, msg);
        }
      }
    } catch (Exception e) {
      LogUtils.logException(e);
    }
  }
}
