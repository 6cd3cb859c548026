// Stand-in for the GDT APK listener (the SDK is not served): the plugin's delegate reports to it.
package com.qq.e.ads.dfa;

public interface IGDTApkListener {
}
