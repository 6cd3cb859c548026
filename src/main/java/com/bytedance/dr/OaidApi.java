package com.bytedance.dr;

import android.content.Context;

/**
 * One way of reading the device's OAID (a phone maker's service, provider or property).
 */
public interface OaidApi {

    boolean support(Context context);

    String getName();

    Result getOaid(Context context);

    class Result {
        public String oaid;
        public boolean trackingFlag;
        public long versionCode;
    }
}
