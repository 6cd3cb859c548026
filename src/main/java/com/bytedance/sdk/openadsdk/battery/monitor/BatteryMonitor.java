package com.bytedance.sdk.openadsdk.battery.monitor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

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

    // The system's last battery broadcast goes through the battery receiver, which reads it into the state
    private static void readStickyState(Context context) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (intent != null) {
                new DeviceInfo.BatteryReceiver().onReceive(context, intent);
            }
        } catch (Throwable ignored) {
        }
    }
}
