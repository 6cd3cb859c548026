// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.text.builder.support;

import android.widget.RelativeLayout;
import java.nio.charset.StandardCharsets;

public final class TextBuilder {
    public static String appendEnd(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendMiddle(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendStart(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendValue(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static RelativeLayout.LayoutParams newLayoutParams(int width, int height, int verb, int anchor) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb, anchor);
        return params;
    }
}
