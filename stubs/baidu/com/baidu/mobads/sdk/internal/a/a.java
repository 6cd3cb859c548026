// Stand-in for the Baidu Mobads SDK's internal event bridge interface (closed SDK, obfuscated name kept).
package com.baidu.mobads.sdk.internal.a;

import com.baidu.mobads.sdk.api.IAdInterListener;
import com.baidu.mobads.sdk.api.IOAdEvent;

public interface a extends IOAdEvent {

    IAdInterListener getDelegator();

    Object handleEvent(String eventCode, String eventType, Object[] args);
}
