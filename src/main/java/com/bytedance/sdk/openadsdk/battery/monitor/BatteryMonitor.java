package com.bytedance.sdk.openadsdk.battery.monitor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.bytedance.sdk.openadsdk.core.device2.DeviceInfo;

// Keeps DeviceInfo.BatteryState current: the first read takes the system's last battery broadcast and starts
// the battery receiver, which keeps the state from then on; counts the charger being plugged in or out
public class BatteryMonitor {
    private static volatile boolean charging;
    private static volatile int chargingChanges;

    public static void refreshLevel(Context context) {
        if (DeviceInfo.BatteryState.batteryLevel <= 0) {
            readStickyState(context);
        }
        DeviceInfo.registerBatteryReceiver(context);
    }

    public static void refreshStatus(Context context) {
        if (DeviceInfo.BatteryState.batteryStatus == -1) {
            readStickyState(context);
        }
        DeviceInfo.registerBatteryReceiver(context);
    }

    public static void onChargingChanged(boolean pluggedIn) {
        if (pluggedIn != charging) {
            charging = pluggedIn;
            chargingChanges++;
        }
    }

    private static void readStickyState(Context context) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (intent == null) {
                return;
            }
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level >= 0 && scale > 0) {
                DeviceInfo.BatteryState.batteryLevel = level * 100f / scale;
            }
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            if (plugged == 0) {
                DeviceInfo.BatteryState.batteryStatus = 2;
            } else {
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                DeviceInfo.BatteryState.batteryStatus = status == BatteryManager.BATTERY_STATUS_CHARGING ? 1 : 0;
            }
            charging = plugged != 0;
        } catch (Throwable ignored) {
        }
    }
}
