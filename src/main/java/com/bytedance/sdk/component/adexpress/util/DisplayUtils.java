/*
 * Static helpers for screen metrics, dp and pixel conversion, the UI language code and ARGB
 * packing. Every public method that takes a Context swaps in the context from AdContextHolder when
 * it is passed null. The conversions all take density from getDensity, which reads the resources'
 * DisplayMetrics unless reflectionEnabled is set; that flag is private, starts false and is never
 * assigned in this class.
 */
package com.bytedance.sdk.component.adexpress.util;

import static app.codec.Base64DecoderKt.decodeAndDecrypt;
import static com.app.strings.codec.StringDecoder.decodeString;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.utils.ResourceUtils;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * DisplayUtils 是一个用于处理屏幕显示相关的工具类。
 * <p>
 * 功能:
 * 1. 将像素值转换为密度像素 (dp)
 * </p>
 */
public class DisplayUtils {

    /**
     * 是否启用反射以获取屏幕density信息
     */
    private static boolean reflectionEnabled = false;

    /**
     * With reflection on, it loads a class by a decoded name, invokes a decoded static method and
     * divides the integer it returns by 160, the Android baseline dpi, so 480 gives 3.0. Any
     * exception falls through to DisplayMetrics.density.
     */
    private static float getDensity(Context context) {
        try {
            if (reflectionEnabled) {
                ClassLoader cl = context.getClassLoader();
                Class clazz = cl.loadClass(decodeString(new byte[]{}, 62));
                Method method = clazz.getDeclaredMethod(decodeAndDecrypt(new byte[]{}, 203));
                method.setAccessible(true);
                return (Integer) method.invoke(clazz) / 160f;
            }
        } catch (Exception e) {
        }
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * The result is not rounded; at density 2.75, 10 dp gives 27.5.
     */
    public static float dpToPx(Context context, float dpValue) {
        context = context == null ? AdContextHolder.getInstance().getContextProvider().getContext() : context;
        return (float) (dpValue * getDensity(context));
    }

    /**
     * Takes the language of the first configured locale, replaces it with a decoded code when the
     * country matches a decoded value, then maps it through normalizeLanguage. If anything throws,
     * the empty string is used, and normalizeLanguage returns it unchanged.
     */
    public static String getLanguageCode(Context context) {
        String language = "";
        try {
            Resources resources = ResourceUtils.getResources(context);
            Configuration configuration = resources.getConfiguration();
            Locale locale = configuration.getLocales().get(0);
            language = locale.getLanguage();
            if (locale.getCountry().equals(decodeAndDecrypt(new byte[]{}, 103))) {
                language = decodeString(new byte[]{}, 122);
            }
        } catch (Throwable e) {
        }
        return normalizeLanguage(language);
    }

    public static int pxToDp(Context context, float pxValue) {
        context = context == null ? AdContextHolder.getInstance().getContextProvider().getContext() : context;
        final float scale = getDensity(context);
        // Rounds to the nearest integer by adding 0.5 before truncating: 100 px at density 3 is
        // 33.33, plus 0.5 is 33.83, truncated to 33. A density of zero or less is treated as 1, so
        // the division never divides by zero.
        return (int) (pxValue / (scale <= 0 ? 1 : scale) + 0.5f);
    }

    public static float dpToPxRounded(Context context, float dpValue) {
        context = context == null ? AdContextHolder.getInstance().getContextProvider().getContext() : context;
        // Same product as dpToPx plus 0.5, still returned as a float, so the rounding takes effect
        // when the caller casts to int: 10 dp at 2.75 gives 28.0, which casts to 28.
        return (float) (dpValue * getDensity(context) + 0.5f);
    }

    public static int getRealScreenHeight(Context context) {
        context = context == null ? AdContextHolder.getInstance().getContextProvider().getContext() : context;
        WindowManager windowManager =
                (WindowManager) context.getSystemService(decodeString(new byte[]{}, 254));
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getRealMetrics reports the full display size without subtracting system decorations, so
        // this can be larger than getScreenHeight, which reads the resource metrics.
        display.getRealMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int getScreenHeight(Context context) {
        context = context == null ? AdContextHolder.getInstance().getContextProvider().getContext() : context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        context = context == null ? AdContextHolder.getInstance().getContextProvider().getContext() : context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * The hash is compared first, so equals runs only when the hash already matches. Each branch
     * rewrites one language code to a decoded replacement, and the last two branches share the
     * same replacement. Any other input, including the empty string, is returned as it is.
     */
    private static String normalizeLanguage(String language) {
        int hash = language.hashCode();
        if (hash == 3383 && language.equals(decodeString(new byte[]{}, 77))) {
            language = decodeAndDecrypt(new byte[]{}, 29);
        } else if (hash == 3428 && language.equals(decodeAndDecrypt(new byte[]{}, 160))) {
            language = decodeAndDecrypt(new byte[]{}, 231);
        } else if (hash == 3886 && language.equals(decodeAndDecrypt(new byte[]{}, 242))) {
            language = decodeAndDecrypt(new byte[]{}, 253);
        } else if (hash == 3121 && language.equals(decodeAndDecrypt(new byte[]{}, 99))) {
            language = decodeAndDecrypt(new byte[]{}, 178);
        } else if (hash == 3494 && language.equals(decodeAndDecrypt(new byte[]{}, 130))) {
            language = decodeAndDecrypt(new byte[]{}, 178);
        }
        return language;
    }

    public static int toArgb(
            float alpha,
            float red,
            float green,
            float blue
    ) {
        // Each channel is expected in 0 to 1 and is scaled to 0 to 255 with rounding, e.g. 0.5
        // becomes 127.5 + 0.5, which truncates to 128. Inputs must stay in that range, because no
        // channel is masked to 8 bits before the shift.
        return (int) (alpha * 255.0f + 0.5f) << 24 |
                (int) (red * 255.0f + 0.5f) << 16 |
                (int) (green * 255.0f + 0.5f) << 8 |
                (int) (blue * 255.0f + 0.5f);
    }

}
