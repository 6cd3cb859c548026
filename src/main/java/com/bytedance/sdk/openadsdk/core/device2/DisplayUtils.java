/*
 * Static helpers for ad views: screen and density figures, dp/px conversion, visibility and
 * margins, fades, ad tags and badges, immersive window flags, and a probe of whether the device's
 * screen is non-standard. initMetrics fills a shared static cache of density and screen size
 * whenever any cached figure is still negative, and on every call swaps width and height to match
 * the current orientation; the size getters and converters call it first. updateImmersiveState
 * runs hasNonStandardScreen once, off the main thread, and stores 0 or 1 in immersiveState, which
 * isImmersiveStateSet and isImmersiveAllowed read. Most methods return quietly or a default on
 * null input or on a failing platform or reflection call.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import app.codec.Base64DecoderKt;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.text.codec.decoder.StringDecoder;
import com.bytedance.pangle.annotations.ForbidWrapParam;
import com.bytedance.sdk.component.web.WebRequest;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.props.ServiceInterface;
import com.bytedance.sdk.component.utils.HitRectTouchDelegate;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;
import strings.codec.builder.BuilderStringDecryptor;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class DisplayUtils {
    /**
     * Cached display figures stay -1 until initMetrics first reads the resources' display metrics;
     * needsInit treats any negative one as a reason to read them all again.
     */
    private static volatile int screenWidth = -1;
    /**
     * Top safe inset of the display cutout in pixels; it stays 0 until applyNotchPadding reads a
     * non-zero inset, and after that it is never read again.
     */
    private static float safeInsetTop = 0;
    private static volatile int densityDpi = -1;
    private static volatile float scaledDensity = -1;
    private static volatile float density = -1;
    /**
     * Text size in sp shared by the badge view and the custom toast.
     */
    private static int defaultTextSizeSp = 13;
    /**
     * -1 until updateImmersiveState has run its probe, then 0 for a standard screen or 1 for a
     * non-standard one.
     */
    public static volatile int immersiveState = -1;
    private static volatile int screenHeight = -1;

    /**
     * Uses getRealMetrics, the full size of the default display, unlike getScreenWidth, which
     * reads the resources' display metrics. A null context falls back to the SDK context.
     */
    public static int getRealScreenWidth(Context context) {
        if (context == null) {
            context = SdkContext.getContext();
        }
        // The system service named by the decoded string is cast to WindowManager; a service of
        // another type would throw ClassCastException here.
        Display display = ((WindowManager) context.getSystemService(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 137))).getDefaultDisplay();
        DisplayMetrics metric = new DisplayMetrics();
        display.getRealMetrics(metric);
        return metric.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        initMetrics(context);
        return screenHeight;
    }

    /**
     * True when the ROM name from DeviceInfo2 equals any of three decoded names; it is one of the
     * probes that hasNonStandardScreen chains.
     */
    public static boolean isCustomRom(Context context) {
        String curRom = DeviceInfo2.getRom();
        return curRom.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254)) || curRom.equals(StringDecoder.decode(new byte[]{}, 165)) || curRom.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 43));
    }

    public static int getDensityDpi(Context context) {
        initMetrics(context);
        return densityDpi;
    }

    /**
     * Looks up a dimension resource by a decoded name, type and package and returns its pixel
     * size. A lookup that finds nothing gives identifier 0 and a result of 0; any exception is
     * logged and also gives 0.
     */
    public static float getStatusBarHeight(Context context) {
        try {
            if (context == null) {
                context = SdkContext.getContext();
            }
            int resourceId = context.getApplicationContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 206), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 33));
            if (resourceId > 0) {
                return context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Throwable th) {
            LogUtils.logError(StringDecoder.decode(new byte[]{}, 201), new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198)).append(th.getMessage()).toString());
        }
        return 0.0f;
    }

    /**
     * The feature name is a decoded string passed through AdUtils.replaceUrlPlaceholder. A null
     * context or package manager gives false, but an exception from the query counts as the
     * feature being present.
     */
    public static boolean hasSystemFeature2(Context context) {
        String specialKey = AdUtils.replaceUrlPlaceholder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 157));
        if (context == null || context.getPackageManager() == null) {
            return false;
        }
        try {
            return context.getPackageManager().hasSystemFeature(specialKey);
        } catch (Throwable th) {
            return true;
        }
    }

    /**
     * Builds a centered, wrap-content, rounded-rectangle label with white text and no text set.
     * Its top margin is -30% of the cached screen height, so with a height of 2400 px the margin
     * is -720 px, lifting the label above the center of a FrameLayout parent.
     */
    public static TextView createBadgeView(Context context) {
        if (context == null) {
            return null;
        }
        GradientDrawable bgAdLabel = new GradientDrawable();
        bgAdLabel.setShape(0);
        bgAdLabel.setColor(Color.parseColor(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36)));
        bgAdLabel.setCornerRadius(dp2px(context, 4.0f));
        TextView labelTV = new TextView(context);
        labelTV.setClickable(false);
        labelTV.setFocusable(false);
        labelTV.setBackground(bgAdLabel);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        layoutParams.topMargin = (int) ((-0.3d) * getScreenHeight(context));
        int vp = dp2px(context, 20.0f);
        int hp = dp2px(context, 11.0f);
        labelTV.setPadding(vp, hp, vp, hp);
        labelTV.setLayoutParams(layoutParams);
        labelTV.setTextColor(-1);
        labelTV.setTextSize((float) defaultTextSizeSp);
        labelTV.setGravity(17);
        return labelTV;
    }

    /**
     * Rounds half up by adding 0.5 before truncating: 4 dp at density 2.75 gives 11.0 + 0.5 =
     * 11.5, which truncates to 11 px. The density is read fresh from the context's resources, not
     * from the cached field.
     */
    public static int dp2px(Context context, float dp) {
        initMetrics(context);
        return (int) ((dp * readDensity(context)) + 0.5f);
    }

    /**
     * Loads a class by a decoded name and calls its decoded no-argument static method through
     * reflection; a missing class or method, or any other failure, gives false.
     */
    public static boolean isSpecialDevice(Context context) {
        boolean result = false;
        try {
            Class<?> SPECIAL_DEVICE = context.getClassLoader().loadClass(StringDecoder.decode(new byte[]{}, 48));
            return ((Boolean) SPECIAL_DEVICE.getMethod(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 152)).invoke(SPECIAL_DEVICE)).booleanValue();
        } catch (Throwable th) {
            return result;
        }
    }

    /**
     * Short-circuits to false when the ROM name equals a decoded value. Otherwise it calls a
     * decoded static method with the int 32 through reflection; any failure gives false.
     */
    public static boolean isSpecialSystem(Context context) {
        try {
            if (StringDecoder.decode(new byte[]{}, 17).equals(DeviceInfo2.getRom())) {
                return false;
            }
            Class<?> smHwDeviceListClass = context.getClassLoader().loadClass(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 177));
            return ((Boolean) smHwDeviceListClass.getMethod(StringDecoder.decode(new byte[]{}, 68), new Class[]{Integer.TYPE}).invoke(smHwDeviceListClass, new Object[]{32})).booleanValue();
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Compares Build.MANUFACTURER exactly, case included, with a decoded name.
     */
    public static boolean isSpecificManufacturer(Context context) {
        return Build.MANUFACTURER.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 141));
    }

    private static boolean needsInit() {
        return density < 0 || densityDpi < 0 || scaledDensity < 0 || screenWidth < 0 || screenHeight < 0;
    }

    /**
     * Divides by the density and rounds half up: 100 px at density 2.75 gives 36.36 + 0.5, which
     * truncates to 36 dp. A non-positive density is replaced by 1 so the division cannot blow up.
     */
    public static int px2dp(Context context, float px) {
        initMetrics(context);
        float sd = readDensity(context);
        if (sd <= 0.0f) {
            sd = 1.0f;
        }
        return (int) ((px / sd) + 0.5f);
    }

    /**
     * Reads the current resources each time, so the result follows configuration changes that the
     * static cache does not track.
     */
    private static float readDensity(Context context) {
        if (context == null) {
            context = SdkContext.getContext();
        }
        return context.getResources().getDisplayMetrics().density;
    }

    public static float getScaledDensity(Context context) {
        initMetrics(context);
        return scaledDensity;
    }

    /**
     * Same as getRealScreenWidth but for height, using the real size of the default display.
     */
    public static int getRealScreenHeight(Context context) {
        if (context == null) {
            context = SdkContext.getContext();
        }
        Display display = ((WindowManager) context.getSystemService(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 228))).getDefaultDisplay();
        DisplayMetrics metric = new DisplayMetrics();
        display.getRealMetrics(metric);
        return metric.heightPixels;
    }

    /**
     * The cache is refilled only when some field is still negative, so later calls keep the first
     * figures. The orientation swap runs on every call: with 2400 x 1080 cached and a portrait
     * configuration (orientation 1), width and height become 1080 x 2400; in any other orientation
     * the larger side becomes the width.
     */
    public static void initMetrics(Context context) {
        if (context == null) {
            context = SdkContext.getContext();
        }
        if (context != null) {
            Resources res = context.getResources();
            if (res != null) {
                if (needsInit()) {
                    DisplayMetrics displayMetrics = res.getDisplayMetrics();
                    density = displayMetrics.density;
                    densityDpi = displayMetrics.densityDpi;
                    scaledDensity = displayMetrics.scaledDensity;
                    screenWidth = displayMetrics.widthPixels;
                    screenHeight = displayMetrics.heightPixels;
                }
                if (res.getConfiguration() != null) {
                    // Portrait: width must be the smaller side. The return ends the method so the
                    // landscape branch below cannot swap the values back.
                    if (res.getConfiguration().orientation == 1) {
                        if (screenWidth > screenHeight) {
                            int temp = screenWidth;
                            screenWidth = screenHeight;
                            screenHeight = temp;
                            return;
                        }
                        return;
                    }
                    if (screenWidth < screenHeight) {
                        int temp2 = screenWidth;
                        screenWidth = screenHeight;
                        screenHeight = temp2;
                    }
                }
            }
        }
    }

    public static float getDensity(Context context) {
        initMetrics(context);
        return density;
    }

    /**
     * Looks up a dimension resource by a decoded name, type and package; 0 when it is not found.
     * The context must be non-null here, and a failure is not caught.
     */
    public static int getNavigationBarHeight(Context context) {
        int resId = context.getResources().getIdentifier(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 72), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 148), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 89));
        if (resId > 0) {
            return context.getResources().getDimensionPixelSize(resId);
        }
        return 0;
    }

    /**
     * Same rounding as px2dp: a density of 0 or less is treated as 1, so 30 px at density 3 gives
     * 10.0 + 0.5, which truncates to 10.
     */
    public static int px2dpSafe(Context context, float px) {
        initMetrics(context);
        float d = readDensity(context);
        if (d <= 0.0f) {
            d = 1.0f;
        }
        return (int) ((px / d) + 0.5f);
    }

    /**
     * Animates a decoded property from 1 to 0 over 800 ms, then sets the view GONE (8). A
     * zero-length animation then sets that property back to 1, so the view is not left invisible
     * when it is shown again.
     */
    public static void fadeOutAndHide(final View view) {
        if (view != null) {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 103), new float[]{1.0f, 0.0f});
            alpha.addListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    DisplayUtils.setVisibilitySafe(view, 8);
                    ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 21), new float[]{0.0f, 1.0f}).setDuration(0).start();
                }
            });
            alpha.setDuration(800);
            alpha.start();
        }
    }

    /**
     * Finds a nested class of Activity whose simple name contains a decoded string (the last match
     * wins) and invokes a decoded private Activity method taking that type with null. If no class
     * matches, the lookup with a null parameter type throws, and every failure is swallowed.
     */
    public static void resetActivityTransition(Activity activity) {
        try {
            Class activityClass = Activity.class;
            Class targetClass = null;
            for (Class declaredClass : activityClass.getDeclaredClasses()) {
                if (declaredClass.getSimpleName().contains(StringDecoder.decode(new byte[]{}, 167))) {
                    targetClass = declaredClass;
                }
            }
            Method method = Activity.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 223), new Class[]{targetClass});
            method.setAccessible(true);
            method.invoke(activity, new Object[]{null});
        } catch (Throwable th) {
        }
    }

    /**
     * Returns a new array of the cached width and height after initMetrics has made them match the
     * current orientation.
     */
    public static int[] getScreenSize(Context context) {
        initMetrics(context);
        return new int[]{screenWidth, screenHeight};
    }

    /**
     * Returns null for a null context. On API 30+ it takes the current window bounds and on older
     * versions the default display metrics; if either side comes out 0 or less, both sides are
     * taken from the resources' display metrics instead.
     */
    public static int[] getRealScreenSize(Context context) {
        if (context == null) {
            return null;
        }
        WindowManager windowManager = null;
        try {
            windowManager = (WindowManager) context.getSystemService(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 90));
        } catch (Exception e) {
        }
        int[] screenSize = new int[2];
        if (windowManager != null) {
            try {
                if (Build.VERSION.SDK_INT >= 30) {
                    Rect screenRect = windowManager.getCurrentWindowMetrics().getBounds();
                    screenSize[0] = screenRect.width();
                    screenSize[1] = screenRect.height();
                } else {
                    DisplayMetrics metric = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getMetrics(metric);
                    screenSize[0] = metric.widthPixels;
                    screenSize[1] = metric.heightPixels;
                }
            } catch (Throwable th) {
            }
        }
        if ((screenSize[0] <= 0) || (screenSize[1] <= 0)) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            screenSize[0] = displayMetrics.widthPixels;
            screenSize[1] = displayMetrics.heightPixels;
        }
        return screenSize;
    }

    /**
     * Measures the view with UNSPECIFIED specs (mode 0), so it takes its own preferred size, then
     * lays it out at that size and draws it into an ARGB_8888 bitmap. Bitmap.createBitmap throws
     * for a zero width or height, so the view must measure to a non-empty size.
     */
    public static Bitmap captureViewBitmap(View view) {
        if (view == null) {
            return null;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        view.draw(c);
        c.save();
        return bmp;
    }

    /**
     * Sets the view VISIBLE first so the 300 ms animation of a decoded property from 0 to 1 can be
     * seen.
     */
    public static void fadeIn(View view) {
        if (view != null) {
            setVisibilitySafe(view, 0);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 13), new float[]{0.0f, 1.0f});
            alpha.addListener(new AnimatorListenerAdapter() {
                public void onAnimationStart(Animator animation) {
                    onAnimationEnd(animation);
                }
            });
            alpha.setDuration(300);
            alpha.start();
        }
    }

    public static int getScreenWidth(Context context) {
        initMetrics(context);
        return screenWidth;
    }

    /**
     * Reads a value through a decoded no-argument private Activity method; if that fails it stays
     * null. It then finds a nested Activity class whose name starts with a decoded prefix and
     * invokes a decoded two-argument method with null and that value. Each step swallows its own
     * failures.
     */
    private static void restoreTransition(Activity activity) {
        Object options = null;
        try {
            Method method = Activity.class.getDeclaredMethod(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 171));
            method.setAccessible(true);
            options = method.invoke(activity);
        } catch (Throwable th) {
        }
        try {
            Class activityClass = Activity.class;
            Class targetClass = null;
            for (Class declaredClass : activityClass.getDeclaredClasses()) {
                if (declaredClass.getSimpleName().startsWith(StringDecoder.decode(new byte[]{}, 104))) {
                    targetClass = declaredClass;
                }
            }
            Method method2 = Activity.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 178), new Class[]{targetClass, ActivityOptions.class});
            method2.setAccessible(true);
            method2.invoke(activity, new Object[]{null, options});
        } catch (Throwable th2) {
        }
    }

    /**
     * Before the first layout both sides are 0; a null view gives null, not zeros.
     */
    public static int[] getViewSize(View view) {
        return view != null ? new int[]{view.getWidth(), view.getHeight()} : null;
    }

    public static boolean isViewVisible(View view) {
        return view != null && view.getVisibility() == 0;
    }

    /**
     * API 26+ only, and only once the decor view has a size. True when the real display is taller
     * or wider than the decor view; for example, a real height of 2400 px against a decor height
     * of 2260 px gives true.
     */
    private static boolean isDecorSizeMismatch(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                if (activity.getWindow().getDecorView().getHeight() > 0) {
                    if (activity.getWindow().getDecorView().getWidth() > 0) {
                        return getRealScreenHeight(activity) - activity.getWindow().getDecorView().getHeight() > 0 ||
                                getRealScreenWidth(activity) - activity.getWindow().getDecorView().getWidth() > 0;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs at most until immersiveState is set. The probe is posted to the decor view's message
     * queue so it runs after the calls already queued on the UI thread, then moved to the thread
     * pool; the activity is held weakly so a closed activity is not kept alive. The state is
     * checked again on the worker, and any failure leaves it at -1.
     */
    public static void updateImmersiveState(@ForbidWrapParam Activity activity) {
        if (isImmersiveStateSet()) {
            return;
        }
        try {
            final WeakReference<Activity> activityRef = new WeakReference<>(activity);
            activity.getWindow().getDecorView().post(new Runnable() {
                public void run() {
                    ThreadPool.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 81)) {
                        public void run() {
                            try {
                                Activity act = (Activity) activityRef.get();
                                if (act != null && !DisplayUtils.isImmersiveStateSet()) {
                                    int state = 0;
                                    if (DisplayUtils.hasNonStandardScreen(act)) {
                                        state = 1;
                                    }
                                    DisplayUtils.immersiveState = state;
                                }
                            } catch (Throwable th) {
                            }
                        }
                    });
                }
            });
        } catch (Throwable th) {
        }
    }

    /**
     * 2050 is SYSTEM_UI_FLAG_IMMERSIVE (2048) plus SYSTEM_UI_FLAG_HIDE_NAVIGATION (2).
     * setSystemUiVisibility replaces the whole value rather than adding to it.
     */
    public static void setImmersiveUi(Activity activity) {
        try {
            activity.getWindow().getDecorView().setSystemUiVisibility(2050);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * The checks are ORed in order, so the first true one ends the evaluation and the reflection
     * probes after it run only when every earlier check is false.
     */
    public static boolean hasNonStandardScreen(Activity activity) {
        return hasDisplayCutout(activity) || queryServiceValue(StringDecoder.decode(new byte[]{}, 35), activity) == 1 || isSpecialDevice(activity) || isSpecialSystem(activity) || isCustomRom(activity) || isSpecificManufacturer(activity) || isDecorSizeMismatch(activity) || hasSystemFeature2(activity);
    }

    /**
     * The activity must be non-null; it counts as alive only when it is neither finishing nor
     * destroyed.
     */
    public static boolean isActivityAlive(Activity activity) {
        if (activity.isFinishing()) {
            return false;
        }
        return !activity.isDestroyed();
    }

    /**
     * API 28+ only; needs the decor view to be attached, since root insets are null before that
     * and give false. Errors are logged and give false.
     */
    public static boolean hasDisplayCutout(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                if ((windowInsets != null ? windowInsets.getDisplayCutout() : null) != null) {
                    return true;
                }
                return false;
            } catch (Throwable th) {
                LogUtils.logException(th);
            }
        }
        return false;
    }

    /**
     * Only a ViewGroup parent can remove its child; a view with no parent, or a parent of another
     * kind, is left as it is.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parentView = view.getParent();
            if (!(parentView instanceof ViewGroup)) {
                return;
            }
            ((ViewGroup) parentView).removeView(view);
        }
    }

    public static boolean isImmersiveStateSet() {
        return immersiveState != -1;
    }

    public static void resetTransition(Activity activity) {
        try {
            restoreTransition(activity);
        } catch (Throwable th) {
        }
    }

    /**
     * Returns null for a null view; otherwise a fresh two-element array of x and y in screen
     * pixels.
     */
    public static int[] getLocationOnScreen(View v) {
        if (v != null) {
            int[] loc = new int[2];
            v.getLocationOnScreen(loc);
            return loc;
        }
        return null;
    }

    /**
     * Only views whose layout params are MarginLayoutParams change; a value of -3 for a side
     * leaves that margin as it is.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams vlp = view.getLayoutParams();
        if (vlp == null) {
            return;
        }
        if (vlp instanceof ViewGroup.MarginLayoutParams) {
            applyMargins(view, vlp, left, top, right, bottom);
        }
    }

    /**
     * Unlike dp2px this returns the unrounded float, and it needs a non-null context because it
     * reads the context's resources directly.
     */
    public static float dpToPx(Context context, float dp) {
        initMetrics(context);
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * 134217728 is WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION (0x08000000). Exceptions
     * are logged, not thrown.
     */
    public static void setTranslucentNavigation(Activity activity) {
        try {
            setImmersiveUi(activity);
            activity.getWindow().addFlags(134217728);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * The parameters are ordered top, bottom, left, right. The hit rect is in the parent's
     * coordinates, so the delegate goes on the parent, which must be a View. Call it after layout,
     * because before that the hit rect is empty.
     */
    public static void expandTouchArea(View view, int top, int bottom, int left, int right) {
        Rect rect = new Rect();
        view.getHitRect(rect);
        rect.top -= top;
        rect.bottom += bottom;
        rect.left -= left;
        rect.right += right;
        HitRectTouchDelegate touchDelegate = new HitRectTouchDelegate(rect, view);
        ((View) view.getParent()).setTouchDelegate(touchDelegate);
    }

    /**
     * True while the probe has not run (-1) or when it found a non-standard screen (1); only a
     * standard result (0) gives false.
     */
    public static boolean isImmersiveAllowed() {
        return immersiveState == 1 || immersiveState == -1;
    }

    /**
     * A null view or a radius of 0 or less leaves the view unchanged. The outline is computed from
     * the view's size each time it is requested, so it follows later size changes.
     */
    public static void setRoundCorners(final View view, final float radius) {
        if (view == null) {
            return;
        }
        if (radius <= 0.0f) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            public void getOutline(View view1, Outline outline) {
                if (outline == null) {
                    return;
                }
                outline.setRoundRect(0, 0, view1.getWidth(), view1.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * Only VISIBLE (0) views get a location; INVISIBLE or GONE views give null.
     */
    public static int[] getLocationOnScreenIfVisible(View v) {
        if (v != null && v.getVisibility() == 0) {
            int[] loc = new int[2];
            v.getLocationOnScreen(loc);
            return loc;
        }
        return null;
    }

    /**
     * Skips the call when the visibility is already set or when the value is not one of VISIBLE,
     * INVISIBLE or GONE.
     */
    public static void setVisibilitySafe(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility && isValidVisibility(visibility)) {
            view.setVisibility(visibility);
        }
    }

    public static void setViewAlpha(View view, float alpha) {
        if (view == null) {
            return;
        }
        view.setAlpha(alpha);
    }

    /**
     * Returns true only when the web view had history and a back navigation was started.
     */
    public static boolean goBackIfPossible(SSWebView webView) {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * The settings change is posted to the main looper because WebView must be used on the UI
     * thread. A text zoom of 100 is 100%, the default size.
     */
    public static void resetWebTextZoom(final WebRequest webRequest) {
        if (webRequest == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
               public void run() {
                   WebView mWebView = webRequest.getWebView();
                   if (mWebView == null) {
                       return;
                   }
                   WebSettings webSettings = mWebView.getSettings();
                   if (webSettings == null) {
                       return;
                   }
                   webSettings.setTextZoom(100);
               }
        });
    }

    /**
     * Empty or null text leaves the view's current text in place.
     */
    public static void setTextIfNotEmpty(TextView view, CharSequence text) {
        if (view != null && !TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    /**
     * Returns without relayout when all four margins already match. For example, a call with (-3,
     * 10, -3, -3) changes only the top margin to 10 and then reapplies the params.
     */
    private static void applyMargins(View view, ViewGroup.LayoutParams vlp, int left, int top, int right, int bottom) {
        if (view == null || vlp == null) {
            return;
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) vlp;
        if (mlp.leftMargin == left && mlp.topMargin == top && mlp.rightMargin == right && mlp.bottomMargin == bottom) {
            return;
        }
        if (left != -3) {
            mlp.leftMargin = left;
        }
        if (top != -3) {
            mlp.topMargin = top;
        }
        if (right != -3) {
            mlp.rightMargin = right;
        }
        if (bottom != -3) {
            mlp.bottomMargin = bottom;
        }
        view.setLayoutParams(vlp);
    }

    /**
     * A keyguard in restricted input mode counts as locked. Any failure, including a missing SDK
     * context or service, also counts as locked (false).
     */
    public static boolean isDeviceUnlocked() {
        try {
            if (!((KeyguardManager) SdkContext.getContext().getSystemService(StringDecoder.decode(new byte[]{}, 248))).inKeyguardRestrictedInputMode()) {
                return true;
            }
            return false;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * A null object is replaced by a new one. Each entry is added behind a has() check on a
     * decoded key, the lock entry is 1 when the device is locked, and the arc value is added only
     * when it is non-empty. On an error the object is returned as far as it was built.
     */
    public static JSONObject appendDeviceInfo(JSONObject object, String arc) {
        JSONObject json = object;
        if (json == null) {
            json = new JSONObject();
        }
        try {
            if (!json.has(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 45))) {
                boolean enabled = AdSdkManager.getInstance().isEnabled();
                json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 90), enabled ? 1 : 0);
            }
            if (!json.has(StringDecoder.decode(new byte[]{}, 94))) {
                boolean isLocked = !isDeviceUnlocked();
                json.put(StringDecoder.decode(new byte[]{}, 33), isLocked ? 1 : 0);
            }
            if (arc != null && !arc.isEmpty() && !json.has(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 141))) {
                json.put(StringDecoder.decode(new byte[]{}, 40), arc);
            }
        } catch (Throwable th) {
            LogUtils.logErrorMessage(new StringBuilder(StringDecoder.decode(new byte[]{}, 211)).append(th.toString()).toString());
        }
        return json;
    }

    /**
     * 3846 combines IMMERSIVE, FULLSCREEN, HIDE_NAVIGATION and the three LAYOUT_* flags (STABLE,
     * HIDE_NAVIGATION, FULLSCREEN). setTranslucentNavigation then calls setImmersiveUi, which
     * replaces this value with 2050, and adds the translucent navigation window flag.
     */
    public static void setFullScreenUi(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            activity.getWindow().getDecorView().setSystemUiVisibility(3846);
            setTranslucentNavigation(activity);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Adds the larger of the status bar height and the cutout's top inset to the bar's top margin;
     * with a 72 px status bar and a 96 px inset, 96 px is added. The margin is added to again on
     * each call, so call once per bar. A screen without a cutout inset leaves the bar unchanged.
     */
    public static void applyNotchPadding(View decorView, View topBar) {
        if (decorView == null || topBar == null) {
            return;
        }
        try {
            // The inset is read only until a non-zero value is cached; later calls reuse it.
            if (Build.VERSION.SDK_INT >= 28 && safeInsetTop == 0.0f) {
                WindowInsets insets = decorView.getRootWindowInsets();
                DisplayCutout displayCutout = insets != null ? insets.getDisplayCutout() : null;
                if (displayCutout != null) {
                    safeInsetTop = displayCutout.getSafeInsetTop();
                }
            }
            if (safeInsetTop == 0.0f) {
                return;
            }
            float p = Math.max(getStatusBarHeight(topBar.getContext()), safeInsetTop);
            ViewGroup.LayoutParams lp = topBar.getLayoutParams();
            // The three checks are separate ifs rather than an else-if chain, since
            // LinearLayout.LayoutParams and the others all extend MarginLayoutParams and only the
            // matching class is cast.
            if (lp instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
                flp.topMargin = (int) (((float) flp.topMargin) + p);
            }
            if (lp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) lp;
                rlp.topMargin = (int) (((float) rlp.topMargin) + p);
            }
            if (lp instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
                llp.topMargin = (int) (((float) llp.topMargin) + p);
            }
            topBar.setLayoutParams(lp);
        } catch (Throwable th) {
        }
    }

    /**
     * Returns the service's int only when RomInfo.isClassPresentA() holds and a ServiceInterface
     * is registered; otherwise 0. hasNonStandardScreen treats a value of 1 as a non-standard
     * screen.
     */
    public static int queryServiceValue(String code, Activity act) {
        if (RomInfo.isClassPresentA()) {
            ServiceInterface serviceInterface = AutoService.get(ServiceInterface.class);
            if (serviceInterface != null) {
                return serviceInterface.getInt(code);
            }
            return 0;
        }
        return 0;
    }

    /**
     * A null view only logs a warning built from the tag, so a missing view shows in the log
     * instead of throwing.
     */
    public static void setClickListenerSafe(View view, View.OnClickListener listener, String tag) {
        if (view == null) {
            LogUtils.logWarning(StringDecoder.decode(new byte[]{}, 216), BuilderStringDecryptor.TextBuilder.newBuilder(tag).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 121)).toString());
            return;
        }
        view.setOnClickListener(listener);
    }

    /**
     * Same as setClickListenerSafe but installs a touch listener.
     */
    public static void setTouchListenerSafe(View view, View.OnTouchListener listener, String tag) {
        if (view == null) {
            LogUtils.logWarning(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 8), BuilderStringDecryptor.TextBuilder.newBuilder(tag).append(StringDecoder.decode(new byte[]{}, 145)).toString());
            return;
        }
        view.setOnTouchListener(listener);
    }

    /**
     * Called once with the view after its next global layout pass.
     */
    public interface LayoutCallback {
        void onLayoutReady(View view);
    }

    /**
     * The listener removes itself at its first call, so the callback fires for one layout only. A
     * null view does nothing, and a null callback still removes the listener.
     */
    public static void addLayoutCallback(final View view, final LayoutCallback callback) {
        if (view == null) {
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (callback != null) {
                    callback.onLayoutReady(view);
                }
            }
        });
    }

    /**
     * Clicks open the ad's page through AppDownloadHelper.open, using the SDK context rather than
     * the view's context.
     */
    public static void bindOpenClick(View bindView, final AdInfo4 adInfo4) {
        if (bindView != null && adInfo4 != null) {
            bindView.setClickable(true);
            bindView.setFocusable(true);
            bindView.setOnClickListener(new View.OnClickListener() {
                 public void onClick(View v) {
                     AppDownloadHelper.open(SdkContext.getContext(), adInfo4);
                 }
            });
        }
    }

    /**
     * Sets the text at 8 sp (unit 2 is COMPLEX_UNIT_SP), centered (gravity 17), with a rounded
     * background and a color from a decoded resource name. The padding is 2 dp left and right and
     * 3 dp top and bottom.
     */
    public static void applyTagStyle(TextView view, String tagText, Context context) {
        if (view == null || TextUtils.isEmpty(tagText) || context == null) {
            return;
        }
        view.setText(tagText);
        view.setTextSize(2, 8.0f);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(BuilderStringDecryptor.TextBuilder.decodeDimension(new byte[]{}, 178, gradientDrawable, context, 3.0f));
        view.setBackgroundDrawable(gradientDrawable);
        view.setTextColor(ResourceUtils.getColor(context, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 120)));
        view.setGravity(17);
        view.setPadding(dp2px(context, 2.0f), dp2px(context, 3.0f), dp2px(context, 2.0f), dp2px(context, 3.0f));
    }

    /**
     * With a null view or ad only the default size is tried. With an empty title the tag keeps the
     * default 32 x 14 dp size and opens the ad's page on click. With a title it is styled by
     * applyTagStyle and no click listener is set.
     */
    public static void bindAdTag(TextView tagView, final AdInfo4 adInfo4) {
        if (tagView == null || adInfo4 == null) {
            setDefaultTagSize(tagView);
            return;
        }
        String tagText = adInfo4.getTitleText();
        if (TextUtils.isEmpty(tagText)) {
            setDefaultTagSize(tagView);
            tagView.setClickable(true);
            tagView.setFocusable(true);
            tagView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AppDownloadHelper.open(SdkContext.getContext(), adInfo4);
                }
            });
            return;
        }
        applyTagStyle(tagView, tagText, SdkContext.getContext());
    }

    /**
     * Same flow as bindAdTag, but the size comes from requestW and requestH in dp, through
     * setTagSize.
     */
    public static void bindAdTagSized(TextView tagView, final AdInfo4 adInfo4, int requestW, int requestH) {
        if (tagView == null || adInfo4 == null) {
            setTagSize(tagView, requestW, requestH);
            return;
        }
        String tagText = adInfo4.getTitleText();
        if (TextUtils.isEmpty(tagText)) {
            setTagSize(tagView, requestW, requestH);
            tagView.setClickable(true);
            tagView.setFocusable(true);
            tagView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AppDownloadHelper.open(SdkContext.getContext(), adInfo4);
                }
            });
            return;
        }
        applyTagStyle(tagView, tagText, SdkContext.getContext());
    }

    /**
     * The view must already have layout params, since their width and height are overwritten in
     * place; at density 2 the tag becomes 64 x 28 px.
     */
    private static void setDefaultTagSize(TextView tagView) {
        if (tagView == null) {
            return;
        }
        ViewGroup.LayoutParams params = tagView.getLayoutParams();
        params.width = dp2px(SdkContext.getContext(), 32.0f);
        params.height = dp2px(SdkContext.getContext(), 14.0f);
        tagView.setLayoutParams(params);
    }

    /**
     * A width or height of 0 or less falls back to 32 or 14 dp, so a call with (0, 20) sizes the
     * tag 32 x 20 dp before conversion to pixels.
     */
    private static void setTagSize(TextView tagView, int w, int h) {
        if (tagView == null) {
            return;
        }
        if (w <= 0) {
            w = 32;
        }
        int w2 = w;
        if (h <= 0) {
            h = 14;
        }
        int h2 = h;
        ViewGroup.LayoutParams params = tagView.getLayoutParams();
        params.width = dp2px(SdkContext.getContext(), w2);
        params.height = dp2px(SdkContext.getContext(), h2);
        tagView.setLayoutParams(params);
    }

    /**
     * Shows a centered toast with a custom rounded layout holding a centered white label; a null
     * context or empty text shows nothing.
     */
    @Deprecated
    public static void showToast(Context context, String str, int duration) {
        if (context != null && !TextUtils.isEmpty(str)) {
            Toast mToast = new Toast(context);
            LinearLayout toastLayout = new LinearLayout(context);
            GradientDrawable bgAdLabel = new GradientDrawable();
            bgAdLabel.setShape(0);
            bgAdLabel.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 3)));
            bgAdLabel.setCornerRadius(dp2px(context, 4.0f));
            toastLayout.setBackground(bgAdLabel);
            TextView labelTV = new TextView(context);
            labelTV.setClickable(false);
            labelTV.setFocusable(false);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            layoutParams.gravity = 17;
            int vp = dp2px(context, 20.0f);
            int hp = dp2px(context, 11.0f);
            labelTV.setPadding(vp, hp, vp, hp);
            labelTV.setLayoutParams(layoutParams);
            labelTV.setTextColor(-1);
            labelTV.setTextSize((float) defaultTextSizeSp);
            labelTV.setGravity(17);
            labelTV.setText(str);
            toastLayout.addView(labelTV);
            mToast.setView(toastLayout);
            mToast.setGravity(17, 0, 0);
            mToast.setDuration(duration);
            mToast.show();
        }
    }

    /**
     * Divides divisor by dividend and rounds half up: (2, 10) gives 5.0 + 0.5, which truncates to
     * 5. A dividend of 0 or less is treated as 1.
     */
    public static int calcRatioPx(float dividend, float divisor) {
        float d = dividend;
        if (d <= 0.0f) {
            d = 1.0f;
        }
        return (int) ((divisor / d) + 0.5f);
    }

    /**
     * Multiplies and rounds half up: (1.5, 7) gives 10.5 + 0.5 = 11.
     */
    public static int calcScaledPx(float scale, float value) {
        return (int) ((value * scale) + 0.5f);
    }

    /**
     * Accepts only VISIBLE (0), INVISIBLE (4) and GONE (8).
     */
    private static boolean isValidVisibility(int visibility) {
        return visibility == 0 || visibility == 8 || visibility == 4;
    }
}
