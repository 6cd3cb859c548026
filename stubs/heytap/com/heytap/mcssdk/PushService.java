// Stand-in for the HeyTap (OPPO) push SDK's PushService (not served by any registry): no push service is reached.
package com.heytap.mcssdk;

public class PushService {
    private static final PushService INSTANCE = new PushService();

    public static PushService getInstance() {
        return INSTANCE;
    }

    /** With no HeyTap push service on the device the request goes nowhere. */
    public void requestNotificationPermission() {
    }
}
