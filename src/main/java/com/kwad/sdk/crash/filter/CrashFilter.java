/*
 * Decides whether a crash should be filtered, either from a name string or from a throwable's
 * stack traces. Name checks run a marker and prefix test, then a SolderManager plugin lookup, then
 * exact membership in a set filled once by the static block. String and stack checks share one
 * rule, read from the CrashConfig singleton on every call: a match needs an include tag and no
 * exclude tag, and a null or empty include list counts as a match. Throwable checks look at no
 * more than five links of the cause chain and stop at the first stack that matches.
 */
package com.kwad.sdk.crash.filter;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.text.log.LogHelper;

import com.OO.OOO.oo.O;
import com.kwad.library.solder.lib.SolderManager;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.crash.CrashConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CrashFilter {
  /**
   * Filled only by the static block; shouldIgnore tests exact equality against it, not prefixes.
   */
  private static Set<String> ignoredNames = new HashSet<>();

  static {
    ignoredNames.add(ooO0OOoO.ooO0OOoO(new byte[]{}, 190));
    ignoredNames.add(O.ooO0OOoO(new byte[]{}, 42));
    ignoredNames.add(O.ooO0OOoO(new byte[]{}, 116));
    ignoredNames.add(ooO0OOoO.ooO0OOoO(new byte[]{}, 148));
    ignoredNames.add(ooO0OOoO.ooO0OOoO(new byte[]{}, 110));
    ignoredNames.add(O.ooO0OOoO(new byte[]{}, 237));
    ignoredNames.add(ooO0OOoO.ooO0OOoO(new byte[]{}, 211));
    ignoredNames.add(O.ooO0OOoO(new byte[]{}, 133));
  }

  /**
   * Returns true when isIgnoredMarker passes or the name starts with either of two fixed prefixes;
   * null or empty names return false before any check runs.
   */
  private static boolean isIgnoredPrefix(String name) {
    if (TextUtils.isEmpty(name)) {
      return false;
    }
    if (isIgnoredMarker(name)) {
      return true;
    }
    if (name.startsWith(ooO0OOoO.ooO0OOoO(new byte[]{}, 196))) {
      return true;
    }
    if (name.startsWith(O.ooO0OOoO(new byte[]{}, 192))) {
      return true;
    }
    return false;
  }

  private static boolean isIgnoredMarker(String name) {
    if (TextUtils.isEmpty(name)) {
      return false;
    }
    // A substring match anywhere in the name counts, and each hit is logged with the name before
    // returning true.
    if (name.contains(O.ooO0OOoO(new byte[]{}, 242))) {
      String tag = ooO0OOoO.ooO0OOoO(new byte[]{}, 10);
      LogHelper.appendAndLog(new StringBuilder(O.ooO0OOoO(new byte[]{}, 79)), name,
          tag);
      return true;
    }
    return false;
  }

  /**
   * Returns true when input contains at least one include tag and none of the exclude tags; e.g.
   * with include {"a"} and exclude {"ab"}, "xa" gives true and "xab" gives false. An empty input
   * gives false, yet a null or empty include list gives true for any non-empty input.
   */
  public static boolean isIgnoredString(String input) {
    if (TextUtils.isEmpty(input)) {
      return false;
    }
    boolean isIgnored = false;
    final String[] ignoredPrefixArray = CrashConfig.getInstance().getIncludeTags();
    if (ignoredPrefixArray == null || ignoredPrefixArray.length == 0) {
      return true;
    }
    for (String prefix : ignoredPrefixArray) {
      // Each pass overwrites isIgnored, so breaking on the first hit is what keeps a true result.
      isIgnored = input.contains(prefix);
      if (isIgnored) {
        break;
      }
    }
    if (isIgnored) {
      final String[] ignoredTagArray = CrashConfig.getInstance().getExcludeTags();
      for (String tag : ignoredTagArray) {
        if (input.contains(tag)) {
          return false;
        }
      }
    }

    return isIgnored;
  }

  /**
   * Logs and returns true at the first frame whose class name contains input as a substring;
   * frames with empty class names are skipped.
   */
  private static boolean hasClassContaining(@NonNull StackTraceElement[] stacks, String input) {
    for (StackTraceElement element : stacks) {
      String className = element.getClassName();
      if (!TextUtils.isEmpty(className)) {
        if (className.contains(input)) {
          Logger2.d(ooO0OOoO.ooO0OOoO(new byte[]{}, 236),
              O.ooO0OOoO(new byte[]{}, 115) + className
                  + ooO0OOoO.ooO0OOoO(new byte[]{}, 200) + input);
          return true;
        }
      }
    }
    return false;
  }

  // An empty include list matches every stack; a match is dropped again when an excluded class is found.
  private static boolean isIgnoredStack(StackTraceElement[] stack) {
    if (stack == null || stack.length == 0) {
      return false;
    }
    boolean isIgnored = false;
    // Read fresh on each call, so a config change applies to the next throwable checked.
    String[] ignoredStackPrefixArray = CrashConfig.getInstance().getIncludeTags();
    if (ignoredStackPrefixArray == null || ignoredStackPrefixArray.length == 0) {
      return true;
    }
    for (String prefix : ignoredStackPrefixArray) {
      isIgnored = hasClassContaining(stack, prefix);
      if (isIgnored) {
        break;
      }
    }
    if (isIgnored) {
      final String[] ignoredTagArray = CrashConfig.getInstance().getExcludeTags();
      for (String tag : ignoredTagArray) {
        if (hasExcludedClass(stack, tag)) {
          return false;
        }
      }
    }

    return isIgnored;
  }

  /**
   * Same substring scan as hasClassContaining, kept separate so exclude hits are logged under
   * their own tag and text.
   */
  private static boolean hasExcludedClass(StackTraceElement[] stack, String tag) {
    for (StackTraceElement element : stack) {
      String className = element.getClassName();
      if (TextUtils.isEmpty(className)) {
        continue;
      }
      if (className.contains(tag)) {
        Logger2.d(ooO0OOoO.ooO0OOoO(new byte[]{}, 70),
            ooO0OOoO.ooO0OOoO(new byte[]{}, 75)
                + className + O.ooO0OOoO(new byte[]{}, 69)
                + tag);
        return true;
      }
    }
    return false;
  }

  /**
   * Checks run in order: marker and prefix tests, the loaded-plugin lookup, then exact membership
   * in ignoredNames; the first true ends the search.
   */
  public static boolean shouldIgnore(String input) {
    if (isIgnoredPrefix(input)) {
      return true;
    }
    if (SolderManager.hasLoadedPlugin(input)) {
      return true;
    }
    // An exact match is logged together with the name before returning.
    if (ignoredNames != null && ignoredNames.contains(input)) {
      String tag = O.ooO0OOoO(new byte[]{}, 122);
      LogHelper.appendAndLog(new StringBuilder(O.ooO0OOoO(new byte[]{}, 209)), input,
          tag);
      return true;
    }
    return false;
  }

  /**
   * Gathers the stack of t and of up to four causes, five arrays at most; e.g. a chain t -> c1 ->
   * null yields two arrays. It then reports whether any of them passes isIgnoredStack.
   */
  public static boolean shouldIgnoreThrowable(@NonNull Throwable t) {
    ArrayList<StackTraceElement[]> elementsList = new ArrayList<>(5);
    int maxThrowableCount = 5;
    Throwable throwable = t;
    for (int i = 0; i < maxThrowableCount; i++) {
      elementsList.add(throwable.getStackTrace());
      throwable = throwable.getCause();
      if (throwable == null) {
        break;
      }
    }
    return hasMatchingStack(elementsList);
  }

  /**
   * Stacks are checked from the outermost throwable inward; a null or empty stack is passed over
   * because isIgnoredStack returns false for it.
   */
  private static boolean hasMatchingStack(@NonNull List<StackTraceElement[]> stacks) {
    for (StackTraceElement[] stack : stacks) {
      if (isIgnoredStack(stack)) {
        return true;
      }
    }
    return false;
  }
}
