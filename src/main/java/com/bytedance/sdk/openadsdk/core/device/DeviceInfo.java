/*
 * Gathers a one-time snapshot of device properties into a singleton and copies it into outgoing
 * JSON. init runs the collect methods in order when SdkContext reports device info enabled and no
 * snapshot exists yet. Each collect method stores its result in a string or JSON array field, and
 * init then takes the cached TrackParams from DeviceInfoReporter. fillInfo later writes these
 * fields, plus the TrackParams JSON when present, into the caller's object, so calling it before
 * init writes the empty defaults. Turning the setting off clears initialized, so a later init
 * collects everything again.
 */
package com.bytedance.sdk.openadsdk.core.device;

import app.codec.Base64DecoderKt;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;

import com.guard.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.DeviceInfoReporter;
import com.bytedance.sdk.openadsdk.core.settings.TrackParams;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceInfo {

    /**
     * Created eagerly when the class loads.
     */
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    /**
     * Set only after every collect step in init has finished without throwing, which keeps init
     * from collecting twice.
     */
    private boolean initialized;

    /**
     * The empty defaults below are what fillInfo writes for any value not yet collected.
     */
    private String ipv6Address = "";

    private String totalStorage = "";

    private String totalMemory = "";

    private String bootTime = "";

    private JSONArray appInstallInfo = new JSONArray();

    /**
     * Holds whichever came last: the reporter cache taken in init or a value passed to
     * setExtraInfo.
     */
    private TrackParams trackParams;

    private DeviceInfo() {
    }

    private Long collectTotalStorage() {
        // Measures the volume behind the external storage directory. getTotalBytes is its full
        // size, not its free space.
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        this.totalStorage = statFs.getTotalBytes() + "";
        return Long.valueOf(statFs.getTotalBytes());
    }

    // Wall-clock time at which the device booted.
    private Long collectBootTime() {
        // Elapsed real time counts time spent in deep sleep, so subtracting it from now gives the
        // boot instant in epoch milliseconds. For example, now = 1,000,000 with 400,000 elapsed
        // gives 600,000.
        String valueOf = String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime());
        this.bootTime = valueOf;
        return Long.valueOf(Long.parseLong(valueOf));
    }

    // Picks a link-local IPv6 address of the named interface.
    private String collectIpv6Address() {
        // When data collection is not allowed, this returns null without touching ipv6Address, so
        // any earlier value stays.
        boolean isDataAllowed = com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.isDataAllowed();
        String str = null;
        if (!isDataAllowed) {
            return null;
        }
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 248));
            if (networkInterface != null) {
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                if (inetAddresses != null) {
                    // The loop keeps going after a match, so the last matching link-local IPv6
                    // address wins.
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress nextElement = inetAddresses.nextElement();
                        if ((nextElement instanceof Inet6Address) && nextElement.isLinkLocalAddress()) {
                            String hostAddress = nextElement.getHostAddress();
                            if (hostAddress != null && hostAddress.startsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 117))) {
                                str = hostAddress;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Lookup failures are logged and treated as if no address was found.
            LogUtils.logError(e);
        }
        // A missing address is stored as an empty string in the field, while the method still
        // returns null.
        if (TextUtils.isEmpty(str)) {
            this.ipv6Address = "";
        } else {
            this.ipv6Address = str;
        }
        return str;
    }

    // Collects install times of a fixed set of packages that are present on the device.
    private JSONArray collectAppInstallInfo(Context context) {
        JSONArray apps = new JSONArray();
        try {
            // Keys are the package names to look up and values are the labels written into each
            // entry. HashMap iteration order decides the order of the array.
            HashMap packages = new HashMap();
            packages.put(StringDecoder.decode(new byte[]{}, 85), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 32));
            packages.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 108), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140));
            packages.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165), StringDecoder.decode(new byte[]{}, 32));
            packages.put(StringDecoder.decode(new byte[]{}, 21), StringDecoder.decode(new byte[]{}, 238));
            packages.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 63));
            PackageManager packageManager = context.getPackageManager();
            for (Map.Entry entry : (Set<Map.Entry>) packages.entrySet()) {
                try {
                    // getPackageInfo throws for a package that is not installed. The inner catch
                    // skips only that entry.
                    PackageInfo packageInfo = packageManager.getPackageInfo((String) entry.getKey(), 0);
                    long firstInstallTime = packageInfo.firstInstallTime;
                    JSONObject appInfo = new JSONObject();
                    appInfo.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 133), entry.getValue());
                    appInfo.put(StringDecoder.decode(new byte[]{}, 181), firstInstallTime);
                    // Only entries whose label matches one of these two decoded values also get
                    // the last update time.
                    if (TextUtils.equals((CharSequence) entry.getValue(), Base64DecoderKt.decodeAndDecrypt(new byte[]{74, 119, 61, 61, 10}, 219)) || TextUtils.equals((CharSequence) entry.getValue(), StringDecoder.decode(new byte[]{}, 200))) {
                        appInfo.put(StringDecoder.decode(new byte[]{}, 66), packageInfo.lastUpdateTime);
                    }
                    apps.put(appInfo);
                } catch (Throwable unused) {
                }
            }
            // The field is replaced only when the loop completes. A throw outside the inner catch
            // leaves the previous array in place.
            this.appInstallInfo = apps;
        } catch (Throwable unused2) {
        }
        return apps;
    }

    /**
     * Fills a MemoryInfo from the activity manager service. totalMem is total RAM in bytes and is
     * kept here as a string.
     */
    private ActivityManager.MemoryInfo collectMemoryInfo(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 191))).getMemoryInfo(memoryInfo);
        this.totalMemory = memoryInfo.totalMem + "";
        return memoryInfo;
    }

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (!SdkContext.getInstance().isDeviceInfoEnabled()) {
            this.initialized = false;
        } else if (!this.initialized) {
            // A throw from any step leaves initialized false, and later fields keep their previous
            // values, so the next init call retries every step.
            try {
                collectIpv6Address();
                collectBootTime();
                collectTotalStorage();
                collectMemoryInfo(context);
                collectAppInstallInfo(context);
                // The reporter's cache overwrites any value set earlier through setExtraInfo.
                this.trackParams = DeviceInfoReporter.getCachedInfo();
                this.initialized = true;
            } catch (Exception e) {
                LogUtils.logError(e);
            }
        }
    }

    public void setExtraInfo(TrackParams trackParams) {
        this.trackParams = trackParams;
    }

    public void fillInfo(JSONObject json) {
        // When device info is disabled, the caller's json is left untouched.
        if (SdkContext.getInstance().isDeviceInfoEnabled()) {
            // A failing put stops the remaining puts, and the exception is only logged.
            try {
                if (this.trackParams != null) {
                    JSONObject extra = this.trackParams.toJson();
                    // A fixed 0 field is added to the TrackParams JSON before it is nested under
                    // its own key.
                    extra.put(StringDecoder.decode(new byte[]{}, 65), 0);
                    json.put(StringDecoder.decode(new byte[]{}, 34), extra);
                }
                // The collected values go in as strings, not numbers, because the fields hold
                // strings.
                json.put(StringDecoder.decode(new byte[]{}, 181), this.bootTime);
                json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 112), this.totalMemory);
                json.put(StringDecoder.decode(new byte[]{}, 69), this.totalStorage);
                json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 64), this.ipv6Address);
                json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 125), this.appInstallInfo);
            } catch (Exception e) {
                LogUtils.logError(e);
            }
        }
    }
}
