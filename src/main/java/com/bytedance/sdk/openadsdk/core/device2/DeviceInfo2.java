/*
 * Exposes device and environment values as separate methods. Each method is tagged with a number
 * through ATSMethod, and the class carries an ATS annotation whose value is "device_info". Most
 * methods delegate to other device-info helpers. The rest read Build, Locale, TimeZone, the system
 * settings or the clocks directly and return the result as a string or an int. The class itself
 * keeps no state.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.ATS;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.tt.RequestInfoProvider;

import app.codec.Base64DecoderKt;

import java.text.DecimalFormat;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 设备信息采集工具类
 *
 * <p>通过方法标注提供各项设备相关信息。</p>
 */
@ATS(single = true, value = "device_info")
public class DeviceInfo2 {
    /**
     * 获取设备厂商名称。
     *
     * <p>例如：Samsung、Xiaomi、Huawei 等。</p>
     *
     * @return 设备厂商名称
     */
    @ATSMethod(16)
    public String getManufacturer() {
        // Returned as is from Build, with no null handling or formatting.
        return Build.MANUFACTURER;
    }

    @ATSMethod(7)
    public String getLanguage(){
       return Locale.getDefault().getLanguage();
    }

    @ATSMethod(4)
    public String getSdkTag() {
        return com.bytedance.sdk.openadsdk.core.DeviceInfo2.getSdkTag();
    }

    @ATSMethod(8)
    public String getBrightness(){
        return String.valueOf(DeviceInfo.getBrightness());
    }

    @ATSMethod(1)
    public String getBuildTag(){
        return com.bytedance.sdk.openadsdk.core.DeviceInfo2.getBuildTag();
    }

    @ATSMethod(3)
    public int getDeviceClass(){
        return com.bytedance.sdk.component.utils.DeviceClassUtils.getDeviceClass(SdkContext.getContext());
    }

    @ATSMethod(12)
    public String getOsRelease(){
        // Concatenating with "" returns the string "null" instead of null if RELEASE is absent.
        // The same applies to getSdkInt.
        return ""+ Build.VERSION.RELEASE;
    }

    @ATSMethod(23)
    public String getOaid() {
        return com.bytedance.sdk.openadsdk.core.DeviceInfo2.getOaid();
    }

    @ATSMethod(18)
    public String getHardware() {
        return com.bytedance.sdk.openadsdk.core.DeviceInfo2.getHardware();
    }

    @ATSMethod(10)
    public String getIpAddresses() {
        return com.bytedance.sdk.openadsdk.core.DeviceInfo2.getIpAddresses();
    }

    @ATSMethod(22)
    public String getImei(){
        return com.bytedance.sdk.openadsdk.core.DeviceInfo2.getImei();
    }

    @ATSMethod(2)
    public String getSdkInt(){
        return ""+Build.VERSION.SDK_INT;
    }

    @ATSMethod(31)
    public int getTimezoneOffset() {
       return RequestInfoProvider.getTimezoneOffset();
    }

    @ATSMethod(29)
    public String getUserAgent() {
        return AdUtils.getUserAgent();
    }

    @ATSMethod(28)
    public int getScreenSizeType() {
        return DeviceInfo.getScreenSizeType(SdkContext.getContext(), false);
    }

    @ATSMethod(32)
    public String getDensityTag(){
        return RequestInfoProvider.getDpiQualifier(DisplayUtils.getDensityDpi(SdkContext.getContext()));
    }

    @ATSMethod(21)
    public String getDeviceIdentifier(){
        return  com.bytedance.sdk.openadsdk.core.cache3.DeviceInfo.getDeviceId();
    }

    @ATSMethod(11)
    public int getProtocolVersion(){
        // Constant 1, whatever the device.
        return 1;
    }

    @ATSMethod(26)
    public String getTimeZoneLabel(){
        return com.bytedance.sdk.openadsdk.core.DeviceInfo2.getTimeZoneLabel();
    }

    @ATSMethod(24)
    public String getKernelVersion(){
        return com.bytedance.sdk.openadsdk.core.DeviceInfo2.getKernelVersion();
    }

    @ATSMethod(14)
    public String getTotalMemoryBytes(){
        // Multiplies the kilobyte count by 1024, so "2048" gives "2097152". A non-numeric or null
        // string makes parseLong throw, and nothing here catches that.
        return String.valueOf(Long.parseLong(AdUtils.getTotalMemoryKb())*1024);
    }

    @ATSMethod(17)
    public String getUptimeSeconds(){
        // Wall-clock time minus time since boot gives the boot moment in epoch seconds as a
        // double. For example, now 10,000,000 ms with 4,000 ms elapsed gives 9996.0.
        double uptime=(System.currentTimeMillis()-SystemClock.elapsedRealtime())/1000.000;
        String formatted ="";
        try {
           // A Formatter pattern is tried first, and DecimalFormat is tried only if that failed or
           // produced an empty string. If both fail, the empty string is returned.
           formatted =  new Formatter().format(StringDecoder.decode(new byte[]{}, 32), uptime).toString();
        }catch (Exception e){
        }
        if(TextUtils.isEmpty(formatted)){
            try {
                 formatted = new DecimalFormat(StringDecoder.decode(new byte[]{}, 245)).format(uptime);
            }catch (Exception e){
            }
        }
        return formatted;
    }



    @ATSMethod(19)
    public String getNetworkName(){
        String str= com.bytedance.sdk.openadsdk.core.DeviceInfo2.getNetworkName();
       return str;
    }

    @ATSMethod(15)
    public String getTimeoutValue(){
        return String.valueOf(AdUtils.getTimeoutValue());
    }

    @ATSMethod(13)
    public String getTimeZoneName(){
        String zoneName="";
        try {
             // Short display name without daylight-saving time. Any error is logged and "" is
             // returned.
             zoneName= TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        }catch (Throwable e){
            LogUtils.logException(e);
        }
        return zoneName;
    }

    @ATSMethod(5)
    public String getGlobalSetting(){
        Context context= SdkContext.getContext();
        // Without a context the method returns "" instead of reading the setting. Otherwise
        // Settings.Global returns null when the setting is absent.
        if(context==null){
            return "";
        }
        return Settings.Global.getString(context.getContentResolver(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 13));
    }

    @ATSMethod(30)
    public String getOsRomVersion(){
        String str= RequestInfoProvider.getRomVersion();
        return str;
    }

    @ATSMethod(20)
    public String getUiModeName(){
        String str= DeviceInfo.getUiModeName();
        return str;
    }

    @ATSMethod(9)
    public String getSerial(){
        return com.bytedance.sdk.openadsdk.core.DeviceInfo2.getSerial();
    }

    @ATSMethod(27)
    public String getBootId(){
        return com.bytedance.sdk.openadsdk.core.DeviceInfo2.getBootId();
    }


    @ATSMethod(25)
    public String getCarrier(){
        return com.bytedance.sdk.openadsdk.core.DeviceInfo2.getCarrier();
    }
}
