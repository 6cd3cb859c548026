/*
 * Reports the device's current connection kind and SIM state, and turns the timestamped count
 * records kept by UsageStats into fixed-length per-hour arrays. One shared instance is created
 * lazily. Its constructor takes the connectivity and telephony services from the app context and
 * sizes the arrays from the configured long window, clamped by setMaxHours. detectNetworkType
 * reads the active network's transports, and through reflection whether mobile data is on;
 * refreshNetworkType stores that result. The two count methods only read lists that UsageStats
 * owns and never change them.
 */
package com.bytedance.sdk.component.panglearmor.sensor;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import com.secure.strings.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;

import java.lang.reflect.Method;
import java.util.LinkedList;

import org.json.JSONObject;

/**
 * 网络状态监控器
 */
public class NetworkMonitor2 {

    private static volatile NetworkMonitor2 instance;

    /**
     * Double-checked locking: the volatile field makes the fully built object visible to other
     * threads once it is assigned.
     */
    public static NetworkMonitor2 getInstance() {
        if (instance == null) {
            synchronized (NetworkMonitor2.class) {
                if (instance == null) {
                    instance = new NetworkMonitor2();
                }
            }
        }
        return instance;
    }

    /**
     * With no app context both managers stay null, so detectNetworkType returns 0 and getSimState
     * returns -1. Integer division turns the window into whole hours: 172,800,000 ms gives 48, and
     * anything under an hour gives 0, which setMaxHours raises to 1.
     */
    public NetworkMonitor2() {
        Context context = TTAppContextHolder.getContext();
        if (context != null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 78));
            telephonyManager = (TelephonyManager) context.getSystemService(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 185));
        }
        setMaxHours((int) (SensorConfig.getInstance().getLongWindowMillis() / 1000 / 60 / 60));
    }

    /**
     * Field initializers run before the constructor body, so although they appear below it they do
     * not overwrite the managers it assigns.
     */
    private ConnectivityManager connectivityManager = null;
    private volatile int networkType = -1;
    private TelephonyManager telephonyManager = null;
    private volatile int maxHours;

    // 返回值：0-无网络, 1-WiFi, 2-蜂窝网络, 3-WiFi 且移动数据开启
    private int detectNetworkType() {
        try {
            NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            boolean isConnected = activeNetwork != null && activeNetwork.isAvailable();

            // Anything short of an available active network with capabilities yields 0. The
            // Wi-Fi-plus-mobile-data case is tested before plain Wi-Fi, so such a network reports
            // 3. A network with neither Wi-Fi nor cellular transport also falls through to 0.
            if (isConnected) {
                Network activeNetworkObj = connectivityManager.getActiveNetwork();
                if (activeNetworkObj != null) {
                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetworkObj);
                    if (capabilities != null) {
                        boolean isWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                        boolean isCellular = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                        boolean isMobileDataOn = isMobileDataOn(connectivityManager);

                        if (isMobileDataOn && isWifi) {
                            return 3;
                        } else if (isWifi) {
                            return 1;
                        } else if (isCellular) {
                            return 2;
                        }
                    }
                }
            }

            return 0;
        } catch (Exception e) {
            // Any exception from the system services is reported as no network, the same as a real
            // lack of connection.
            return 0;
        }
    }

    public int getSimState() {
        // 获取SIM卡状态
        return telephonyManager != null ? telephonyManager.getSimState() : -1;
    }



    @NonNull
    public int[] getHourlyCounts() {
        // Slot 0 is the current hour and slot i is i hours earlier. Hours with no record stay 0.
        int[] HourCounts = new int[maxHours];

        LinkedList<JSONObject> hourRecords = UsageStats.getInstance().getRecords(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 248));
        if (hourRecords != null && hourRecords.size() > 0) {
            long firstTimeStamp = System.currentTimeMillis();
            int firstHour = (int) (firstTimeStamp / 1000 / 60 / 60);  // 以小时为单位计算当前时间

            // 遍历 hourRecords，按小时填充数组
            for (JSONObject record : hourRecords) {
                long timestamp = record.optLong(StringDecoder.decode(new byte[]{}, 51), 0);
                int count = record.optInt(StringDecoder.decode(new byte[]{}, 39), 0);
                // For example, a current hour number of 480000 and a record stamped in hour 479998
                // give slot 2. Future stamps give a negative index and stamps older than maxHours
                // fall past the end; both are dropped. If two records share an hour, the later one
                // in list order wins.
                int index = firstHour - (int) (timestamp / 1000 / 60 / 60);  // 计算该记录应该放在哪个小时

                if (index >= 0 && index < maxHours) {
                    HourCounts[index] = count;
                }
            }

        }

        return HourCounts;
    }

    public int refreshNetworkType() {
        networkType = detectNetworkType();
        return networkType;
    }

    @NonNull
    public int[] getDailyCounts() {
        // Sized by the same hour count as getHourlyCounts, one slot per hour.
        int[] dayCounts = new int[maxHours];

        LinkedList<JSONObject> dayRecords = UsageStats.getInstance().getRecords(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 56));
        if (dayRecords != null && dayRecords.size() > 0) {
            long lastTimeStamp = dayRecords.getLast().optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189), 0);
            // Slots count back from the last record's hour rather than from the current time, so
            // slot 0 holds the newest record even if it is days old.
            int lastHour = (int) (lastTimeStamp / 1000 / 60 / 60);  // 以小时为单位计算最后一条记录的时间

            // 遍历 dayRecords，按小时填充数组
            for (JSONObject record : dayRecords) {
                long timestamp = record.optLong(StringDecoder.decode(new byte[]{}, 71), 0);
                int count = record.optInt(StringDecoder.decode(new byte[]{}, 97), 0);
                int index = lastHour - (int) (timestamp / 1000 / 60 / 60);  // 计算该记录应该放在哪个小时

                if (index >= 0 && index < maxHours) {
                    dayCounts[index] = count;
                }
            }
        }

        return dayCounts;
    }

    /**
     * 检查移动数据是否打开
     *
     * @param connectivityManager ConnectivityManager实例
     * @return 如果移动数据打开，返回true；否则返回false
     */
    private static boolean isMobileDataOn(ConnectivityManager connectivityManager) {
        try {
            // Finds a declared no-argument method by name and invokes it reflectively. Any failure
            // in lookup, access or the call is treated as mobile data being off.
            Method method = ConnectivityManager.class.getDeclaredMethod(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 134));
            method.setAccessible(true);
            return (boolean) method.invoke(connectivityManager);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Clamps to 1 through 168, which is one week of hours: 0 or a negative value gives 1, 200
     * gives 168, and 48 stays 48.
     */
    public void setMaxHours(int maxHours) {
        if (maxHours <= 0) {
            this.maxHours = 1;
        } else if (maxHours > 24 * 7) {
            this.maxHours = 7 * 24;
        } else {
            this.maxHours = maxHours;
        }
    }
}
