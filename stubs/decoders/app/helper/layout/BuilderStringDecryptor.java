// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.helper.layout;

import android.widget.RelativeLayout;

public final class BuilderStringDecryptor {
    public static final class TextBuilder {
        public static RelativeLayout.LayoutParams createLayoutParams(int width, int height, int verb) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.addRule(verb);
            return params;
        }
    }
}
