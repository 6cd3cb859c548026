/*
 * Process-wide mutable static slots: an Application reference and a boolean flag, both public.
 */
package app.fragment;

import android.app.Application;

public final class ApplicationHolder {
  public static Application application;
  public static boolean initialized;
}
