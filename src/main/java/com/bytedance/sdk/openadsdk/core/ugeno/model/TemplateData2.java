package com.bytedance.sdk.openadsdk.core.ugeno.model;

/**
 * A template the ugeno renderer draws: its id, name, where it is fetched from and its content once read
 */
public class TemplateData2 {
    private String id;
    private String name;
    private String url;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
