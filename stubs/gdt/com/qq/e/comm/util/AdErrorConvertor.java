// Stand-in for the GDT SDK's error-code converter (the SDK is not served): an error code as the AdError listeners get.
package com.qq.e.comm.util;

public final class AdErrorConvertor {
    private AdErrorConvertor() {
    }

    public static AdError formatErrorCode(int errorCode) {
        return new AdError(errorCode, "error " + errorCode);
    }
}
