// Stand-in for the video SDK's plugin call result: what an event carries back
package com.bykv.vk.openvk.api.proto;

public interface Result {
    String message();
}
