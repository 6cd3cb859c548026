/*
 * Declares one object's contract for app and device details, user session, parameter signing and
 * encoding, and activity lifecycle hooks, with loading, network and ready states exposed as
 * LiveData.
 */
package app.info2;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public interface AppInfo {
  void init(Context context);

  String getDeviceId();

  String getOaid();

  String getAppName();

  String getAppVersion();

  int getVersionCode();

  String getPackageName();

  String getAppId();

  int getEnvironment();

  void logout();

  String getPlatform();

  String getBuildType();

  String getChannel();

  String getBrand();

  String getModel();

  String getManufacturer();

  String getUserId();

  /**
   * Loading state is returned as MutableLiveData, so callers can set it, while network state is
   * read-only LiveData.
   */
  MutableLiveData<Boolean> getLoadingState();

  LiveData<Boolean> getNetworkState();

  String signParams(String params);
  String encodeParam(String param);
  void onActivityCreated(Activity activity);
  void onActivityResumed(Activity activity);
  void onActivityPaused(Activity activity);

  void setToken(String newToken);

  void refreshConfig();

  /**
   * Nested in an interface, this class is implicitly public and static. userIdOf only delegates to
   * getUserId, so a null appInfo throws NullPointerException.
   */
  final class AppInfoHelper {
    public static String userIdOf(AppInfo appInfo) {
      return appInfo.getUserId();
    }
  }

  String getSource();

  void setTheme(int theme);

  /** True once the app information is ready for use. */
  LiveData<Boolean> getReadyFlag();

  int getBuildNumber();

  String getOsVersion();

  String getInstallerName();

  /** The remote config's text under {@code key}, or "". */
  String getRawValue(String key);
}
