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

    /** The kind of resource an address names, by the extension of its path. */
    public static Type fromPath(String url) {
        if (url == null) {
            return Type.UNSUPPORTED;
        }
        String path = android.net.Uri.parse(url).getPath();
        path = path == null ? "" : path.toLowerCase(java.util.Locale.ROOT);
        if (path.endsWith(".html") || path.endsWith(".htm")) {
            return Type.HTML;
        }
        if (path.endsWith(".css")) {
            return Type.CSS;
        }
        if (path.endsWith(".js")) {
            return Type.JS;
        }
        if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".gif")
                || path.endsWith(".webp")) {
            return Type.IMAGE;
        }
        return Type.UNSUPPORTED;
    }
}
