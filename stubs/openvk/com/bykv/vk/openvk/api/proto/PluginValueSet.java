// Stand-in for the video SDK's plugin value set as a plugin call hands it over
package com.bykv.vk.openvk.api.proto;

public interface PluginValueSet extends ValueSet {
}
