/*
 * Reports whether the data connection is roaming, only on API 29 and later and only with a
 * permission granted. check takes the service state of the default data subscription through a
 * reflective TelephonyManager call, or plain getServiceState when there is no default.
 * isRoamingState then reads an int by reflection and maps it to a boolean. Any failure along the
 * way yields false.
 */
package com.bytedance.sdk.openadsdk.playback;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.bytedance.sdk.component.utils.NetworkStateChecker;

import java.lang.reflect.Method;

/**
 * 漫游状态检测类
 */
public class RoamingChecker implements NetworkStateChecker {


    /**
     * 是否处于漫游状态
     *
     * @param context          上下文对象
     * @param telephonyManager TelephonyManager对象
     * @return true:处于漫游；false:非漫游
     */
    @Override
    public boolean check(final Context context, final TelephonyManager telephonyManager) {
        // Without a context or below API 29 the answer is false, and telephonyManager is never
        // touched.
        if (context == null || Build.VERSION.SDK_INT < 29) {
            return false;
        }
        if (context.checkSelfPermission(ooO0OOoO.ooO0OOoO(new byte[]{}, 207)) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        try {
            int defaultSubscriptionId = getDefaultDataSubId();
            final ServiceState serviceState;
            // -1 is SubscriptionManager.INVALID_SUBSCRIPTION_ID, meaning no default data
            // subscription is set.
            if (defaultSubscriptionId == -1) {
                serviceState = telephonyManager.getServiceState();
            } else {
                Method method = TelephonyManager.class.getDeclaredMethod(
                        ooO0OOoO.ooO0OOoO(new byte[]{}, 119),
                        int.class
                );
                method.setAccessible(true);
                // The method is looked up by name with one int parameter and invoked with the
                // subscription id. A null telephonyManager or a missing method ends in the catch
                // below.
                serviceState = (ServiceState) method.invoke(telephonyManager, defaultSubscriptionId);
            }
            return isRoamingState(serviceState);
        } catch (Exception e) {
            //ignore
        }
        return false;
    }

    /**
     * 获取默认数据订阅Id
     */
    private static int getDefaultDataSubId() {
        return SubscriptionManager.getDefaultDataSubscriptionId();
    }

    /**
     * 是否处于漫游状态
     */
    private static boolean isRoamingState(ServiceState serviceState) {
        try {
            // getMethod finds only public methods and throws rather than returning null when none
            // matches, so a failed lookup lands in the catch.
            Method method = serviceState.getClass().getMethod(ooO0OOoO.ooO0OOoO(new byte[]{}, 176));
            if (method != null) {
                method.setAccessible(true);
                int roaming = (int) method.invoke(serviceState);
                // Only the values 2 and 3 count as roaming, and any other value yields false. A
                // null serviceState also ends as false through the catch.
                return roaming == 3 || roaming == 2;
            }
        } catch (Exception e) {
            //ignore
        }
        return false;
    }
}
