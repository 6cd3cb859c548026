// Stand-in for the Baidu Mobads SDK's ad event (closed SDK): a type, a code, a message, its data and a target.
package com.baidu.mobads.sdk.api;

import java.util.Map;

public interface IOAdEvent {

    String getType();

    int getCode();

    String getMessage();

    Map<String, Object> getData();

    Object getTarget();

    void setTarget(Object target);
}
