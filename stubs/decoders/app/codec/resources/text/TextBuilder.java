// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.codec.resources.text;

import android.content.Context;

public final class TextBuilder {
    public static String resolve(Context context, int resId) {
        return context.getString(resId);
    }
}
