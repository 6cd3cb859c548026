/*
 * Works out the screen area a display cutout covers, as a FloatRect of left, top, right and bottom
 * insets, or null when no cutout is found. getSafeInsets is the entry point: on Android P and
 * later it reads the framework DisplayCutout from the activity's root window insets, and on older
 * releases it tries three probes in turn, each giving only a top inset. Apart from
 * hasNotchFeature, the probes load classes by name through the context's class loader and call
 * them by reflection, catching the failure and reporting no notch when the class or method is
 * absent. All methods are static and share no state.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import app.codec.Base64DecoderKt;
import geometry.FloatRect;
import com.textcodec.core.strings.StringDecoder;

import java.lang.reflect.Method;

public class NotchHelper {


    public static FloatRect getDisplayCutoutInsets(Activity activity) {
        FloatRect insets = null;
        View decorView = activity.getWindow().getDecorView();
        // DisplayCutout exists only from API 28, hence the guard; below that this method returns
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Root insets are null while the decor view is not attached to a window, so calling
            // this too early, for example in onCreate, yields null.
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets != null) {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (displayCutout != null) {

                    // Safe insets are pixel ints widened to float; a cutout only at the top gives
                    // a rect such as (0, 80, 0, 0).
                    insets =
                            new FloatRect(
                                    displayCutout.getSafeInsetLeft() ,
                                    displayCutout.getSafeInsetTop() ,
                                    displayCutout.getSafeInsetRight() ,
                                    displayCutout.getSafeInsetBottom() );
                }
            }
        }
        return insets;
    }

    public static FloatRect getFeatureTopInsets(Context context) {
        FloatRect insets = null;
        boolean hasNotchFeature =
                hasNotchFeature(context);
        // The top inset is the status bar height only when the feature is declared; otherwise null
        // lets getSafeInsets try the next probe.
        if (hasNotchFeature) {
            int statusBarHeight = getStatusBarHeight(context);
            insets = new FloatRect(0f, (float) statusBarHeight, 0f, 0f);
        }
        return insets;
    }

    public static FloatRect getInsetsFromSystemProps(Context context) {
        FloatRect insets = null;
        boolean isNotch = isNotchByMethod(context);
        if (isNotch) {
            // A failed lookup still returns {0, 0}, which makes a non-null rect with top 0 and so
            // ends the fallback chain; only a null or short array from the invoked method leaves
            // insets null.
            int[] cutoutSize = getSystemCutoutSize(context);
            if (cutoutSize != null && cutoutSize.length >= 2) {
                // Index 1 is taken as the cutout height; index 0 is not used.
                insets = new FloatRect(0f, (float) cutoutSize[1], 0f, 0f);
            }
        }
        return insets;
    }

    public static boolean hasNotchMethodByScan(Context context) {
        boolean hasNotch = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class cls = cl.loadClass(Base64DecoderKt.decodeAndDecrypt(new byte[0], 111));
            Method[] methods = cls.getDeclaredMethods();
            if (methods == null) {
                return false;
            }
            // the first method whose name matches decides the result
            for (int i = 0; i < methods.length; i++) {
                Method method = methods[i];
                if (method == null
                        || !method.getName()
                        .equalsIgnoreCase(Base64DecoderKt.decodeAndDecrypt(new byte[0], 4))) {
                    continue;
                }
                // Invokes the matched method statically with the single int argument 32; a null or
                // non-Boolean result throws on the cast and is caught, leaving false.
                hasNotch = (boolean) method.invoke(cls, 32);
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNotch;
    }


    public static boolean isNotchByMethod(Context context) {
        boolean hasNotch = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class cls = cl.loadClass(StringDecoder.decode(new byte[0], 247));
            String methodName = Base64DecoderKt.decodeAndDecrypt(new byte[0], 143);
            Method method = cls.getMethod(methodName);
            // The method is looked up with no parameters and invoked with cls as the receiver; any
            // failure, including Errors caught by the Throwable clause, leaves the default false.
            hasNotch = (boolean) method.invoke(cls);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // errors are swallowed without logging
        }
        return hasNotch;
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the resource is not found, so the height stays 0 on such
        // devices.
        int resourceId =
                context
                        .getResources()
                        .getIdentifier(StringDecoder.decode(new byte[0], 196), StringDecoder.decode(new byte[0], 45), StringDecoder.decode(new byte[0], 114));
        if (resourceId > 0) {
            statusBarHeight =
                    context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static FloatRect getReflectStatusBarInsets(Context context) {
        FloatRect insets = null;
        boolean hasNotchMethod =
                hasNotchMethodByScan(context);
        // Same pattern as getFeatureTopInsets, but gated by the reflective method scan instead of
        // the package feature check.
        if (hasNotchMethod) {
            int statusBarHeight = getStatusBarHeight(context);
            insets = new FloatRect(0f, (float) statusBarHeight, 0f, 0f);
        }
        return insets;
    }

    public static int[] getSystemCutoutSize(Context context) {
        // The {0, 0} default survives any exception; a null return from the invoked method
        // replaces it with null, which callers must check.
        int[] result = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class cls = cl.loadClass(Base64DecoderKt.decodeAndDecrypt(new byte[0], 173));
            String methodName = Base64DecoderKt.decodeAndDecrypt(new byte[0], 229);
            Method method = cls.getMethod(methodName);
            result = (int[]) method.invoke(cls);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // errors are swallowed without logging
        }
        return result;
    }

    public static FloatRect getSafeInsets(Activity activity) {
        FloatRect insets = null;
        // The first non-null result wins, so getInsetsFromSystemProps overrides
        // getFeatureTopInsets, which overrides getReflectStatusBarInsets; all three null gives
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On P and later no fallback is tried, so a device without a cutout, or a detached
            // view, gives null here.
            insets = getDisplayCutoutInsets(activity);
        } else {
            insets = getInsetsFromSystemProps(activity);
            if (insets == null) {
                insets = getFeatureTopInsets(activity);
            }
            if (insets == null) {
                insets = getReflectStatusBarInsets(activity);
            }
        }
        return insets;
    }

    public static boolean isNotchFlagEnabled(Context context) {
        boolean isNotch = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class cls = cl.loadClass(StringDecoder.decode(new byte[0], 57));
            String methodName = StringDecoder.decode(new byte[0], 76);
            Method method =

                    cls.getMethod(methodName, String.class, int.class);
            // Calls a static (String, int) method passing 0 as the second argument and reports a
            // notch only when it returns exactly 1; any other value or any failure gives false.
            int ret = (int)

                    method.invoke(
                            cls, Base64DecoderKt.decodeAndDecrypt(new byte[0], 202), 0);
            isNotch = ret == 1;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // errors are swallowed without logging
        }
        return isNotch;
    }

    public static boolean hasNotchFeature(Context context) {
        // Asks the PackageManager whether a named system feature is declared; no reflection is
        // involved and exceptions are not caught here.
        return context
                .getPackageManager()
                .hasSystemFeature(Base64DecoderKt.decodeAndDecrypt(new byte[0], 96));
    }
}
