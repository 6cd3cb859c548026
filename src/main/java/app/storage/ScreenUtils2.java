/*
 * Static display helpers: screen size and density, unit conversions rounded to the nearest whole
 * number, system bar height estimates, and a boolean resource with an optional reflective
 * override. Every method reads fresh values from the Context it is given, and nothing is cached.
 * The private constructor throws, so the class is never instantiated. System service names,
 * resource names, and reflective class and method names are all produced at runtime by two decoder
 * helpers, so their values are not visible in the source. The sp conversions also print their
 * inputs and result to standard output.
 */
package app.storage;

import app.codec.Base64DecoderKt;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.string.codec.runtime.StringDecoder;

import java.lang.reflect.Method;

public class ScreenUtils2 {

    private ScreenUtils2() {
        // Throwing here keeps the class static-only, so even a reflective constructor call fails
        // with this exception.
        throw new UnsupportedOperationException(Base64DecoderKt.decodeAndDecrypt(new byte[]{
        }, 88));
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // getDefaultDisplay().getMetrics reports the application display area, which may exclude
        // system decorations, so this can be less than the physical panel height.
        WindowManager wm = (WindowManager) context.getSystemService(Base64DecoderKt.decodeAndDecrypt(new byte[]{
        }, 220));
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // This is the same lookup as getScreenHeight but returns widthPixels, which follows the
        // current orientation.
        WindowManager wm = (WindowManager) context.getSystemService(Base64DecoderKt.decodeAndDecrypt(new byte[]{
        }, 120));
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dpVal) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28. Negative inputs truncate toward zero
        // instead.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * px转dp
     */
    public static int pxToDp(Context context, float pxVal) {
        float density = context.getResources().getDisplayMetrics().density;
        // This is the inverse of dpToPx with the same rounding: 100px at density 3.0 gives 33.33 +
        // 0.5, which casts to 33.
        return (int) (pxVal / density + 0.5f);
    }

    /**
     * sp转px
     */
    public static int spToPx(Context context, float spVal) {
        // scaledDensity includes the user's font-size scaling, so the same sp value gives more
        // pixels when the system font is enlarged: 14sp at 3.3 gives 46.2 + 0.5 = 46.7, so 46.
        float fontDensity = context.getResources().getDisplayMetrics().scaledDensity;
        int p = (int) (spVal * fontDensity + 0.5f);
        // On every call, this logs the input, the scale factor and the rounded result to standard
        // output, between decoded labels.
        System.out.println(Base64DecoderKt.decodeAndDecrypt(new byte[]{
        }, 239) + spVal + StringDecoder.decode(
                new byte[]{
                },
                29
        ) + fontDensity +
                Base64DecoderKt.decodeAndDecrypt(new byte[]{
        }, 113) + p);
        return p;
    }

    /**
     * px转sp
     */
    public static int pxToSp(Context context, float pxVal) {
        float fontDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // This divides by scaledDensity with the same half-up rounding: 46px at 3.3 gives 13.94 +
        // 0.5, which casts to 14.
        int p = (int) (pxVal / fontDensity + 0.5f);
        System.out.println(Base64DecoderKt.decodeAndDecrypt(new byte[]{
        }, 109) + pxVal + Base64DecoderKt.decodeAndDecrypt(new byte[]{
        }, 44) + fontDensity + StringDecoder.decode(
                new byte[]{ }, 205) + p);

        return p;
    }

    /**
     * Difference between the real display height and the reported display height.
     */
    public static int getSoftButtonBarHeight(Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(
                new byte[]{
                },
                211
        ));
        // The reflective call below fills realDisplayMetrics with a second measurement of this
        // same Display, which is then compared against getHeight().
        Display d = windowManager.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        int realHeight = 0;
        try {
            // Any lookup or invocation failure is caught and printed, so the method returns 0
            // rather than throwing.
            Class.forName(StringDecoder.decode(new byte[]{
            }, 166))
                    .getMethod(Base64DecoderKt.decodeAndDecrypt(new byte[]{
                    }, 18), DisplayMetrics.class)
                    .invoke(d, realDisplayMetrics);


            // For example, a real height of 2340 against a reported 2214 gives 126, and the result
            // is 0 when both agree.
            realHeight = realDisplayMetrics.heightPixels - windowManager.getDefaultDisplay()
                    .getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realHeight;
    }

    /**
     * Reads a boolean resource; a system property read by reflection may override it.
     */
    public static boolean hasNotch(Context context) {

        // ret starts false, so the result is false when there is neither a resource nor a matching
        // override.
        boolean ret = false;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode(
                new byte[]{
                },
                90
        ), StringDecoder.decode(
                new byte[]{
                },
                60
        ), Base64DecoderKt.decodeAndDecrypt(new byte[]{
        }, 182));
        // getIdentifier returns 0 when the resource is absent, so the boolean is read only for a
        // positive id.
        if (resourceId > 0) {
            ret = resources.getBoolean(resourceId);
        }
        try {
            // This looks up a String-taking method by reflection and calls it with one decoded
            // key, and the returned string decides the override.
            Class c = Class.forName(Base64DecoderKt.decodeAndDecrypt(new byte[]{
            }, 187));
            Method get = c.getMethod(StringDecoder.decode(
                    new byte[]{
                    },
                    138
            ), String.class);
            String navBarOverride = (String) get.invoke(
                    c,
                    StringDecoder.decode(
                            new byte[]{

                            },
                            16
                    )
            );
            // One decoded value forces false and another forces true. Any other result, including
            // null, keeps the resource value because equals(null) is false.
            if (Base64DecoderKt.decodeAndDecrypt(new byte[]{
            }, 168).equals(navBarOverride)) {
                ret = false;
            } else if (StringDecoder.decode(new byte[]{
            }, 92).equals(navBarOverride)) {
                ret = true;
            }
        } catch (Exception e) {
            // The override is optional; the resource value stays.
        }


        return ret;
    }

    /**
     * 获取导航栏高度
     */
    public static int getNavBarHeight(Context context) {
        //判断是否存在导航栏,
        Resources rs = context.getResources();
        int navigationBarHeight = 0;
        ViewConfiguration vc = ViewConfiguration.get(context);
        // A hardware menu key or a back key is taken to mean there is no on-screen bar, so the
        // height is 0 without any resource lookup.
        if (vc.hasPermanentMenuKey() || KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)) {
            navigationBarHeight = 0;
        } else {
            int id = rs.getIdentifier(Base64DecoderKt.decodeAndDecrypt(new byte[]{
            }, 142),
                    StringDecoder.decode(new byte[]{
                    }, 75), StringDecoder.decode(
                            new byte[]{
                            },
                            118
                    ));
            // getDimensionPixelSize converts the dimension resource to whole pixels for the
            // current density.
            navigationBarHeight = rs.getDimensionPixelSize(id);
        }


        return navigationBarHeight;

    }

    /**
     * 获取活动 DisplayMetrics
     *
     * @param activity 活动
     * @return DisplayMetrics
     */
    public static DisplayMetrics getDisplayMetrics2(Activity activity) {
        // This is the same metrics lookup as getScreenWidth and getScreenHeight, but the caller
        // receives the whole DisplayMetrics object from the activity's WindowManager.
        WindowManager windowManager = (WindowManager) activity.getSystemService(StringDecoder.decode(
                new byte[]{
                },
                179
        ));
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * @return 获取屏幕密度Density
     */
    public static int getDensityDpi(Context context) {
        // This reads the resources' display metrics rather than the WindowManager display, so no
        // system service lookup happens here.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int densityDpi = dm.densityDpi;
        return densityDpi;
    }
}
