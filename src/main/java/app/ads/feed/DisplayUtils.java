/*
 * Static display helpers: a dimension resource looked up by name, a reflective feature check, and
 * pixel-to-dp conversions based on display density. Both conversions fall back to a density of 1
 * when the reported density is not positive.
 */
package app.ads.feed;

import android.content.Context;

import java.lang.reflect.Method;

import app.codec.StringDecoder;
import app.util2.LogUtil;
import com.app.shell.HeadlineAdAdapter;
import com.strings.codec.text.TextDecoder;

public class DisplayUtils {
    public static float getResourceDimen(Context context) {
        int id = context.getApplicationContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 41),
                TextDecoder.decode(new byte[]{}, 113), StringDecoder.decode(new byte[]{}, 81));

        // getIdentifier returns 0 when no resource matches, so a missing resource yields 0 instead
        // of an exception.
        if (id > 0) {
            return context.getApplicationContext().getResources().getDimensionPixelSize(id);
        }
        return 0;
    }

    public static boolean isFeatureSupported(Context context) {
        // Any failure in loading the class, finding the method or invoking it is caught, so the
        // check reports false instead of crashing.
        try {
            Class<?> clz = context.getClassLoader().loadClass(TextDecoder.decode(new byte[]{}, 77));
            Method method = clz.getMethod(TextDecoder.decode(new byte[]{}, 37), int.class);
            // The static method is called with the argument 32; a null result would fail on
            // unboxing and also end in the catch.
            return (Boolean) method.invoke(clz, 32);
        } catch (Throwable t) {
            return false;
        }
    }

    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        final float scaleSimple = scale > 0.f ? scale : 1.0f;

        // Adding 0.5 before the int cast rounds to nearest for non-negative values, e.g. 301 px at
        // density 2.0 gives 150.5 + 0.5 = 151.
        return (int) (pxValue / scaleSimple + 0.5f);
    }

    public static float getScreenWidthDp(Context c) {

        float density = c.getResources().getDisplayMetrics().density;
        float screenWidthPixels = c.getResources().getDisplayMetrics().widthPixels;

        LogUtil.logDebug(HeadlineAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 88) + density
                + StringDecoder.decode(new byte[]{}, 205) + screenWidthPixels);

        float scaleSimple = density > 0.f ? density : 1.0f;
        // Unlike pxToDp the result is not truncated, so the 0.5 offset stays in the returned
        // float, e.g. 1080 px at density 3.0 returns 360.5.
        return screenWidthPixels / scaleSimple + 0.5f;
    }

}
