/*
 * Singleton that forwards each device-identifier query to a static DeviceInfoSource set through
 * setSource. When no source is set, it returns a JSON string built by buildInfoJson from false, an
 * empty value and code 2. The source is static shared state, not tied to the instance, and can be
 * replaced at any time. Each getter reads it once into a local, so a concurrent setSource cannot
 * change it between the null check and the call.
 */
package com.kwad.sdk.deviceinfo;

import textcodec.support.decode.bytes.impl.ByteStringDecoder;

import com.stringcodec.runtime.internal.StringDecoder;

import java.util.HashMap;

import org.json.JSONObject;

public class DeviceInfoManager implements DeviceInfoProvider {
    private static DeviceInfoSource source;
    private static volatile DeviceInfoManager instance = null;

    private DeviceInfoManager() {
    }

    public static DeviceInfoManager getInstance() {
        // Both null checks run under the class lock, so only one instance is ever created.
        synchronized (DeviceInfoManager.class) {
            if (instance == null) {
                synchronized (DeviceInfoManager.class) {
                    if (instance == null) {
                        instance = new DeviceInfoManager();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Returns the same fallback JSON for every identifier getter, so callers cannot tell which
     * identifier was asked for.
     */
    private static String getEmptyInfo() {
        return buildInfoJson(false, "", 2);
    }

    public static void setSource(DeviceInfoSource deviceInfoSource) {
        source = deviceInfoSource;
    }

    @Override // com.kwad.sdk.deviceinfo.DeviceInfoProvider
    public final String getImei() {
        DeviceInfoProvider deviceInfoProvider = source;
        return deviceInfoProvider != null ? deviceInfoProvider.getImei() : getEmptyInfo();
    }

    @Override // com.kwad.sdk.deviceinfo.DeviceInfoProvider
    public final String getMeid() {
        DeviceInfoProvider deviceInfoProvider = source;
        return deviceInfoProvider != null ? deviceInfoProvider.getMeid() : getEmptyInfo();
    }

    @Override // com.kwad.sdk.deviceinfo.DeviceInfoProvider
    public final String getSerialNumber() {
        DeviceInfoProvider deviceInfoProvider = source;
        return deviceInfoProvider != null ? deviceInfoProvider.getSerialNumber() : getEmptyInfo();
    }

    @Override // com.kwad.sdk.deviceinfo.DeviceInfoProvider
    public final String getIccId() {
        DeviceInfoProvider deviceInfoProvider = source;
        return deviceInfoProvider != null ? deviceInfoProvider.getIccId() : getEmptyInfo();
    }

    @Override // com.kwad.sdk.deviceinfo.DeviceInfoProvider
    public final String getOaid() {
        DeviceInfoProvider deviceInfoProvider = source;
        return deviceInfoProvider != null ? deviceInfoProvider.getOaid() : getEmptyInfo();
    }

    /**
     * Builds a three-key JSON object. The boolean and the integer are stored as strings and obj as
     * given. For example, (false, "", 2) gives the flag "false", an empty value and "2".
     */
    public static String buildInfoJson(boolean z, Object obj, int i) {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(new byte[]{}, 140), String.valueOf(z));
        hashMap.put(StringDecoder.decode(new byte[]{}, 187), obj);
        hashMap.put(ByteStringDecoder.decode(new byte[]{}, 139), String.valueOf(i));
        return new JSONObject(hashMap).toString();
    }
}
