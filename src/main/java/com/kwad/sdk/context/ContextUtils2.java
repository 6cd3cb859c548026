/*
 * Resolves the host Application and converts contexts between plain platform contexts and the
 * SDK's wrapper contexts: DelegateContext when ContextWrapperHelper is enabled, a resource context
 * from ContextUtils otherwise. Wrapping and unwrapping are skipped when the SDK is not initialized
 * or AppContextService turns wrapping off. When a conversion gives the wrong kind of context, the
 * result is still returned and the mismatch is reported through ServiceProvider. Layout inflaters
 * come from wrapped contexts, and inflaters for resource contexts have two factory fields cleared.
 * The Application found is cached in one static field that every lookup shares.
 */
package com.kwad.sdk.context;

import guard.text.builder.core.BuilderStringDecryptor;
import guard.text.cipher.core.impl.StringCipher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.shield.text.decode.StringDecoder;
import com.kwad.sdk.core.lifecycle.AppForegroundHelper;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppContextService;
import com.kwad.sdk.utils.ReflectUtils;

public final class ContextUtils2 {
    /**
     * Cached Application, shared by findApplication, getApplication2 and setApplication. It is
     * null until one of them assigns it, and a later lookup can replace it with a wrapped instance
     * or with null.
     */
    private static Application sApplication;

    /**
     * Returns true once SdkHolder reports initialization. Otherwise it reports an exception and
     * returns false, so callers can return their input unchanged.
     */
    private static boolean ensureSdkReady() {
        if (SdkHolder.getInstance().isInitialized()) {
            return true;
        }
        ServiceProvider.reportSdkCaughtException(new RuntimeException(StringDecoder.decode(new byte[]{}, 3)));
        return false;
    }

    /**
     * The readiness result is ignored here, so the lookup runs even before initialization. When
     * the wrapper helper is enabled, the cache is overwritten with the wrapped Application on
     * every call.
     */
    public static Application getApplication2() {
        ensureSdkReady();
        Application findApplication = findApplication();
        if (ContextWrapperHelper.isEnabled()) {
            sApplication = (Application) ContextWrapperHelper.wrapContextIfNeed(findApplication);
        }
        return sApplication;
    }

    /**
     * Tries sources in order: the cache, the provider context, its application context, unwrapping
     * that context by wrapper kind, the foreground helper, a ContextWrapper's base context, and
     * finally reflection. Each hit is stored in sApplication.
     */
    private static Application findApplication() {
        Application application;
        Context applicationContext;
        Application application3 = sApplication;
        if (application3 != null) {
            return application3;
        }
        // Assumes the provider returns a non-null context, because its getApplicationContext is
        // called directly below.
        Context context = ServiceProvider.getContext();
        if (context instanceof Application) {
            application = (Application) context;
            sApplication = application;
            return application;
        }
        Context applicationContext2 = context.getApplicationContext();
        if (applicationContext2 instanceof Application) {
            application = (Application) applicationContext2;
            sApplication = application;
            return application;
        }
        // The application context may itself be an SDK wrapper, so the wrapper's own accessor is
        // used to reach the underlying context.
        if (isDelegateContext(applicationContext2)) {
            applicationContext = ContextWrapperHelper.getAppContext(applicationContext2);
        } else if (ContextUtils.isResContext(applicationContext2)) {
            applicationContext = ContextUtils.getAppContext(applicationContext2);
        } else {
            applicationContext = context.getApplicationContext();
        }
        if (applicationContext instanceof Application) {
            sApplication = (Application) applicationContext;
        } else {
            // Reached only when unwrapping did not give an Application. Whatever the foreground
            // helper holds takes priority over a ContextWrapper's base context.
            Application application4 = AppForegroundHelper.getInstance().getApplication();
            if (application4 != null) {
                sApplication = application4;
            } else if (applicationContext instanceof ContextWrapper) {
                Context baseContext = ((ContextWrapper) applicationContext).getBaseContext();
                if (baseContext != null) {
                    baseContext = baseContext.getApplicationContext();
                }
                if (baseContext instanceof Application) {
                    sApplication = (Application) baseContext;
                }
            }
        }
        // If every context path failed, the reflected lookup is tried as a last resort.
        if (sApplication == null) {
            sApplication = getFallbackApplication();
        }
        // A non-Application value cannot reach this point, so this acts as a checkpoint. If
        // sApplication is null, context.getClass() is called on null before anything is reported.
        sApplication = toApplication(sApplication);
        return sApplication;
    }

