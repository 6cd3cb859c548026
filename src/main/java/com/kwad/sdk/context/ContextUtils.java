/*
 * Moves between SDK wrapper contexts and real Android contexts. A ResContext is unwrapped through
 * getDelegatedContext, and getAppContext builds on unwrapContextIfNeed to reach an Application.
 * Wrapping and teardown are passed straight to Wrapper.
 */
package com.kwad.sdk.context;

import runtime.strings.text.builder.TextBuilder;

import android.app.Application;
import android.content.Context;

import com.strings.runtime.decoder.StringDecoder;
import com.kwad.sdk.api.core.ResContext;
import com.kwad.sdk.api.loader.Wrapper;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppContextService;
import com.kwad.sdk.service.api.ExceptionReporter;

public final class ContextUtils {

    //获取 Application 上下文，遇到 ResContext 时先解包

    public static Context getAppContext(Context context) {
        Context applicationContext = unwrapContextIfNeed(context).getApplicationContext();
        if (applicationContext instanceof Application) {
            return applicationContext;
        }

        // Makes up to ten more getApplicationContext hops and unwraps any ResContext met between
        // them; if no Application appears, the last context reached is returned even though it is
        // not an Application.
        for (int i = 0; i < 10; i++) {
            applicationContext = applicationContext.getApplicationContext();
            if (applicationContext instanceof Application) {
                return applicationContext;
            }
            if (isResContext(applicationContext)) {
                applicationContext = getDelegatedContext2(applicationContext);
            }
        }
        return applicationContext;
    }

    //剥去ResContext，获得真实的Context
    public static Context unwrapContextIfNeed(Context context) {
        // One wrapper layer is removed silently; only a second nested layer counts as unusual and
        // gets reported.
        if (isResContext(context)) {
            context = getDelegatedContext2(context);
        }

        if (!isResContext(context)) {
            return context;
        }
        RuntimeException runtimeException = null;
        //最多再解包10层，首次遇到多层包装时上报异常
        for (int i = 0; i < 10; i++) {
            // runtimeException is set on the first pass, so the report is built and gathered once
            // per call however many layers follow.
            if (runtimeException == null) {
                boolean needReport = ServiceProvider.get(AppContextService.class).isNeedReport();
                String prefix = StringDecoder.decode(new byte[]{}, 215);
                StringBuilder builder = new StringBuilder(prefix).append(context.getClass().getName());
                String message = TextBuilder.appendDecoded(new byte[]{}, 228, builder, needReport);
                runtimeException = new RuntimeException(message);
                ServiceProvider.get(ExceptionReporter.class).gatherException(runtimeException);
            }
            context = getDelegatedContext2(context);
            if (!isResContext(context)) {
                return context;
            }
        }

        // At most eleven layers are removed in all (one before the loop plus ten in it), so a
        // deeper chain returns a context that is still a ResContext.
        return context;
    }

    //必要时包装 Context
    public static Context wrapContextIfNeed(Context context) {
        return Wrapper.wrapContextIfNeed(context);
    }

    public static boolean isResContext(Context context) {
        return (context instanceof ResContext);
    }

    public static Context getDelegatedContext2(Context context) {
        // The caller must check isResContext first; any other Context makes this cast throw
        // ClassCastException.
        return ((ResContext) context).getDelegatedContext();
    }

    public static void onDestroy(Context context) {
        Wrapper.onDestroy(context);
    }
}
