// Stand-in for the closed device-fingerprint library's answer callback.
package com.yxcorp.kuaishou.addfp;

public interface ResponseDfpCallback {
    void onFailed(int code, String message);

    void onSuccess(String egid, String deviceId);
}
