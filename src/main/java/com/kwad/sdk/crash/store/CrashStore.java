/*
 * Locates and creates the directories where crash data is kept. init records the app context and a
 * resolved base path; getCacheDir prefers that path and otherwise derives a folder under the app's
 * data directory from whatever context it can find. The crash, native and java directories are
 * child paths of the cache directory that are not created here, so callers use ensureDir before
 * writing.
 */
package com.kwad.sdk.crash.store;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.OO.OOO.oo.O;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.FileUtils;
import com.kwad.sdk.utils.ReflectUtils;

import java.io.File;

public final class CrashStore {

  /**
   * Set by init; when non-empty it overrides every context-based lookup in getCacheDir.
   */
  private static String cacheDirPath;
  private static Context appContext;

  /**
   * Context sources are tried in order: the one from init, ServiceProvider, then reflection, whose
   * failure is swallowed. With no context and no path set, null is returned. Only the last level
   * is created with mkdir, so a missing parent leaves the folder absent.
   */
  public static File getCacheDir() {
    File file = null;
    if (!TextUtils.isEmpty(cacheDirPath)) {
      file = new File(cacheDirPath);
    } else {
      Context context = appContext;
      if (context == null) {
        context = ServiceProvider.getContext();
      }
      if (context == null) {
        try {
          context = ReflectUtils.getAppContext();
        } catch (Throwable t) {
          context = null;
        }
      }
      if (context != null) {
        final File dataDir = getDataDir(context);
        file = new File(dataDir, ooO0OOoO.ooO0OOoO(new byte[]{}, 113));
      }
    }
    if (file != null && !file.exists()) {
      file.mkdir();
    }
    return file;
  }

  /**
   * Each call re-resolves getCacheDir; if that returns null, the File is taken relative to the
   * working directory.
   */
  public static File getCrashDir() {
    return new File(getCacheDir(), ooO0OOoO.ooO0OOoO(new byte[]{}, 108));
  }

  public static File getNativeCrashDir() {
    return new File(getCacheDir(), O.ooO0OOoO(new byte[]{}, 168));
  }

  public static File getJavaCrashDir() {
    return new File(getCacheDir(), O.ooO0OOoO(new byte[]{}, 208));
  }


  /**
   * Unlike getCacheDir this uses mkdirs, so missing parents are created; an existing path returns
   * true without checking that it is a directory.
   */
  public static boolean ensureDir(File dir) {
    if (dir == null) {
      return false;
    }
    return dir.exists() || dir.mkdirs();
  }

  private static File getDataDir(Context context) {
    // From Android Q the app-specific external files dir is used. Older versions use the internal
    // data dir; if that is null, a path is built from the system data directory plus the package
    // name, then from a fixed prefix plus the package name when that path does not exist.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      return new File(context.getExternalFilesDir(null).getAbsolutePath());
    } else {
      File dataDir = context.getDataDir();
      if (dataDir == null) {
        dataDir = new File(Environment.getDataDirectory().getPath()
            + O.ooO0OOoO(new byte[]{}, 234) + context.getPackageName());
        if (!dataDir.exists()) {
          dataDir = new File(ooO0OOoO.ooO0OOoO(new byte[]{}, 46)
              + context.getPackageName());
        }
      }
      return dataDir;
    }
  }

  public static void init(@NonNull Context context, @Nullable String dir) {
    appContext = context;
    cacheDirPath = dir;
    // The stored path comes from FileUtils.resolveDirPath for this context, and getCacheDir uses
    // it ahead of any context lookup.
    cacheDirPath = FileUtils.resolveDirPath(context, ooO0OOoO.ooO0OOoO(new byte[]{}, 99));
  }
}
