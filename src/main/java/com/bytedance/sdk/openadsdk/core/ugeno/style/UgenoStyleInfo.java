/*
 * Holds a ugeno style's id, url, version, name and data, readable only through getters. The class
 * itself assigns none of these fields, so each getter returns null unless something outside this
 * class fills it.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.style;

public class UgenoStyleInfo {
    private java.lang.String id;
    private java.lang.String url;
    private java.lang.String version;
    private java.lang.String name;
    private java.lang.String data;
    public java.lang.String getId() {
        return id;
    }
    public java.lang.String getUrl() {
        return url;
    }
    public java.lang.String getVersion() {
        return version;
    }
    public java.lang.String getName() {
        return name;
    }
    public java.lang.String getData() {
        return data;
    }
}
