// Stand-in for the video SDK's plugin bridge: one call by type with its values, and the values it holds
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int type, ValueSet values, Class<T> returnType);

    ValueSet values();
}
