// Stand-in for the HeyTap (OPPO) push SDK's PushService (not served by any registry): keeps how often the notification permission was asked for.
package com.heytap.mcssdk;

public class PushService {
    private static final PushService INSTANCE = new PushService();

    private int permissionRequests;

    public static PushService getInstance() {
        return INSTANCE;
    }

    /** With no HeyTap push service on the device the request goes nowhere; it is counted. */
    public synchronized void requestNotificationPermission() {
        permissionRequests++;
    }
}
