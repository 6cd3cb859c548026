package com.kwad.sdk.deviceinfo;

/**
 * Device identifiers as JSON info strings (see DeviceInfoManager.buildInfoJson).
 */
public interface DeviceInfoProvider {
    String getImei();

    String getMeid();

    String getSerialNumber();

    String getIccId();

    String getOaid();
}
