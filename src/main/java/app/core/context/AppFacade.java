/*
 * Static entry points that return the Application held by AppHolder, wrap a parsed Uri in an
 * AdRequest, and create a ServiceLocator for a service class.
 */
package app.core.context;

import app.core.cache.AppHolder;
import app.lifecycle.scope.AdRequest;
import app.route.service.ServiceLocator;

import android.app.Application;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.text.codec.decoder.StringDecoder;

public class AppFacade {
    public static Application getContext() {
        return AppHolder.application;
    }

    @NonNull
    public static AdRequest parseUri(String str) {
        // A null string becomes Uri.EMPTY, so the request is never built from a null Uri.
        return new AdRequest(str == null ? Uri.EMPTY : Uri.parse(str));
    }

    @NonNull
    public static <T> ServiceLocator<T> forClass(Class<T> service) {
        if (service == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{
            }, 145));
        }
        return new ServiceLocator<>(service);
    }
}
