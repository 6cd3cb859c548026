// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package guard.runtime.values.builder;

import android.content.Context;
import android.util.TypedValue;

public final class BuilderStringDecryptor {
    public static float decodeFloat(byte[] bytes, int key, Object target, Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
