/*
 * Names a template by id and gives its content and version, all strings returned as stored, with
 * no parsing.
 */
package com.bytedance.sdk.openadsdk.core.settings;

public class TemplateBundle {
    private java.lang.String id;
    private java.lang.String content;
    private java.lang.String version;
    public java.lang.String getId() {
        return id;
    }
    public java.lang.String getContent() {
        return content;
    }
    public java.lang.String getVersion() {
        return version;
    }
}
