package com.bytedance.monitor.core;

import java.util.List;
import java.util.Map;

/**
 * What the host tells the monitor about itself: app and device identity, the parameters every report carries
 */
public interface ConfigListener {
    String getAppId();

    String getDeviceModel();

    Map<String, Object> getExtraParams();

    Map<String, Object> getDeviceParams();

    Map<String, Integer> getStatusCodes();

    String getUserId();

    List<String> getTags();
}