    // Obtains the Application through reflection when no context path yielded one.
    private static Application getFallbackApplication() {
        Application application = (Application) ReflectUtils.invokeStaticMethod(StringCipher.decode(new byte[]{}, 218), StringCipher.decode(new byte[]{}, 19));
        if (application != null) {
            return application;
        }
        // Used only when the first reflected static call returns null. A second class and method
        // are tried, and either result may still be null.
        return (Application) ReflectUtils.invokeStaticMethod(StringDecoder.decode(new byte[]{}, 133), StringCipher.decode(new byte[]{}, 6));
    }

    /**
     * Inflates through the wrapped context's inflater, so a resource wrapper's resources resolve
     * the layout.
     */
    public static View inflateLayout(Context context, @LayoutRes int i, @Nullable ViewGroup viewGroup, boolean z) {
        return getLayoutInflater(context).inflate(i, viewGroup, z);
    }

    private static boolean isDelegateContext(Context context) {
        return context instanceof DelegateContext;
    }

    /**
     * Builds the inflater from the first context's base context, clones it onto the second
     * context, then clears the factory fields so the clone does not keep the original's factories.
     */
    public static LayoutInflater createInflater(Context context, Context context2) {
        LayoutInflater cloneInContext = LayoutInflater.from(getBaseContextOf(context)).cloneInContext(context2);
        resetInflaterFactory(cloneInContext);
        return cloneInContext;
    }

    /**
     * Checks the context itself, then the unwrapped context, and finally falls back to the current
     * foreground Activity, which may be null.
     */
    @Nullable
    public static Activity findActivity(@Nullable Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        Context unwrapContext = unwrapContext(context);
        if (unwrapContext instanceof Activity) {
            return (Activity) unwrapContext;
        }
        AppForegroundHelper.getInstance();
        return AppForegroundHelper.getCurrentActivity();
    }

    @NonNull
    private static Context checkContext(Context context) {
        if (ContextWrapperHelper.isEnabled() && !isDelegateContext(context)) {
            boolean flag = ServiceProvider.get(AppContextService.class).diagnosticFlag();
            StringBuilder builder = new StringBuilder(StringCipher.decode(new byte[]{}, 0)).append(context.getClass().getName());
            ServiceProvider.reportSdkCaughtException(new RuntimeException(BuilderStringDecryptor.finishMessage(new byte[]{}, 231, builder, flag)));
        } else if (!ContextWrapperHelper.isEnabled() && !ContextUtils.isResContext(context)) {
            boolean flag = ServiceProvider.get(AppContextService.class).diagnosticFlag();
            StringBuilder builder = new StringBuilder(StringCipher.decode(new byte[]{}, 230)).append(context.getClass().getName());
            ServiceProvider.reportSdkCaughtException(new RuntimeException(BuilderStringDecryptor.completeMessage(new byte[]{}, 223, builder, flag)));
        }
        return context;
    }

    @NonNull
    public static Context unwrapContext(Context context) {
        if (!ensureSdkReady()) {
            return context;
        }
        if (!ServiceProvider.get(AppContextService.class).isContextWrapEnabled() || isPlainContext(context)) {
            return context;
        }
        return checkUnwrappedContext(isDelegateContext(context) ? ContextWrapperHelper.unwrapContextIfNeed(context) : ContextUtils.unwrapContextIfNeed(context));
    }

