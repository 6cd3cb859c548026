package com.bytedance.sdk.openadsdk.config.signal.permission;

// Which signal readings the host allows: Wi-Fi strength with Wi-Fi state, cell strength with phone state,
// the cell list with location as well
public class SignalPermission {
    private final boolean wifiState;
    private final boolean phoneState;
    private final boolean location;

    public SignalPermission(boolean wifiState, boolean phoneState, boolean location) {
        this.wifiState = wifiState;
        this.phoneState = phoneState;
        this.location = location;
    }

    public boolean canReadWifiSignal() {
        return wifiState;
    }

    public boolean canReadCellSignal() {
        return phoneState;
    }

    public boolean canReadCellInfo() {
        return phoneState && location;
    }
}
