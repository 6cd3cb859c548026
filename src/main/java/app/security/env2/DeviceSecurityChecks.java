/*
 * Most methods here run one environment probe (device setting values, root, hook classes, active
 * device admins, native library readiness, emulator, network type), write a debug log line chosen
 * by the outcome, and return the boolean result. reportDetectionState combines the debugging, VPN
 * and screen capture flags and sends an analytics event only when at least one is true.
 * registerDetectionListener runs the network check and installed-app reporting on an
 * ExecutorManager task. The class holds no state of its own; it reads the screen capture flag kept
 * by ScreenCaptureMonitor and the cached network type in KvStore.
 */
package app.security.env2;

import app.codec.Base64DecoderKt;
import app.threading.task.ExecutorManager;
import app.threading.task.Task;
import app.util2.KvStore;
import registry.ServiceRegistry;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import com.codec.strings.runtime.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class DeviceSecurityChecks {

    /**
     * 检查设备设置项的值是否可疑
     *
     * @param context App Context
     * @return true-可疑；false-不可疑
     */
    public static boolean isSuspiciousDevice(Context context) {
        String command = StringDecoder.decode(new byte[]{}, 117);
        // The first setting must equal a fixed value before the second setting is looked at;
        // Objects.equals returns false for a null value, so a missing first setting ends in false.
        String itemValue = EnvironmentChecker.queryValue(context, (command));
        if (Objects.equals(itemValue, StringDecoder.decode(new byte[]{}, 249))) {
            String prop_settings = EnvironmentChecker.queryValue(context, (
                    Base64DecoderKt.decodeAndDecrypt(
                            new byte[]{},
                            89)));
            // A missing second setting cannot contain any pattern, so it counts as not suspicious.
            if (prop_settings == null) {
                return false;
            } else {
                // 硬编码的 查询条件
                boolean containsA =
                        prop_settings.contains(Base64DecoderKt.decodeAndDecrypt(
                                new byte[]{}, 45));
                boolean containsB =
                        prop_settings.contains(StringDecoder.decode(new byte[]{}, 197));
                boolean containsC =
                        prop_settings.contains(StringDecoder.decode(new byte[]{}, 178));
                // Any one of the three substrings is enough; the log line is written only on this
                // true path.
                if (containsA || containsB || containsC) {
                    LogHelper.logDebug(Base64DecoderKt.decodeAndDecrypt(
                            new byte[]{}, 250));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 读取本地存储的int型配置值
     *
     * @return 本地存储的配置值，默认0
     */
    public static int readSettingInt() {
        // KvStore is given 0 as the default for when no value is stored.
        return KvStore.getInt4(
                Base64DecoderKt.decodeAndDecrypt(
                        new byte[]{},
                        117), 0);
    }

    /**
     * 汇总调试、网络和截屏检测结果，存在异常时上报
     *
     * @param mContext APP上下文
     * @return 是否检测到任一异常
     */
    public static boolean reportDetectionState(Context mContext) {
        // 检测调试接口是否打开
        boolean isDebug = EnvironmentChecker.isDebuggingEnabled(mContext);

        // The VPN result is what gets reported under the second analytics key below.
        boolean isProxySet = EnvironmentChecker.isVpnConnected(mContext);

        // 截屏/录屏检测结果
        boolean captured = ScreenCaptureMonitor.getScreenCaptured();

        // 检测结果汇总
        boolean check_result = isDebug || isProxySet || captured;
        // Example: isDebug false, VPN true, captured false gives check_result true, and the map is
        // sent as "false", "true", "false" under the three keys.
        if (check_result) {
            HashMap<String, String> param_map = new HashMap<>();
            // Concatenating with an empty string turns the boolean into the text "true" or
            // "false".
            String status = "" + isDebug;
            param_map.put(StringDecoder.decode(new byte[]{}, 120), status);
            String proxy = "" + isProxySet;
            param_map.put(StringDecoder.decode(new byte[]{}, 226), proxy);
            String process = "" + captured;
            param_map.put(Base64DecoderKt.decodeAndDecrypt(
                    new byte[]{}, 209), process);
            ServiceRegistry.AnalyticsTracker.trackEvent(mContext, Base64DecoderKt.decodeAndDecrypt(
                    new byte[]{}, 174), param_map);
        }
        // The result is returned whether or not an event was sent.
        return check_result;
    }

    /**
     * 检查设备环境是否可疑并记录日志
     *
     * @param context App Context
     * @return 检测结果
     */
    public static boolean checkAndLogRoot(Context context) {
        // The result comes from DebugEnvironmentCheck.isSuspicious; only the chosen log message
        // depends on it.
        boolean isRooted = DebugEnvironmentCheck.isSuspicious(context);
        String message;
        if (isRooted) {
            message = StringDecoder.decode(new byte[]{}, 20);
        } else {
            message = Base64DecoderKt.decodeAndDecrypt(
                    new byte[]{}, 223);
        }
        LogHelper.logDebug(message);
        return isRooted;
    }

    /**
     * 检查Hook框架是否存在
     *
     * @return 是否检测到Hook框架
     */
    public static boolean checkHookState() {
        boolean checkResult = HookClassProbe.isHookFrameworkPresent();
        String msgContent;
        if (checkResult) {
            // 本次检测到hook框架
            msgContent = Base64DecoderKt.decodeAndDecrypt(
                    new byte[]{},
                    193);
        } else {
            // 本次未检测到Hook框架
            msgContent = StringDecoder.decode(new byte[]{}, 61);
        }
        LogHelper.logDebug(msgContent);
        return checkResult;
    }

    /**
     * 检查已激活的设备管理器中是否有可疑包名
     *
     * @param context App Context
     * @return 是否存在可疑的设备管理器
     */
    public static boolean hasSuspiciousDeviceAdmin(Context context) {
        String dac = Base64DecoderKt.decodeAndDecrypt(
                new byte[]{}, 198);
        // The service name is decoded at runtime and the returned service is cast to
        // DevicePolicyManager.
        DevicePolicyManager policyManager =
                (DevicePolicyManager) context.getSystemService(dac);
        // getActiveAdmins returns null when no device admin is active, hence the null check below.
        List<ComponentName> devices = policyManager.getActiveAdmins();
        if (devices != null) {
            for (ComponentName cn : devices) {
                // 硬编码的 查询条件
                String pkgName = cn.getPackageName();
                String pkgPkg = Base64DecoderKt.decodeAndDecrypt(
                        new byte[]{}, 134);
                // The first admin whose package name contains the fragment ends the loop with
                // true; if none matches, the method falls through to false.
                if (pkgName.contains(pkgPkg)) {
                    LogHelper.logDebug(Base64DecoderKt.decodeAndDecrypt(
                            new byte[]{}, 71));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检测手机是否处于录屏或截屏状态
     *
     * @return 检测结果，true-录屏或截屏，false-未录屏或截屏
     */
    public static boolean checkScreenCaptureState() {
        boolean isCaptured = ScreenCaptureMonitor.getScreenCaptured();
        String msgScreen;
        if (isCaptured) {
            msgScreen = Base64DecoderKt.decodeAndDecrypt(
                    new byte[]{}, 229);
        } else {
            msgScreen = Base64DecoderKt.decodeAndDecrypt(
                    new byte[]{}, 189);
        }
        LogHelper.logDebug(msgScreen);
        return isCaptured;
    }

    /**
     * 提交任务执行网络状态检查和已安装应用上报
     *
     * @param context App Context
     */
    public static void registerDetectionListener(final Context context) {
        // The work runs on the executor, so the caller does not wait, and the boolean from
        // checkNetworkMonitored is discarded.
        ExecutorManager.getInstance().submit(new Task() {
            @Override
            public void doWork() {
                checkNetworkMonitored(context);
                InstalledAppReporter.reportInstalledApps(context);
            }
        });
    }


    /**
     * The result is whatever NativeLibChecker.isNativeLibReady returns; one of two log messages is
     * written and the value is returned unchanged.
     */
    public static boolean checkScreenRecordState() {
        boolean isRecorded = NativeLibChecker.isNativeLibReady();
        String RecordMsg;
        if (isRecorded) {
            RecordMsg = StringDecoder.decode(new byte[]{}, 244);
        } else {
            RecordMsg = Base64DecoderKt.decodeAndDecrypt(
                    new byte[]{}, 59);
        }
        LogHelper.logDebug(RecordMsg);
        return isRecorded;
    }

    /**
     * 检查网络状态
     *
     * @param context App Context
     * @return 检查结果
     */
    public static boolean checkNetworkMonitored(Context context) {
        // Public entry point for the private network check below.
        return isNetworkMonitored(context);
    }

    /**
     * 本地已存储的网络类型为预设值时直接返回true，
     * 否则获取当前网络类型，存储并判断
     *
     * @param context APP上下文
     * @return 检查结果
     */
    private static boolean isNetworkMonitored(Context context) {
        // 读取本地配置的网络状态类型
        int settings = KvStore.getInt4(
                Base64DecoderKt.decodeAndDecrypt(
                        new byte[]{}, 143), 0);
        // fromValue maps the stored integer; with nothing stored, 0 is what gets mapped.
        NetworkStatus.NetworkType2 netType = NetworkStatus.NetworkType2.fromValue(settings);
        boolean ans = false;
        // A stored FORCED_MATCH or STORED_MATCH returns true at once, without reading the current
        // network, writing the store or logging.
        if (netType != NetworkStatus.NetworkType2.FORCED_MATCH &&
                netType != NetworkStatus.NetworkType2.STORED_MATCH) {
            // 获取当前网络状态
            netType = NetworkStatus.getCurrentType(context);
            // Only type values 2 and 3 count as a match; for example, a current value of 3 sets
            // ans to true, and a value of 1 leaves it false.
            if (netType.getValue() == 2 ||
                    netType.getValue() == 3) {
                ans = true;
            }
            // The detected value is written to KvStore whether or not it matched.
            int type_value = netType.getValue();
            KvStore.putInt3(StringDecoder.decode(new byte[]{}, 20),
                    type_value);
            String message;
            if (ans) {
                message = Base64DecoderKt.decodeAndDecrypt(
                        new byte[]{}, 96);
            } else {
                message = StringDecoder.decode(new byte[]{}, 68);
            }
            LogHelper.logDebug(message);
        } else {
            ans = true;
        }
        return ans;
    }

    /**
     * 执行检测并记录日志
     *
     * @return 检测结果
     */
    public static boolean checkDebugState() {
        // The result comes from RootDetector.isDeviceRooted; the text logged depends on it.
        boolean checkResult = RootDetector.isDeviceRooted();
        String text;
        if (checkResult) {
            text = StringDecoder.decode(new byte[]{}, 208);
        } else {
            text = StringDecoder.decode(new byte[]{}, 212);
        }
        LogHelper.logDebug(text);
        return checkResult;
    }

    /**
     * 执行环境检测并记录日志
     *
     * @return 检测结果
     */
    public static boolean checkSettingsState() {
        // The result comes from EnvironmentChecker.isEmulator; the text logged depends on it.
        boolean checkResult = EnvironmentChecker.isEmulator();
        String text;
        if (checkResult) {
            text = StringDecoder.decode(new byte[]{}, 176);
        } else {
            text = StringDecoder.decode(new byte[]{}, 25);
        }
        LogHelper.logDebug(text);
        return checkResult;
    }
}
