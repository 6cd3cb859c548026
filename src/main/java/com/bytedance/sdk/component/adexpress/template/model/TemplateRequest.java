package com.bytedance.sdk.component.adexpress.template.model;

/**
 * A template to keep in the cache, as an ad's settings name it: its id, name, file, address, digest and version.
 */
public class TemplateRequest {
    public String templateId;
    public String name;
    public String fileName;
    public String url;
    public String md5;
    public String version;
}
