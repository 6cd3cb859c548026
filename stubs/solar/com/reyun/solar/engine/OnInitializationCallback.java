// Stand-in for the SolarEngine SDK's start-up callback (not served by any registry): code 0 is success.
package com.reyun.solar.engine;

public interface OnInitializationCallback {
    void onInitializationCompleted(int code);
}