    /**
     * A result that is still a resource or delegate context means a layer was left on. That case
     * is reported but not corrected.
     */
    private static Context checkUnwrappedContext(Context context) {
        if (ContextUtils.isResContext(context) || (context instanceof DelegateContext)) {
            boolean flag = ServiceProvider.get(AppContextService.class).diagnosticFlag();
            StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 212)).append(context.getClass().getName());
            ServiceProvider.reportSdkCaughtException(new RuntimeException(BuilderStringDecryptor.completeMessage(new byte[]{}, 142, builder, flag)));
        }
        return context;
    }

    /**
     * Returns the context cast to Application when possible. Otherwise it reports the class name
     * and the wrap-enabled flag and returns null.
     */
    private static Application toApplication(Context context) {
        if (context instanceof Application) {
            return (Application) context;
        }
        boolean flag = ServiceProvider.get(AppContextService.class).diagnosticFlag();
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 70));
        sb.append(context.getClass().getName());
        BuilderStringDecryptor.appendFlag(new byte[]{}, 187, sb, flag);
        sb.append(StringCipher.decode(new byte[]{}, 23));
        sb.append(ServiceProvider.get(AppContextService.class).isContextWrapEnabled());
        ServiceProvider.reportSdkCaughtException(new RuntimeException(sb.toString()));
        return null;
    }

    /**
     * Plain means neither of the SDK's two wrapper kinds.
     */
    public static boolean isPlainContext(Context context) {
        return (isDelegateContext(context) || ContextUtils.isResContext(context)) ? false : true;
    }

    // Peels off wrapping SDK contexts, up to a bounded number of levels.
    public static Context getRealContext(Context context) {
        // Peels one resource layer and then one delegate layer per pass. For example, a resource
        // wrapper over a delegate over an Activity reaches the Activity in the first pass.
        try {
            if (ContextUtils.isResContext(context)) {
                context = ContextUtils.getDelegatedContext2(context);
            }
            if (context instanceof DelegateContext) {
                context = ((DelegateContext) context).getDelegatedContext();
            }
            if (isPlainContext(context)) {
                return context;
            }
            // After five more passes, whatever context has been reached is returned even if it is
            // still wrapped. The same holds for the partly unwrapped context left after a caught
            // exception.
            for (int i = 0; i < 5; i++) {
                if (ContextUtils.isResContext(context)) {
                    context = ContextUtils.getDelegatedContext2(context);
                }
                if (context instanceof DelegateContext) {
                    context = ((DelegateContext) context).getDelegatedContext();
                }
                if (isPlainContext(context)) {
                    return context;
                }
            }
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
        return context;
    }

    public static LayoutInflater getLayoutInflater(Context context) {
        Context wrapContextIfNeed = wrapContextIfNeed(context);
        // Inflaters from non-resource contexts are returned as the platform creates them. Only the
        // resource-context case has its factories cleared.
        if (!ContextUtils.isResContext(wrapContextIfNeed)) {
            return LayoutInflater.from(wrapContextIfNeed);
        }
        LayoutInflater from = LayoutInflater.from(wrapContextIfNeed);
        resetInflaterFactory(from);
        return from;
    }

    /**
     * Unwraps exactly one level. Non-wrappers are returned as they are.
     */
    private static Context getBaseContextOf(Context context) {
        return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : context;
    }

    /**
     * The platform ContextThemeWrapper keeps its theme id private, so it is read by reflection,
     * with 0 when the field is missing. The appcompat wrapper is a separate class with a public
     * getter. Any other context yields 0.
     */
    public static int getThemeResId(Context context) {
        if (context instanceof ContextThemeWrapper) {
            Object value = ReflectUtils.getFieldValue(context, StringDecoder.decode(new byte[]{}, 74), StringDecoder.decode(new byte[]{}, 41));
            return value != null ? ((Integer) value).intValue() : 0;
        } else if (context instanceof androidx.appcompat.view.ContextThemeWrapper) {
            return ((androidx.appcompat.view.ContextThemeWrapper) context).getThemeResId();
        } else {
            return 0;
        }
    }

    public static View inflate(Context context, @LayoutRes int i, @Nullable ViewGroup viewGroup) {
        return getLayoutInflater(context).inflate(i, viewGroup);
    }

    /**
     * Forwards the Activity to ContextUtils so state it keeps for that Activity can be released on
     * destroy.
     */
    public static void notifyActivityDestroy(Activity activity) {
        ContextUtils.onDestroy(activity);
    }

    /**
     * Uses private mode 0 and an asynchronous apply. Any failure, including a null context, is
     * only logged.
     */
    public static void setPrefBoolean(Context context, boolean z) {
        try {
            context.getSharedPreferences(StringCipher.decode(new byte[]{}, 88), 0).edit().putBoolean(StringCipher.decode(new byte[]{}, 106), z).apply();
        } catch (Throwable th) {
            Logger2.printStackTrace(th);
        }
    }

    @NonNull
    public static Context wrapContextIfNeed(Context context) {
        if (!ensureSdkReady()) {
            return context;
        }
        if (!ServiceProvider.get(AppContextService.class).isContextWrapEnabled()) {
            return context;
        }
        // Picks the wrap implementation to match the mode that checkContext validates against, so
        // both branches agree on the expected wrapper type.
        return checkContext(ContextWrapperHelper.isEnabled() ? ContextWrapperHelper.wrapContextIfNeed(context) : ContextUtils.wrapContextIfNeed(context));
    }

    /**
     * Only the first non-null assignment takes effect. Later calls are ignored once the cache
     * holds any value.
     */
    public static void setApplication(Application application) {
        if (sApplication == null) {
            sApplication = application;
        }
    }

    /**
     * Nulls two inflater fields by reflection, which detaches factories copied from the source
     * inflater.
     */
    private static void resetInflaterFactory(LayoutInflater layoutInflater) {
        ReflectUtils.setFieldValue(layoutInflater, StringCipher.decode(new byte[]{}, 8), null);
        ReflectUtils.setFieldValue(layoutInflater, StringDecoder.decode(new byte[]{}, 102), null);
    }
}
