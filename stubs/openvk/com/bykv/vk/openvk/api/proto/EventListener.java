// Stand-in for the video SDK's plugin event listener: told an event's code and its result
package com.bykv.vk.openvk.api.proto;

public interface EventListener {
    void onEvent(int code, Result result);
}
