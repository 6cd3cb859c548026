// Stand-in for the GDT downloaded-APK record (the SDK is not served).
package com.qq.e.ads.dfa;

public class GDTApk {
    private final String path;

    public GDTApk(String path) {
        this.path = path;
    }
}
