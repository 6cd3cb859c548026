// Outlined helper of the build's obfuscator: a relative layout's params with one rule.
package support.ui.layout.helper;

import android.widget.RelativeLayout;

public final class LayoutParamsHelper {
    private LayoutParamsHelper() {
    }

    public static RelativeLayout.LayoutParams createRelativeParams(int width, int height, int verb, int subject) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb, subject);
        return params;
    }
}
