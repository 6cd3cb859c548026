// Stand-in for the GDT SDK's hybrid (web) ad settings (the SDK is not served): the settings the plugin's web view takes.
package com.qq.e.ads.hybrid;

public class HybridADSetting {
}
