/*
 * Keeps a process-wide multi-process flag in static fields that can be set only once.
 */
package com.qq.e.ads.cfg;

import com.codec.strings.text.StringDecoder;
import com.qq.e.comm.util.GDTLogger;

public class MultiProcessFlag {
  public static boolean multiProcess;
  /**
   * Becomes true on the first setMultiProcess call, after which every later call only logs through
   * GDTLogger.w.
   */
  public static boolean multiProcessSet;

  public static boolean isMultiProcess() {
    return multiProcess;
  }

  // 只允许设置一次，重复设置只打印警告
  public static void setMultiProcess(boolean multiProcess) {
    if (!multiProcessSet) {
      multiProcessSet = true;
      MultiProcessFlag.multiProcess = multiProcess;
    } else {
      GDTLogger.w(StringDecoder.decode(new byte[]{}, 104));
    }
  }
}
