package com.bytedance.sdk.component.adexpress.util;

/**
 * The kinds of web resource a template page asks for, with the MIME type a cached copy is served as.
 */
public class WebResourceTypes {

    public enum Type {
        HTML("text/html"),
        CSS("text/css"),
        JS("application/javascript"),
        IMAGE("image/*"),
        UNSUPPORTED("");

        private final String type;

        Type(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
