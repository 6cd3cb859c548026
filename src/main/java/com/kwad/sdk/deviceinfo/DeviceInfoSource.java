package com.kwad.sdk.deviceinfo;

/**
 * The provider the host sets on DeviceInfoManager.setSource.
 */
public interface DeviceInfoSource extends DeviceInfoProvider {
}
