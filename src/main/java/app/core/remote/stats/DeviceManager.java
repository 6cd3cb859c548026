package app.core.remote.stats;

import com.bellanix.device.DeviceInfo;

/** Makes the install's own device id when the stats start, so the events carry it. */
public class DeviceManager {
    private static DeviceManager instance;

    public static synchronized DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    public void initDevice() {
        DeviceInfo.getPersistentId();
    }
}
