/*
 * A value object for one route, holding its name, path and version, which Gson maps to the short
 * JSON keys n, p and v. Each field starts as an empty string, so a JSON object without a key
 * leaves that default in place. toString prints all three fields and ends with ']'.
 */
package app.router.model;

import com.google.gson.annotations.SerializedName;
import app.util.codec.text.runtime.TextDecoder;
import app.util.strings.internal.StringBuilders;

import com.guard.strings.codec.StringDecoder;

public final class RouteInfo extends Object {

    /**
     * Gson uses the annotation value "n" as the JSON key, so renaming the Java field does not
     * change the JSON.
     */
    @SerializedName("n")
    private String name = "";

    @SerializedName("p")
    private String path = "";

    @SerializedName("v")
    private String version = "";

    /**
     * Each setter stores its argument as given, null included, and replaces the empty-string
     * default.
     */
    public final void setPath(final String path) {
        this.path = path;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final void setVersion(final String version) {
        this.version = version;
    }

    public final String getVersion() {
        return this.version;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(TextDecoder.decode(new byte[]{}, 148)).append(this.name)
                .append(StringDecoder.decode(new byte[]{}, 130)).append(this.path)
                .append(StringDecoder.decode(new byte[]{}, 94));
        // The helper appends the version and the closing ']' to the builder and returns the
        // finished string.
        return StringBuilders.appendAndBuild(builder, this.version, ']');
    }

    public final String getName() {
        return this.name;
    }

    public final String getPath() {
        return this.path;
    }
}
