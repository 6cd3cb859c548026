// Stand-in for the Baidu Mobads SDK's ad event listener (closed SDK).
package com.baidu.mobads.sdk.api;

public interface IOAdEventListener {

    void run(IOAdEvent event);
}
